// Stand-in for the ad-config web service: serves stubs/adconfig/ads_771.json at /game_store/service/ads/771
// on 127.0.0.1. The app's request reaches it through the JVM's http.proxyHost/http.proxyPort (default port 8771).
package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdConfigServer {
    public static final String PATH = "/game_store/service/ads/771";
    public static final String FILE = "stubs/adconfig/ads_771.json";
    private final HttpServer server;
    private volatile int status = 200;
    private volatile String body;

    private AdConfigServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, exchange -> {
            int code = status;
            byte[] bytes = body != null ? body.getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(Paths.get(FILE));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public static AdConfigServer start(int port) throws IOException {
        return new AdConfigServer(port);
    }

    /** Answers every later request with this status and body; respond(200, null) goes back to the JSON file. */
    public void respond(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8771);
    }
}
