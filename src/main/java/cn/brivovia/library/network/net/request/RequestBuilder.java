/*
 * Sends one HTTP call built from its setters. execute decides whether parameters go in the query
 * or as a form body, adds a string body as JSON or plain text, and hands everything to send.
 * executeMultipart instead writes each part between boundaries into memory and sends that. send
 * sets timeouts, cache use and gzip headers, writes the payload, and reads the whole reply,
 * gzip-decoded when the server says so. Any status other than 200, or any I/O error, becomes a
 * DataException.
 */
package cn.brivovia.library.network.net.request;

import android.content.Context;
import android.net.Uri;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.network.http.RequestMethod;
import cn.brivovia.library.network.datadroid.network.http.RequestPart;
import cn.brivovia.library.network.datadroid.network.http.Response;
import cn.brivovia.library.network.datadroid.requestmanager.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Builds and sends one HTTP call for a request over HttpURLConnection.
 */
public class RequestBuilder {
    /**
     * Used for both the connect and the read timeout, 15 seconds each.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private final Context context;
    private final String url;
    /**
     * POST unless setMethod or setPost says otherwise; send sends any method other than POST as a
     * GET.
     */
    private RequestMethod method = RequestMethod.POST;
    private String body;
    private HashMap<String, String> params;
    private HashMap<String, RequestPart> parts;
    private boolean paramsAsBody;
    /**
     * True by default, so a string body is labelled as JSON and parameters go in the query unless
     * paramsAsBody is set.
     */
    private boolean postJson = true;
    private boolean jsonResult;
    private boolean compress;
    /**
     * Passed to setUseCaches on the connection.
     */
    private boolean cacheable = true;

    public RequestBuilder(Context context, String url, Request request) {
        this.context = context;
        this.url = url;
    }

    public void setMethod(RequestMethod method) {
        this.method = method;
    }

    public void setPost(boolean post) {
        this.method = post ? RequestMethod.POST : RequestMethod.GET;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setParts(HashMap<String, RequestPart> parts) {
        this.parts = parts;
    }

    /**
     * With true the parameters go form-encoded in the body; otherwise they go in the query.
     */
    public void setParamsAsBody(boolean paramsAsBody) {
        this.paramsAsBody = paramsAsBody;
    }

    public void setPostJson(boolean postJson) {
        this.postJson = postJson;
    }

    public void setJsonResult(boolean jsonResult) {
        this.jsonResult = jsonResult;
    }

    /**
     * The body goes gzip-compressed.
     */
    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /**
     * Encryption needs the client cipher, which is not in this tree: the body is sent as it is,
     * and the server reads it as it comes.
     */
    public void setEncrypt(boolean encrypt) {
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public Response execute() throws DataException {
        String target = url;
        byte[] payload = null;
        String contentType = null;
        String query = encodeParams();
        // Parameters become a form body only for a POST with no string body and either
        // paramsAsBody set or postJson off; otherwise they are appended to the URL. For example,
        // params a=1 on a POST with postJson false and no body give the payload "a=1".
        if (query != null && (paramsAsBody || !postJson) && method == RequestMethod.POST && body == null) {
            // getBytes with no charset uses the platform default, but the URL-encoded query is
            // pure ASCII, so the bytes are the same either way.
            payload = query.getBytes();
            contentType = "application/x-www-form-urlencoded";
        } else if (query != null) {
            // For example, url "/p?x=1" with query "a=1" becomes "/p?x=1&a=1"; a url with no '?'
            // gets '?' as the joiner.
            target = url + (url.indexOf('?') < 0 ? '?' : '&') + query;
        }
        // A string body replaces any form payload chosen above, and its content type follows
        // postJson.
        if (body != null) {
            payload = body.getBytes(java.nio.charset.Charset.forName("UTF-8"));
            contentType = postJson ? "application/json; charset=utf-8" : "text/plain; charset=utf-8";
        }
        return send(target, payload, contentType);
    }

    public Response executeMultipart() throws DataException {
        String boundary = "----" + System.currentTimeMillis();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // parts must be set before this call; entries are written in the map's iteration
            // order.
            for (Map.Entry<String, RequestPart> entry : parts.entrySet()) {
                RequestPart part = entry.getValue();
                out.write(("--" + boundary + "\r\n").getBytes());
                // A part with a file URI is streamed from the file or the content provider;
                // otherwise its value string is written as UTF-8.
                if (part.fileUri != null) {
                    String fileName = part.fileUri.getLastPathSegment();
                    out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + fileName
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes());
                    InputStream in = openUri(part.fileUri);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes());
                    out.write(part.value.getBytes(java.nio.charset.Charset.forName("UTF-8")));
                }
                out.write("\r\n".getBytes());
            }
            // The closing boundary ends with two extra dashes, and the whole body is held in
            // memory before send is called.
            out.write(("--" + boundary + "--\r\n").getBytes());
        } catch (IOException e) {
            // An I/O failure while building the body, such as reading a file, becomes a
            // DataException with code -1.
            throw new DataException(e, -1);
        }
        return send(url, out.toByteArray(), "multipart/form-data; boundary=" + boundary);
    }

    private InputStream openUri(Uri uri) throws IOException {
        // A file scheme or no scheme is read as a plain path; every other scheme goes through the
        // content resolver.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    private String encodeParams() {
        // Returns null rather than an empty string when there are no parameters, so execute adds
        // neither a query nor a form body.
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value is sent as empty, so key "k" with a null value gives "k=".
                String value = entry.getValue() == null ? "" : entry.getValue();
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (IOException e) {
            // UnsupportedEncodingException is an IOException, and UTF-8 is always available, so
            // this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private Response send(String target, byte[] payload, String contentType) throws DataException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setUseCaches(cacheable);
            // Gzip replies are accepted; the reading code below decodes them by checking the
            // reply's Content-Encoding.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            if (jsonResult) {
                connection.setRequestProperty("Accept", "application/json");
            }
            if (method == RequestMethod.POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                // The Content-Encoding header is set only when there is a payload to compress.
                if (payload != null && compress) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                }
                OutputStream out = connection.getOutputStream();
                if (payload != null) {
                    if (compress) {
                        // Because the stream is wrapped in GZIPOutputStream, closing out below
                        // also writes the gzip trailer.
                        out = new GZIPOutputStream(out);
                    }
                    out.write(payload);
                }
                // The stream is closed even with no payload, so a POST with an empty body still
                // goes out.
                out.close();
            } else {
                connection.setRequestMethod("GET");
            }
            int status = connection.getResponseCode();
            // For status 400 and above the error stream is read instead, and it may be null.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            if (in != null) {
                copy(in, content);
                in.close();
            }
            String text = content.toString("UTF-8");
            // Any status but 200, other 2xx codes included, throws with the status as the error
            // code; the reply text read above is not passed on.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new DataException("HTTP " + status + " for " + target, status);
            }
            return new Response(status, text);
        } catch (IOException e) {
            // Connection and I/O failures, timeouts included, become a DataException with code -1.
            throw new DataException(e, -1);
        } finally {
            if (connection != null) {
                // The connection is always disconnected, after success or failure.
                connection.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until the end of the stream; neither stream is closed here.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * What an API call sends: its path, API version, API type (request mode), parameters, and the
     * class its reply is read into.
     */
    public static final class RequestInfo {
        public String apiPath;
        public int apiVersion;
        public int requestMode;
        /**
         * NetRequest.parseResult reads the reply into this class with fastjson.
         */
        public Class resultClass;
        /**
         * Filled by Builder.putParam and sent as the data object by NetRequest.
         */
        public final JSONObject params = new JSONObject();
    }

    public static final class Builder {
        /**
         * build returns this same object, so calls made on the Builder after build still change
         * it.
         */
        private final RequestInfo info = new RequestInfo();

        public Builder setApiPath(String apiPath) {
            info.apiPath = apiPath;
            return this;
        }

        public Builder setApiVersion(int apiVersion) {
            info.apiVersion = apiVersion;
            return this;
        }

        public Builder setRequestMode(int requestMode) {
            info.requestMode = requestMode;
            return this;
        }

        public Builder setResultClass(Class resultClass) {
            info.resultClass = resultClass;
            return this;
        }

        public Builder putParam(String key, Object value) {
            try {
                // JSONObject.wrap converts collections, arrays and maps into JSON values; a value
                // it cannot wrap gives null, and put with a null value removes the key.
                info.params.put(key, JSONObject.wrap(value));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public RequestInfo build() {
            return info;
        }
    }
}
