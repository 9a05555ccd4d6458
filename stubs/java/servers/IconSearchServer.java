// Stands in for the web image-search service of the icon step (icon.search.endpoint): answers GET /api/?...&q=words with the pictures of a folder whose file names hold a word of the query, and serves them.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public final class IconSearchServer {

    /** java stubs/java/servers/IconSearchServer.java PORT FOLDER; the app then needs -Dicon.search.endpoint=http://127.0.0.1:PORT/api/?image_type=photo */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Icon search on port " + server.getAddress().getPort() + ", pictures from " + args[1]);
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", exchange -> search(exchange, folder));
        server.createContext("/", exchange -> picture(exchange, folder));
        server.start();
        return server;
    }

    /** {"hits":[{"webformatURL":"http://host/name.png"}, ...]} for each picture whose name holds a word of q. */
    static void search(HttpExchange exchange, File folder) throws IOException {
        String query = "";
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("q=")) query = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
        }
        List<String> words = Arrays.asList(query.toLowerCase().split("[^\\p{L}\\p{N}]+"));
        String[] names = folder.list();
        Arrays.sort(names);
        StringBuilder hits = new StringBuilder();
        for (String name : names) {
            for (String part : name.toLowerCase().replaceFirst("\\.[^.]*$", "").split("[^\\p{L}\\p{N}]+")) {
                if (!part.isEmpty() && words.contains(part)) {
                    String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + name;
                    hits.append(hits.length() == 0 ? "" : ",").append("{\"webformatURL\":\"").append(url).append("\"}");
                    break;
                }
            }
        }
        send(exchange, 200, "application/json", ("{\"hits\":[" + hits + "]}").getBytes(StandardCharsets.UTF_8));
    }

    static void picture(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
        if (file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
