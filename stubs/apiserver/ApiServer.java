/*
 * Stand-in for the app's API server, which can't be had: a small server on the JDK's
 * HttpServer. GET serves the files of a folder; POST stores the form, kept per path in posts,
 * and answers it as JSON with an id and a url added.
 * Started by the README command; arguments: [port] [folder].
 */
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    public static final int PORT = 18080;

    /** Every form posted, in order, with its path under "path". */
    public final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<>());

    private final HttpServer server;

    private final File root;

    public ApiServer(int port, File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, Object> answer = new LinkedHashMap<>();
            Map<String, String> form = new LinkedHashMap<>();
            String query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            answer.putAll(form);
            form.put("path", path);
            posts.add(form);
            answer.put("id", posts.size());
            answer.put("url", "http://localhost:" + server.getAddress().getPort() + path + "/" + posts.size());
            body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(root, path);
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                body = new byte[0];
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT,
                new File(args.length > 1 ? args[1] : "stubs/api"));
        System.out.println("API stand-in serving on http://localhost:" + (args.length > 0 ? args[0] : PORT));
    }
}
