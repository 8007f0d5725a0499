/*
 * Stand-in for the app's own backend server, which can't be had: a small HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver) answering only the paths the app posts to. It keeps per-user state in memory and reads the
 * data it serves from the plain files in stubs/backend/data. Started by the start tool and by the tests.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInBackend {

    /** One answer of the stand-in: the request's parameters and the caller's state in, the response body out. */
    public interface Route {
        String answer(Map<String, String> params, Map<String, Object> state) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Per-user state, keyed by the user id the app sends; cleared by {@link #reset()}. */
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** Every path asked for, in order, so a test can see what reached the server. */
    public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StandInBackend(HttpServer server) {
        this.server = server;
    }

    public static StandInBackend start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            StandInBackend backend = new StandInBackend(server);
            WeatherRoutes.register(backend);
            server.createContext("/", backend::handle);
            // each area's answers, one line each
            ApiRoutes.register(backend);
            MattingRoutes.register(backend);
            SearchRoutes.register(backend);
            MiniAppRoutes.register(backend);
            OutsideRoutes.register(backend);
            server.start();
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address the app's server setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void reset() {
        users.clear();
        requests.clear();
    }

    /** The state kept for a user (by the appUserId the app sends). */
    public Map<String, Object> state(String user) {
        return users.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
    }

    /** Registers the answer for a path, e.g. "doCommonUserInfo" or "weather/lucky". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers a handler of its own for the paths under a prefix, for bodies that aren't text (pictures). */
    public void context(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext("/" + prefix, handler);
    }

    /** A success answer: {"code":0} plus the given key, value pairs. */
    public static String ok(Object... keyValues) {
        try {
            org.json.JSONObject json = new org.json.JSONObject().put("code", 0);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
            return json.toString();
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** An error answer, which the app's RequestSender hands to onFailure(code, msg). */
    public static String error(int code, String msg) {
        return ok("code", code, "msg", msg);
    }

    /** The text of a data file in stubs/backend/data. */
    public static String data(String name) {
        try {
            return new String(Files.readAllBytes(new File("stubs/backend/data", name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        requests.add(path);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(read(exchange.getRequestBody()), params);
        Route route = routes.get(path);
        int code = 200;
        String body;
        if (route == null) {
            code = 404;
            body = "{\"code\":404,\"msg\":\"no such path\"}";
        } else {
            String user = params.containsKey("appUserId") ? params.get("appUserId") : "";
            try {
                body = route.answer(params, users.computeIfAbsent(user, k -> new ConcurrentHashMap<>()));
            } catch (Exception e) {
                code = 500;
                body = "{\"code\":500,\"msg\":\"" + e + "\"}";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        if (text.trim().startsWith("{")) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(text);
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    into.put(key, json.optString(key));
                }
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }
}
