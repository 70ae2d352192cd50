/*
 * Stand-in for the app's server, which can't be had here: an HTTP server on loopback only. It keeps
 * the body of each PUT or POST under its path and answers it back; a GET answers what it keeps under
 * the path, else the file stubs/data/<path>.json; anything else is 404.
 * Start it from the project's root: java stubs/StubServer.java [port]  (default 8642, the app's setting)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    public static final int DEFAULT_PORT = 8642;

    private final Map<String, byte[]> kept = new ConcurrentHashMap<>();
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** What the server keeps under the path, or null. */
    public String get(String path) {
        byte[] body = kept.get(path);
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Path file = Paths.get("stubs", "data", path + ".json");
        byte[] body = kept.get(path);
        if ("PUT".equals(method) || "POST".equals(method)) {
            body = readAll(exchange.getRequestBody());
            kept.put(path, body);
        } else if (!"GET".equals(method)) {
            body = null;
        } else if (body == null && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StubServer(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }
}
