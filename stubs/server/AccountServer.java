// Stand-in for the app's account server (outside, not to be had): a small HTTP server that records each request
// (method, path, body) and answers {"status":"success"} with status 200, or the status set in `status`.
// Run: java -cp target/classes server.AccountServer [port]  (then set the app's SERVER_URL to http://127.0.0.1:port)
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountServer {
    /** Each request received, as "METHOD /path body". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile int status = 200;
    private final HttpServer http;

    public AccountServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            byte[] answer = (status == 200 ? "{\"status\":\"success\"}" : "{\"status\":\"error\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        http.start();
    }

    /** The URL to set as the app's SERVER_URL. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AccountServer server = new AccountServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Account server at " + server.url());
    }
}
