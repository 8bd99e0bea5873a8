/*
 * start binds a ServerSocket to loopback and runs one daemon thread that accepts connections one
 * by one and passes each to handle. handle reads only the request line, builds a Session from its
 * path and query, calls serve, and writes a full response before closing the socket. close ends
 * the loop by closing the server socket, and since requests are served in turn on that one thread,
 * a slow serve delays every later client.
 */
package cn.brivovia.gamemanager.pullup;

import android.net.Uri;

import cn.brivovia.library.stat.log.StatLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small HTTP server on this device's loopback address: each GET request's query parameters go to
 * {@link #serve(Session)}, whose response is written back. Subclasses answer the requests.
 */
public class HttpServer implements Closeable {

    public static class Session {
        public final String uri;
        /**
         * One value per name: for a repeated query parameter only the first value, as
         * Uri.getQueryParameter returns it, is kept.
         */
        public final Map<String, String> params = new HashMap<>();

        Session(String uri) {
            this.uri = uri;
        }
    }

    public static class Response {
        final String status;
        final String mimeType;
        final String body;
        /**
         * Insertion-ordered, so extra headers go out in the order they were added; adding a name
         * again replaces its value.
         */
        final Map<String, String> headers = new LinkedHashMap<>();

        public Response(String body) {
            this("200 OK", "application/json; charset=utf-8", body);
        }

        public Response(String status, String mimeType, String body) {
            this.status = status;
            this.mimeType = mimeType;
            this.body = body;
        }

        public void addHeader(String name, String value) {
            headers.put(name, value);
        }
    }

    private final int port;
    private ServerSocket serverSocket;

    public HttpServer(int port) {
        this.port = port;
    }

    public void start() throws IOException {
        // The backlog of 16 limits how many connections can wait for accept.
        serverSocket = new ServerSocket(port, 16, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // After close, accept throws, the exception is logged and the loop test then sees
                // the socket closed and exits; an IOException from handle is only logged, and the
                // loop goes on.
                while (!serverSocket.isClosed()) {
                    try {
                        handle(serverSocket.accept());
                    } catch (IOException e) {
                        StatLog.debug(e);
                    }
                }
            }
        }, "HttpServer:" + port);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void close() throws IOException {
        if (serverSocket != null) {
            serverSocket.close();
        }
    }

    /** The default answer: nothing here. */
    public Response serve(Session session) {
        return new Response("404 Not Found", "text/plain", "Not Found");
    }

    private void handle(Socket socket) throws IOException {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            // A connection closed before sending any line gets no response; the finally block
            // still closes it.
            if (requestLine == null) {
                return;
            }
            // the request line is "METHOD target HTTP/1.1"; the headers are not needed
            String[] parts = requestLine.split(" ");
            // For "GET /a?x=5 HTTP/1.1" the path is "/a" and params holds x=5; a line with no
            // target falls back to "/".
            Uri uri = Uri.parse(parts.length > 1 ? parts[1] : "/");
            Session session = new Session(uri.getPath());
            for (String name : uri.getQueryParameterNames()) {
                session.params.put(name, uri.getQueryParameter(name));
            }
            Response response = serve(session);
            // Content-Length counts UTF-8 bytes, not characters, so it stays right for non-ASCII
            // bodies.
            byte[] body = response.body.getBytes(StandardCharsets.UTF_8);
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append("\r\n")
                    .append("Content-Type: ").append(response.mimeType).append("\r\n")
                    .append("Content-Length: ").append(body.length).append("\r\n")
                    .append("Connection: close\r\n");
            for (Map.Entry<String, String> header : response.headers.entrySet()) {
                head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            }
            OutputStream out = socket.getOutputStream();
            // The blank line ends the header block before the body bytes.
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        } finally {
            socket.close();
        }
    }
}
