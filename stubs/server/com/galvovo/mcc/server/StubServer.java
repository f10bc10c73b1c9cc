package com.galvovo.mcc.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement for the app's backend, for runs and tests: an in-process HTTP server on an ephemeral
 * loopback port. Its state lives in memory, seeded from seed.json beside it. Each endpoint computes
 * its answer from that state and the request, in the envelope {"code", "message", "data"}; the
 * session is kept by a cookie. What a person would read off a phone (SMS codes) goes to log().
 */
public class StubServer {
    /** Answers a request; the data it returns goes into a code-0 envelope. */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** Ends a request with a non-zero code. */
    public static class Fail extends Exception {
        final int code;
        final Object data;

        public Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** A request: its parameters (query and form body) and the caller's session. */
    public class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final JsonObject session;

        Call(String method, String path, Map<String, String> params, JsonObject session) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.session = session;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The signed-in user, or null. */
        public JsonObject signedIn() {
            return session.has("phone") ? users.get(session.get("phone").getAsString()) : null;
        }

        /** The signed-in user, or a failure asking to log in. */
        public JsonObject user() throws Fail {
            JsonObject user = signedIn();
            if (user == null) {
                throw new Fail(-2, "请先登录", null);
            }
            return user;
        }
    }

    public static final String CONFIG_PATH = "/credit/web/credit-app/config";

    final Gson gson = new Gson();
    public JsonObject seed;
    /** Users by phone. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, Endpoint> endpoints = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final HttpServer server;

    public StubServer() throws Exception {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        on("GET", CONFIG_PATH, call -> config());
        on("GET", "/download/huishou.apk", call -> ("huishou " + seed.getAsJsonObject("config").get("androidVersion").getAsString()).getBytes(StandardCharsets.UTF_8));
        UserEndpoints.register(this);
        AppEndpoints.register(this);
        MoreEndpoints.register(this);
        RecordEndpoints.register(this);
        server.start();
    }

    /** Back to the seed's state: its users, no sessions, an empty log. */
    public synchronized void reset() throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        users.clear();
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject());
        }
        sessions.clear();
        log.clear();
    }

    /** Serves path for one verb, GET or POST; another verb gets a 405. */
    public synchronized void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    synchronized void log(String line) {
        log.add(line);
        System.out.println("[stub server] " + line);
    }

    /** The remote config: the seed's, with every page link made absolute on this server. */
    JsonObject config() {
        JsonObject item = seed.getAsJsonObject("config").deepCopy();
        for (String link : new String[]{"help_url", "invite_url", "creditUserMsgCenter"}) {
            if (item.has(link)) {
                item.addProperty(link, url(item.get(link).getAsString()));
            }
        }
        if (item.has("update_msg")) {
            JsonObject update = item.getAsJsonObject("update_msg");
            update.addProperty("ard_url", url(update.get("ard_url").getAsString()));
        }
        JsonObject config = new JsonObject();
        config.add("item", item);
        return config;
    }

    private void serve(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            JsonObject session = session(exchange);
            Endpoint endpoint;
            boolean known;
            synchronized (this) {
                endpoint = endpoints.get(exchange.getRequestMethod() + " " + path);
                known = endpoints.containsKey("GET " + path) || endpoints.containsKey("POST " + path);
            }
            if (endpoint == null) {
                send(exchange, known ? 405 : 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = endpoint.handle(new Call(exchange.getRequestMethod(), path, params, session));
                }
                if (data instanceof byte[]) {
                    byte[] body = (byte[]) data;
                    send(exchange, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                            : body[0] == (byte) 0x89 ? "image/png" : "text/html; charset=utf-8", body);
                    return;
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("message", "success");
                envelope.add("data", gson.toJsonTree(data));
            } catch (Fail fail) {
                envelope.addProperty("code", fail.code);
                envelope.addProperty("message", fail.getMessage());
                envelope.add("data", gson.toJsonTree(fail.data));
            }
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                exchange.close();
            }
        }
    }

    private synchronized JsonObject session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String pair : cookie.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("SESSIONID") && sessions.containsKey(kv[1])) {
                    return sessions.get(kv[1]);
                }
            }
        }
        String id = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        sessions.put(id, session);
        exchange.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + id + "; Path=/");
        return session;
    }

    private static void parse(String query, Map<String, String> into) throws Exception {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
