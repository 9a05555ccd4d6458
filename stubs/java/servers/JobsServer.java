// Stands in for the account server's jobs endpoints that ScheduledJobDao.send posts stored jobs to.
package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Keeps each job posted to it, one line "path body" appended to FOLDER/jobs.txt, and answers
 * {"Status":1} (accepted). Start: java stubs/java/servers/JobsServer.java PORT FOLDER
 */
public final class JobsServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("JobsServer on http://127.0.0.1:" + server.getAddress().getPort() + "/ keeping jobs in " + args[1]);
    }

    public static HttpServer start(int port, File folder) throws IOException {
        folder.mkdirs();
        File jobs = new File(folder, "jobs.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] answer;
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).replace('\n', ' ');
                synchronized (JobsServer.class) {
                    Files.writeString(jobs.toPath(), exchange.getRequestURI().getPath() + " " + body + "\n", StandardCharsets.UTF_8,
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                answer = "{\"Status\":1}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, answer.length);
            } else {
                answer = new byte[0];
                exchange.sendResponseHeaders(405, -1);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }
}
