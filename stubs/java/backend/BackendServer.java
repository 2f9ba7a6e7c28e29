/*
 * Serves the app's REST paths over local HTTP and answers each in a JSON envelope of code, message
 * and data. The constructor has each *Routes class register its handlers by path, and registering
 * a path twice throws. serve passes PUTs under files/ to upload, which stores the body only when
 * its Base64 MD5 matches a not-yet-done slot for that path in the store's uploads list. Other
 * files/ requests return the stored bytes or a 404, h5/ paths return HTML pages, and every other
 * path goes to answer. answer parses a JSON or form-encoded body and runs the route while holding
 * the store's lock; an ApiError becomes its own code and message, and any other runtime exception
 * becomes FAIL.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server (JDK
 * HttpServer + Gson) that answers the app's REST paths in the app's envelope {code, message,
 * data}. All state lives in memory in a {@link Store} seeded from seed.json; every answer is
 * computed from the store and the request. Each job's requests are registered by a *Routes class.
 * Run: java -cp target/classes:GSON_JAR backend.BackendServer [port]  (default 8090).
 */
public class BackendServer {

    public static final String OK = "200";
    public static final String FAIL = "500";
    public static final String NOT_LOGGED_IN = "401";

    /** One request path's handler; its return value becomes the envelope's data. */
    public interface Route {
        Object handle(Call call);
    }

    /** A refused request: its code and message go back in the envelope. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }

        public ApiError(String message) {
            this(FAIL, message);
        }
    }

    /** What a handler sees of one request. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonElement body;
        public final String token;
        public final Store store;

        Call(String method, String path, Map<String, String> query, JsonElement body, String token, Store store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
            this.store = store;
        }

        public String q(String name) {
            return query.get(name);
        }

        public long qLong(String name, long def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : Long.parseLong(v);
        }

        public int qInt(String name, int def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The logged-in user, or the lost-login refusal. */
        public JsonObject user() {
            JsonObject user = store.userByToken(token);
            if (user == null) {
                throw new ApiError(NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            return user;
        }

        public JsonObject userOrNull() {
            return store.userByToken(token);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public BackendServer(Store store) {
        this.store = store;
        MainRoutes.register(this);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        SearchRoutes.register(this);
        ProductRoutes.register(this);
        CartRoutes.register(this);
        CheckoutRoutes.register(this);
        AddressRoutes.register(this);
        OrdersRoutes.register(this);
        AfterSaleRoutes.register(this);
        MeRoutes.register(this);
        CouponRoutes.register(this);
        PointsRoutes.register(this);
        AuctionRoutes.register(this);
        SecKillRoutes.register(this);
        BangMaiRoutes.register(this);
        ReviewRoutes.register(this);
        InviteRoutes.register(this);
        AccountRoutes.register(this);
        MessageRoutes.register(this);
        FeedbackRoutes.register(this);
        RecycleRoutes.register(this);
        WebRoutes.register(this);
    }

    /** Registers the handler of a path; each path has one. */
    public void route(String path, Route route) {
        if (routes.put(path, route) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    public BackendServer start(int port) throws IOException {
        // Small answers go out at once instead of waiting on the client's delayed ACK (~40 ms).
        System.setProperty("sun.net.httpserver.nodelay", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's "xiaodang.server" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        byte[] out;
        String type = "application/json; charset=utf-8";
        if ("PUT".equals(exchange.getRequestMethod()) && path.startsWith("files/")) {
            out = GSON.toJson(upload(path, read(exchange.getRequestBody()))).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("files/")) {
            out = store.file(path);
            if (out == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            type = "application/octet-stream";
        } else if (path.startsWith("h5/")) {
            out = Pages.page(path).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            out = GSON.toJson(answer(exchange, path)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(HttpExchange exchange, String path) throws IOException {
        JsonObject envelope = new JsonObject();
        Route route = routes.get(path);
        try {
            if (route == null) {
                throw new ApiError("404", "接口不存在: " + path);
            }
            byte[] raw = read(exchange.getRequestBody());
            JsonElement body = JsonNull.INSTANCE;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                body = JsonParser.parseString(text);
            } else if (!text.isEmpty()) {
                Map<String, String> form = query(text);
                body = GSON.toJsonTree(form);
            }
            Call call = new Call(exchange.getRequestMethod(), path, query(exchange.getRequestURI().getRawQuery()),
                    body, exchange.getRequestHeaders().getFirst("token"), store);
            Object data;
            synchronized (store) {
                data = route.handle(call);
            }
            envelope.addProperty("code", OK);
            envelope.addProperty("message", "成功");
            if (data != null) {
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            }
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", FAIL);
            envelope.addProperty("message", "请求参数错误");
            System.err.println("backend: " + path + ": " + e);
        }
        return envelope;
    }

    /**
     * Stores a file PUT to the path an upload was signed for (app/oss/sign), if its MD5 is the
     * signed one, and answers the stored image's id.
     */
    private JsonObject upload(String path, byte[] content) {
        JsonObject envelope = new JsonObject();
        synchronized (store) {
            JsonObject slot = store.first("uploads", u -> path.equals(u.get("path").getAsString()) && !u.get("done").getAsBoolean());
            String md5 = null;
            try {
                md5 = java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("MD5").digest(content));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            if (slot == null || !slot.get("contentMd5").getAsString().equals(md5)) {
                envelope.addProperty("code", FAIL);
                envelope.addProperty("message", "上传失败");
                return envelope;
            }
            store.putFile(path, content);
            slot.addProperty("done", true);
            JsonObject data = new JsonObject();
            data.addProperty("id", slot.get("id").getAsLong());
            data.addProperty("url", url() + path);
            envelope.addProperty("code", OK);
            envelope.addProperty("message", "成功");
            envelope.add("data", data);
        }
        return envelope;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            map.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer backend = new BackendServer(Store.seeded()).start(port);
        System.out.println("backend stand-in listening on " + backend.url());
    }
}
