// Stand-in for the sign-in (account) server the account module posts to at
// http://<host>/account/client (the real one cannot be had). A plain local HTTP server: any account
// with a password signs in (one ucid per account name, kept while the server runs; an account that the
// API server stand-in's users table names, e.g. "lapsed", signs in as that user), a sign-in gets a
// fresh service ticket, sign-out drops it, and auth.getAegisCaptcha hands out a captcha image that a
// sign-in naming its captchaId must match. Replies use the server's envelope {id, state{code,msg}, data}.
// Start it with AccountServer.start(0) and give the app its host() (AccountHost.setHost).
package cn.brivovia.stub.account;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import cn.brivovia.stub.server.ApiServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class AccountServer {
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> ucids = new HashMap<>();
    private final Set<String> tickets = new HashSet<>();
    private final Map<String, String> captchas = new HashMap<>();

    private AccountServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
            for (Object user : JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)).getJSONObject("tables").getJSONArray("users")) {
                if (((JSONObject) user).containsKey("account")) {
                    ucids.put(((JSONObject) user).getString("account"), ((JSONObject) user).getInteger("ucid"));
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/account/client", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 picks a free one). */
    public static AccountServer start(int port) throws IOException {
        return new AccountServer(port);
    }

    /** host:port, as AccountHost.setHost takes it. */
    public String host() {
        return "localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        try {
            JSONObject request = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject data = request.getJSONObject("data");
            reply.put("id", request.getLongValue("id"));
            synchronized (this) {
                answer(text(request, "service"), data == null ? new JSONObject() : data, reply);
            }
        } catch (JSONException e) {
            state(reply, 400, "bad request: " + e.getMessage());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void answer(String service, JSONObject data, JSONObject reply) {
        switch (service) {
            case "account.login": {
                String account = text(data, "account");
                if (account.isEmpty() || text(data, "password").isEmpty()) {
                    state(reply, 11, "account and password are required");
                    return;
                }
                String captchaId = text(data, "captchaId");
                // A captcha is checked only when the sign-in names a captchaId. remove makes each
                // code good for one try, and an unknown id gives null, which never equals the sent
                // code.
                if (!captchaId.isEmpty() && !text(data, "captchaCode").equals(captchas.remove(captchaId))) {
                    state(reply, 50060, "wrong captcha");
                    return;
                }
                Integer ucid = ucids.get(account);
                if (ucid == null) {
                    // New accounts number on from 100001 by the map's size; with two seeded
                    // accounts, the first new one gets 100003.
                    ucid = 100001 + ucids.size();
                    ucids.put(account, ucid);
                }
                String ticket = UUID.randomUUID().toString();
                tickets.add(ticket);
                JSONObject user = new JSONObject();
                user.put("ucid", ucid);
                user.put("account", account);
                user.put("nickName", account);
                user.put("serviceTicket", ticket);
                user.put("mobile", account.matches("1\\d{10}") ? account : "");
                state(reply, 1, "ok").put("data", user);
                return;
            }
            case "account.logout":
                if (tickets.remove(text(data, "serviceTicket"))) {
                    state(reply, 1, "ok");
                } else {
                    state(reply, 5000032, "service ticket expired");
                }
                return;
            case "auth.getAegisCaptcha": {
                // Codes are always four digits, 1000 to 9999, so draw can index SEGMENTS by each
                // character minus '0'.
                String code = String.valueOf(1000 + random.nextInt(9000));
                String id = UUID.randomUUID().toString();
                captchas.put(id, code);
                JSONObject captcha = new JSONObject();
                captcha.put("captchaId", id);
                captcha.put("captchaImage", Base64.getEncoder().encodeToString(draw(code)));
                state(reply, 1, "ok").put("data", captcha);
                return;
            }
            default:
                state(reply, 404, "no such service: " + service);
        }
    }

    private static String text(JSONObject json, String key) {
        String value = json.getString(key);
        return value == null ? "" : value;
    }

    private static JSONObject state(JSONObject reply, int code, String msg) {
        JSONObject state = new JSONObject();
        state.put("code", code);
        state.put("msg", msg);
        reply.put("state", state);
        return reply;
    }

    /** Seven-segment bars for each digit (a b c d e f g), so no font is needed. */
    private static final int[] SEGMENTS = {0x7E, 0x30, 0x6D, 0x79, 0x33, 0x5B, 0x5F, 0x70, 0x7F, 0x7B};

    private static byte[] draw(String code) {
        BufferedImage image = new BufferedImage(20 * code.length() + 8, 36, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            int x = 6 + 20 * i;
            int[][] bars = {{x, 4, 12, 3}, {x + 11, 4, 3, 14}, {x + 11, 17, 3, 14}, {x, 29, 12, 3},
                    {x - 2, 17, 3, 14}, {x - 2, 4, 3, 14}, {x, 16, 12, 3}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (0x40 >> s)) != 0) {
                    g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java cn.brivovia.stub.account.AccountServer [port] */
    public static void main(String[] args) throws IOException {
        AccountServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("sign-in server stand-in at " + server.host());
    }
}
