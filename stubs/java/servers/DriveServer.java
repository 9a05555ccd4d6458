// Stands in for Google Drive v3 (drive.root.url): keeps each account's appDataFolder files in FOLDER/<account>/<id>/<name> and answers list, resumable upload, download (alt=media) and delete.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveServer {

    /** java stubs/java/servers/DriveServer.java PORT FOLDER; the app then needs -Ddrive.root.url=http://127.0.0.1:PORT/ */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Drive on port " + server.getAddress().getPort() + ", files in " + args[1]);
    }

    public static HttpServer start(int port, File folder) throws IOException {
        Map<String, File> uploads = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/drive/v3/files", exchange -> files(exchange, folder));
        server.createContext("/upload/drive/v3/files", exchange -> upload(exchange, folder, uploads));
        server.start();
        return server;
    }

    /** The bearer token is the account's address (see the sign-in stand-in's GoogleAuthUtil); null without one. */
    static File account(HttpExchange exchange, File folder) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
            send(exchange, 401, "{\"error\":{\"code\":401,\"message\":\"Login Required\"}}");
            return null;
        }
        // Any non-empty bearer token is accepted, and its last path segment names the account
        // folder, unlike Drive, which answers 401 to a token it did not issue.
        return new File(folder, new File(auth.substring(7)).getName());
    }

    /** GET files (the list), GET files/ID?alt=media, DELETE files/ID. */
    static void files(HttpExchange exchange, File folder) throws IOException {
        File account = account(exchange, folder);
        if (account == null) return;
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1);
        File[] stored = new File(account, new File(id).getName()).listFiles();
        // The list holds every stored file of the account, with no paging and no q or spaces
        // filtering, unlike Drive, which honours q, spaces and pageToken.
        if (id.equals("files") && exchange.getRequestMethod().equals("GET")) {
            StringBuilder files = new StringBuilder();
            File[] ids = account.listFiles();
            for (File file : ids == null ? new File[0] : ids) {
                String[] names = file.list();
                if (names == null || names.length == 0) continue;
                files.append(files.length() == 0 ? "" : ",").append("{\"kind\":\"drive#file\",\"id\":\"")
                        .append(file.getName()).append("\",\"name\":\"").append(escape(names[0])).append("\"}");
            }
            send(exchange, 200, "{\"kind\":\"drive#fileList\",\"files\":[" + files + "]}");
        } else if (stored == null || stored.length == 0) {
            send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"File not found: " + escape(id) + "\"}}");
        } else if (exchange.getRequestMethod().equals("DELETE")) {
            stored[0].delete();
            stored[0].getParentFile().delete();
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        } else {
            byte[] body = Files.readAllBytes(stored[0].toPath());
            // The type is always octet-stream here, unlike Drive, which sends the file's stored
            // MIME type.
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * POST ?uploadType=resumable with the metadata ({"name":..}) opens an upload and answers its URL
     * in Location; each PUT to it adds a piece (Content-Range: bytes FIRST-LAST/TOTAL) and the last
     * one answers the new file's id.
     */
    static void upload(HttpExchange exchange, File folder, Map<String, File> uploads) throws IOException {
        File account = account(exchange, folder);
        if (account == null) return;
        byte[] body = body(exchange);
        if (exchange.getRequestMethod().equals("POST")) {
            Matcher name = Pattern.compile("\"name\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"")
                    .matcher(new String(body, StandardCharsets.UTF_8));
            String id = UUID.randomUUID().toString().replace("-", "");
            File file = new File(new File(account, id), new File(name.find() ? name.group(1).replaceAll("\\\\(.)", "$1") : "Untitled").getName());
            file.getParentFile().mkdirs();
            file.createNewFile();
            uploads.put(id, file);
            exchange.getResponseHeaders().set("Location", "http://" + exchange.getRequestHeaders().getFirst("Host")
                    + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
            send(exchange, 200, "");
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        String id = query == null ? "" : query.replaceFirst(".*upload_id=([^&]*).*", "$1");
        File file = uploads.get(id);
        if (file == null) {
            send(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"No such upload\"}}");
            return;
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(body);
        }
        Matcher range = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Range")));
        if (range.find() && Long.parseLong(range.group(2)) + 1 < Long.parseLong(range.group(3))) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + (file.length() - 1));
            exchange.sendResponseHeaders(308, -1);
            exchange.close();
            return;
        }
        uploads.remove(id);
        send(exchange, 200, "{\"kind\":\"drive#file\",\"id\":\"" + id + "\",\"name\":\"" + escape(file.getName()) + "\"}");
    }

    static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        return in.readAllBytes();
    }

    static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
