/*
 * Stand-in for the app's backend services (the map, search, route, offline, weather, login and feedback
 * servers). Not part of the app: a small local HTTP server on 127.0.0.1 that answers from the data files in
 * stubs/server/data and from the request. The port is the one in NET_HEADER of
 * src/main/assets/aegis_configer.data, the setting the app reads its base URLs from.
 * Each part adds its endpoints in its own class in this package and registers them in start().
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class LocalBackend {

    private static final String SETTING = "src/main/assets/aegis_configer.data";
    private static final String RUNNING = "server.LocalBackend.running";
    private static HttpServer server;

    private LocalBackend() {
    }

    /**
     * Starts the server (later calls return the running one's base URL). Robolectric loads this class
     * again in each sandbox, with its own endpoint state: the running server is kept in the system
     * properties, and a sandbox whose own server is not the running one takes the port over, so that
     * the endpoints answer from the state its tests see.
     */
    public static synchronized String start() throws IOException {
        String base = baseUrl();
        synchronized (System.getProperties()) {
            Object running = System.getProperties().get(RUNNING);
            if (server == null || running != server) {
                if (running instanceof HttpServer) {
                    ((HttpServer) running).stop(0);
                }
                start(base);
                System.getProperties().put(RUNNING, server);
            }
        }
        return base;
    }

    private static void start(String base) throws IOException {
        URI uri = URI.create(base);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        }));
        // Each part registers its endpoints here.
        ServicesEndpoints.register();
        OfflineEndpoints.register();
        BackendEndpoints.register();
        WeatherEndpoints.register();
        PluginsEndpoints.register();
        NaviEndpoints.register();
        TrackEndpoints.register();
        server.start();
    }

    /** Runs the server on its own until the process is stopped. */
    public static void main(String[] args) throws Exception {
        System.out.println("local backend at " + start());
        Thread.currentThread().join();
    }

    /** Registers a handler for every path that starts with the given prefix. */
    public static void route(String pathPrefix, HttpHandler handler) {
        server.createContext(pathPrefix, exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "{\"code\":500,\"message\":\"" + e + "\"}");
            }
        });
    }

    /** NET_HEADER from the app's setting file. */
    public static String baseUrl() throws IOException {
        for (String line : Files.readAllLines(new File(SETTING).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.startsWith("NET_HEADER")) {
                return line.substring(line.indexOf('=') + 1).trim();
            }
        }
        throw new IOException("NET_HEADER missing in " + SETTING);
    }

    /** A data file of stubs/server/data as text. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/server/data", name).toPath()), StandardCharsets.UTF_8);
    }

    /** Query-string and (form-encoded) body parameters. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), out);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parse(body(exchange), out);
        }
        return out;
    }

    public static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString(StandardCharsets.UTF_8.name());
    }

    public static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> out) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
