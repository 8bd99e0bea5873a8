// Stand-in for the game-centre API server and its MAGA gateway (the real servers cannot be had):
// a small HTTP server on localhost answering POST /api/<service.method> from the data file
// api-data.json (its "routes" say what each method does with which table) and from what clients
// post. It also serves the files the data names (APKs, player pictures, videos) from the folder
// files/ beside the data; the data writes their addresses as http://localhost:{port}/..., and
// {port} becomes the port the server was started on. Start it with ApiServer.start(0) (any free
// port) and point the app's api_host at url().
package cn.brivovia.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Every /api/ call runs answer under synchronized(this), since routes read and change the shared
 * tables in memory. Nothing is written back to api-data.json, so added or removed rows last only
 * while the server runs. answer picks the route, run applies its op to the table, and answer wraps
 * the outcome. combine feeds each call of a batch back through answer. A bad body or route still
 * comes back with HTTP 200, carrying code 400.
 */
public final class ApiServer implements HttpHandler {
    private final HttpServer server;
    private final JSONObject routes;
    private final JSONObject tables;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        JSONObject data;
        try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)
                    .replace("{port}", String.valueOf(server.getAddress().getPort())));
        }
        routes = data.getJSONObject("routes");
        tables = data.getJSONObject("tables");
        server.createContext("/api/", this);
        server.createContext("/", ApiServer::serveFile);
        server.start();
    }

    /** Starts a server on the port (0 picks a free one). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** Base URL the API paths are appended to. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            raw = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(raw)));
        }
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        JSONObject reply;
        try {
            JSONObject body = raw.length == 0 ? new JSONObject() : JSON.parseObject(new String(raw, StandardCharsets.UTF_8));
            String query = exchange.getRequestURI().getRawQuery();
            // Query parameters fill data only when the body sends none, so a posted data object
            // wins.
            if (query != null && !body.containsKey("data")) {
                body.put("data", queryParams(query));
            }
            synchronized (this) {
                reply = answer(method, body, exchange.getRemoteAddress().getAddress().getHostAddress());
            }
        } catch (RuntimeException e) {
            reply = new JSONObject();
            reply.put("code", 400);
            reply.put("message", "bad request for " + method + ": " + e);
        }
        // the same objects stand twice in the envelope: write them out in full, not as references
        byte[] out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(out);
            }
            out = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file the data names, from the folder files/ beside the data; 404 when there is none. */
    private static void serveFile(HttpExchange exchange) throws IOException {
        byte[] out;
        try (InputStream in = ApiServer.class.getResourceAsStream("files" + exchange.getRequestURI().getPath())) {
            out = in == null ? null : readAll(in);
        }
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out == null ? new byte[0] : out);
        }
    }

    /** An old-style call sends its fields as query parameters: they stand for the posted data. */
    private static JSONObject queryParams(String query) throws IOException {
        JSONObject params = new JSONObject();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** Builds the envelope both clients read: the gateway's code/message/result and the API's state/data/page. */
    private JSONObject answer(String method, JSONObject body, String remoteIp) {
        JSONObject reply = new JSONObject();
        reply.put("id", body.get("id"));
        JSONObject route = routes.getJSONObject(method);
        // a combined request posts an array of calls, each answered under its alias
        boolean combined = body.get("data") instanceof JSONArray;
        if (route == null && !combined) {
            reply.put("code", 404);
            reply.put("message", "no such api: " + method);
            return reply;
        }
        JSONObject data = body.get("data") instanceof JSONObject ? body.getJSONObject("data") : new JSONObject();
        JSONObject result = new JSONObject();
        Object out = combined ? combine(body, remoteIp) : run(route, body, data, remoteIp, result);
        reply.put("code", 200);
        reply.put("message", "ok");
        // an old-style API answers at the envelope's top, e.g. {"status": "000000"}
        if (!combined && route.getBooleanValue("top")) {
            reply.putAll((JSONObject) out);
        }
        if (!combined && route.getBooleanValue("raw")) {
            reply.put("result", out);
            return reply;
        }
        JSONObject state = new JSONObject();
        // Only a get that finds no row returns null, which becomes state 5000404; every other op
        // answers 2000000.
        state.put("code", out == null ? 5000404 : 2000000);
        state.put("msg", out == null ? "not found" : "ok");
        result.put("state", state);
        result.put("data", out);
        reply.put("result", result);
        reply.putAll(result);
        return reply;
    }

    private JSONObject combine(JSONObject body, String remoteIp) {
        JSONObject replies = new JSONObject();
        for (Object call : body.getJSONArray("data")) {
            JSONObject item = (JSONObject) call;
            // Each call is copied and given the batch's client, so client.ucid paths still
            // resolve. Its alias is the call's id, and a leading /api/ is stripped from its
            // service.
            JSONObject single = new JSONObject(item);
            single.put("client", body.get("client"));
            replies.put(item.getString("id"), answer(item.getString("service").replaceFirst("^/api/", ""), single, remoteIp));
        }
        return replies;
    }

    private Object run(JSONObject route, JSONObject body, JSONObject data, String remoteIp, JSONObject result) {
        String table = route.getString("table");
        // a route may keep own rows for a request value, e.g. {"tableBy": "data.sceneId"} reads the
        // table "recommendColumns.9app_hot_search" for that scene when the data holds one
        String own = route.containsKey("tableBy") ? table + "." + lookup(body, route.getString("tableBy")) : null;
        // The plain table is used when the request lacks the value or no table has that name; a
        // missing value gives a name ending in ".null", which is simply absent.
        table = own != null && tables.containsKey(own) ? own : table;
        JSONObject match = route.getJSONObject("match");
        switch (route.getString("op")) {
            case "get":
                for (Object row : rows(table)) {
                    if (matches((JSONObject) row, match, body)) {
                        return row;
                    }
                }
                return null;
            case "list": {
                JSONArray all = new JSONArray();
                for (Object row : rows(table)) {
                    if (matches((JSONObject) row, match, body)) {
                        // a route may list one field of each row, e.g. {"field": "gameId"} gives the ids
                        all.add(route.containsKey("field") ? ((JSONObject) row).get(route.getString("field")) : row);
                    }
                }
                // MAGA requests page in data.page (or data.page/size), the app's envelope in a top-level page
                JSONObject page = data.get("page") instanceof JSONObject ? data.getJSONObject("page")
                        : body.get("page") instanceof JSONObject ? body.getJSONObject("page") : data;
                int size = page.getIntValue("size") > 0 ? page.getIntValue("size") : 10;
                int current = Math.max(1, page.getIntValue("page"));
                // For example, 23 rows with size 10 and page 3 give totalPage 3, rows 20 to 22 and
                // nextPage -1. A page of 0 or none counts as 1.
                int totalPage = (all.size() + size - 1) / size;
                JSONObject pagination = new JSONObject();
                pagination.put("currPage", current);
                pagination.put("size", size);
                pagination.put("total", all.size());
                pagination.put("totalPage", totalPage);
                pagination.put("nextPage", current < totalPage ? current + 1 : -1);
                JSONObject list = new JSONObject();
                // a route may name the list's key, e.g. {"key": "threadList"}
                list.put(route.containsKey("key") ? route.getString("key") : "list", new JSONArray(all.subList(Math.min(all.size(), (current - 1) * size), Math.min(all.size(), current * size))));
                list.put("page", pagination);
                // a route may add what another route answers, e.g. the threads' board: {"with": {"forum": {"op": "get", ...}}}
                JSONObject with = route.containsKey("with") ? route.getJSONObject("with") : new JSONObject();
                for (String key : with.keySet()) {
                    list.put(key, run(with.getJSONObject(key), body, data, remoteIp, new JSONObject()));
                }
                // MAGA index paging reads the page beside the data
                result.put("page", pagination);
                return list;
            }
            case "keyed": {
                // rows for the comma-separated ids the client sent, each under its id, e.g. {"11": {...}}
                JSONObject keyed = new JSONObject();
                String key = route.getString("key");
                for (String id : String.valueOf(lookup(body, route.getString("ids"))).split(",")) {
                    for (Object row : rows(table)) {
                        if (id.equals(String.valueOf(((JSONObject) row).get(key)))) {
                            keyed.put(id, row);
                        }
                    }
                }
                return keyed;
            }
            case "count": {
                int count = 0;
                for (Object row : rows(table)) {
                    if (matches((JSONObject) row, match, body)) {
                        count++;
                    }
                }
                JSONObject out = new JSONObject();
                out.put(route.getString("as"), count);
                return out;
            }
            case "add": {
                JSONObject row = new JSONObject(data);
                // a route may name the new row's id field, e.g. {"id": "commentId"}, and fill fields
                // from the request, e.g. {"match": {"ucid": "client.ucid"}}
                row.put(route.containsKey("id") ? route.getString("id") : "id", rows(table).size() + 1);
                if (match != null) {
                    for (String key : match.keySet()) {
                        row.put(key, lookup(body, match.getString(key)));
                    }
                }
                if (route.containsKey("user")) {
                    // the poster as list rows give one, e.g. {"user": "user"}: ucid, name and picture
                    row.put(route.getString("user"), poster(body));
                }
                row.put("createTime", System.currentTimeMillis());
                rows(table).add(row);
                return route.containsKey("reply") ? route.get("reply") : row;
            }
            case "set": {
                JSONObject row = null;
                for (Object r : rows(table)) {
                    // The last matching row wins. With none, set builds a row from the match
                    // values and adds it, so set also creates rows.
                    if (matches((JSONObject) r, match, body)) {
                        row = (JSONObject) r;
                    }
                }
                if (row == null) {
                    row = new JSONObject();
                    for (String key : match.keySet()) {
                        row.put(key, lookup(body, match.getString(key)));
                    }
                    rows(table).add(row);
                }
                row.putAll(data);
                return route.containsKey("reply") ? route.get("reply") : row;
            }
            case "remove": {
                boolean removed = false;
                for (Iterator<Object> it = rows(table).iterator(); it.hasNext(); ) {
                    if (matches((JSONObject) it.next(), match, body)) {
                        it.remove();
                        removed = true;
                    }
                }
                if (route.containsKey("each")) {
                    // one result per id the client sent, e.g. {"gameId": 101, "isSuccess": 1}
                    JSONObject each = route.getJSONObject("each");
                    JSONArray list = new JSONArray();
                    for (Object id : data.getJSONArray(each.getString("from"))) {
                        JSONObject item = new JSONObject();
                        item.put(each.getString("as"), id);
                        // isSuccess is the same for every id: 1 when any row at all was removed.
                        item.put("isSuccess", removed ? 1 : 0);
                        list.add(item);
                    }
                    JSONObject out = new JSONObject();
                    out.put("list", list);
                    return out;
                }
                return removed;
            }
            case "connect": {
                // one vid per device, kept while the server runs
                JSONObject client = data.getJSONObject("client");
                String device = client == null ? null : client.getString("deviceId");
                for (Object r : rows(table)) {
                    // A client without a deviceId is filed under the string "null", so all such
                    // clients share one vid.
                    if (((JSONObject) r).getString("deviceId").equals(String.valueOf(device))) {
                        return r;
                    }
                }
                JSONObject row = new JSONObject();
                row.put("deviceId", String.valueOf(device));
                row.put("vid", UUID.randomUUID().toString());
                rows(table).add(row);
                return row;
            }
            case "gateways": {
                JSONObject config = new JSONObject();
                JSONArray gateways = new JSONArray();
                for (Object r : rows(table)) {
                    JSONObject gateway = new JSONObject((JSONObject) r);
                    // Every gateway points back at this server, whatever domain the data gives.
                    gateway.put("domain", url());
                    gateways.add(gateway);
                }
                config.put("gateways", gateways);
                config.put("gatewayOfBackend", new JSONArray());
                return config;
            }
            case "time": {
                // the server's clock, as the client reads it back
                JSONObject info = new JSONObject();
                info.put("currTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                return info;
            }
            case "ip": {
                JSONObject info = new JSONObject();
                info.put("yourIp", remoteIp);
                info.put("ip", remoteIp);
                return info;
            }
            default:
                throw new IllegalArgumentException("unknown op in api-data.json: " + route);
        }
    }

    /** The signed-in user as list rows give one: ucid, name (the users table's userName) and picture. */
    private JSONObject poster(JSONObject body) {
        JSONObject user = new JSONObject();
        user.put("ucid", lookup(body, "client.ucid"));
        user.put("logoUrl", "");
        for (Object row : rows("users")) {
            if (String.valueOf(user.get("ucid")).equals(String.valueOf(((JSONObject) row).get("ucid")))) {
                user.put("name", ((JSONObject) row).getString("userName"));
            }
        }
        return user;
    }

    /** A row matches when each named field equals the value the request gives at its path (absent values do not filter). */
    private static boolean matches(JSONObject row, JSONObject match, JSONObject body) {
        if (match != null) {
            for (String key : match.keySet()) {
                Object wanted = lookup(body, match.getString(key));
                // Values compare as strings, so 101 and "101" match.
                if (wanted != null && !String.valueOf(wanted).equals(String.valueOf(row.get(key)))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Reads a dotted path such as "data.gameId" or "client.ucid" from the request body. */
    private static Object lookup(JSONObject body, String path) {
        Object value = body;
        for (String part : path.split("\\.")) {
            value = value instanceof JSONObject ? ((JSONObject) value).get(part) : null;
        }
        return value;
    }

    private JSONArray rows(String table) {
        JSONArray rows = tables.getJSONArray(table);
        // An unknown table starts empty and is kept, so add and set can create tables.
        if (rows == null) {
            rows = new JSONArray();
            tables.put(table, rows);
        }
        return rows;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java cn.brivovia.stub.server.ApiServer [port] */
    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server stand-in at " + server.url());
    }
}
