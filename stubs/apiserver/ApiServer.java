/*
 * Stand-in for the app's API server, which can't be had, on the JDK's HttpServer: GET serves
 * the files of a folder; POST keeps the form, with its path, in posts and answers it as JSON
 * with an id and a url.
 */
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

public class ApiServer {
    public static final int PORT = 18080;
    public final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<>());
    final HttpServer server;
    final File root;

    public ApiServer(int port, File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = new byte[0];
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
            }
            Map<String, Object> answer = new LinkedHashMap<>(form);
            form.put("path", path);
            posts.add(form);
            answer.put("id", posts.size());
            answer.put("url", "http://localhost:" + server.getAddress().getPort() + path + "/" + posts.size());
            body = new Gson().toJson(answer).getBytes("UTF-8");
        } else if (new File(root, path).isFile()) {
            body = Files.readAllBytes(new File(root, path).toPath());
        }
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(PORT, new File("stubs/api"));
    }
}
