package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server, which cannot be had: a small HTTP server on this machine
 * (127.0.0.1, port from the system property standin.port, 8765 by default) that keeps its data in
 * memory, seeded from the JSON files under standin/ on the class path, and answers each request
 * of the app at /api/&lt;name&gt; by working on that data, and the QR pictures of orders at /qr/.
 * Replies use the app's envelope {"Result": true|false, "data": ...}; on success data is sent as a
 * JSON text.
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 8765;
    private static final Gson GSON = new Gson();
    private static StandInServer running;
    private static final Map<JsonObject, JsonObject> SEEDS = new IdentityHashMap<>();

    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;

    /** One request: its name and its form fields. */
    public interface Handler {
        Object handle(Map<String, String> params) throws Failure;
    }

    /** A whole reply of its own shape: another service's form, or the envelope with more fields. */
    public static final class Reply {
        final JsonObject body;

        public Reply(JsonObject body) {
            this.body = body;
        }
    }

    /** A refused request: the message is sent back with Result false. */
    public static final class Failure extends Exception {
        public Failure(String message) {
            super(message);
        }
    }

    private StandInServer() {
        CoreApi.register(this);
        // ---- areas ----
        PayApi.register(this);
        ArrearsApi.register(this);
        DoorApi.register(this);
        PointApi.register(this);
        MerchantApi.register(this);
        CustomerApi.register(this);
        MainApi.register(this);
        MeterApi.register(this);
        DeclareApi.register(this);
        DesktopApi.register(this);
        InspectionApi.register(this);
        EquipmentApi.register(this);
        DownloadApi.register(this);


    }

    /** Starts the server once for this process and returns it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            StandInServer s = new StandInServer();
            int port = Integer.getInteger("standin.port", DEFAULT_PORT);
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.server.setExecutor(Executors.newFixedThreadPool(4));
            s.server.createContext("/api/", s::serve);
            s.server.createContext("/qr/", PayApi::qrImage);
            s.server.start();
            running = s;
        }
        return running;
    }

    /** Stops the server, as a dropped network would be met; start() starts it again, with its data. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    /** Answers a request inside the server as the app would be answered; null when no area serves it. */
    public Object answer(String name, Map<String, String> params) throws Failure {
        Handler handler = handlers.get(name);
        return handler == null ? null : handler.handle(params);
    }

    /** Reads a seed file standin/&lt;name&gt; from the class path. */
    public static JsonObject seed(String name) {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name);
        if (in == null) {
            throw new IllegalStateException("no seed file " + name);
        }
        JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        SEEDS.put(data, data.deepCopy());
        return data;
    }

    /** Puts every seed's data back as shipped, so that a new run begins from the same data. */
    public static synchronized void reset() {
        for (Map.Entry<JsonObject, JsonObject> seed : SEEDS.entrySet()) {
            JsonObject live = seed.getKey();
            for (String key : new ArrayList<>(live.keySet())) {
                live.remove(key);
            }
            for (Map.Entry<String, JsonElement> member : seed.getValue().deepCopy().entrySet()) {
                live.add(member.getKey(), member.getValue());
            }
        }
    }

    public static Gson gson() {
        return GSON;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject reply = new JsonObject();
        try {
            Handler handler = handlers.get(name);
            if (handler == null) {
                throw new Failure("未知的请求: " + name);
            }
            Object data;
            synchronized (this) {
                data = handler.handle(form(exchange));
            }
            if (data instanceof Reply) {
                reply = ((Reply) data).body;
            } else {
                reply.addProperty("Result", true);
                reply.addProperty("data", data instanceof String ? (String) data : GSON.toJson(data));
            }
        } catch (Failure e) {
            reply.addProperty("Result", false);
            reply.addProperty("data", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("Result", false);
            reply.addProperty("data", "服务器错误: " + e);
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** A required form field; a missing one refuses the request. */
    public static String param(Map<String, String> params, String name) throws Failure {
        String value = params.get(name);
        if (value == null) {
            throw new Failure("缺少参数 " + name);
        }
        return value;
    }

    /** Finds the element of an array whose field equals the value, or null. */
    public static JsonObject find(Iterable<JsonElement> array, String field, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }
}
