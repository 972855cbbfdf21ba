// Stand-in for the game's stats server, which is not rebuilt here. It takes the JSON reports that
// StatsReporter posts to /abcmemory/v1, keeps and prints each one, and answers with JSON made
// from the report: its number and size. Run: java stubs/StatsServer.java <port>
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatsServer {
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    final HttpServer server;

    public StatsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/abcmemory/v1", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reports.add(body);
            int n = reports.size();
            System.out.println("stats report " + n + ": " + body);
            byte[] reply = ("{\"report\":" + n + ",\"bytes\":" + body.length() + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stats stand-in on port " + new StatsServer(Integer.parseInt(args[0])).port());
    }
}
