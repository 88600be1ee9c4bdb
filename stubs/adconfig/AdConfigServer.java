// Stand-in for the ad-config web service: serves stubs/adconfig/ads_771.json at /game_store/service/ads/771
// over HTTPS on 127.0.0.1, with the key and certificate that stubs/adconfig/make-keys.sh makes. The app's
// request reaches it through the JVM's https.proxyHost/https.proxyPort (default port 8771): that port takes
// the proxy's CONNECT and tunnels the connection to the HTTPS server.
package adconfig;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdConfigServer {
    public static final String PATH = "/game_store/service/ads/771";
    public static final String FILE = "stubs/adconfig/ads_771.json";
    public static final String KEYSTORE = "target/adconfig/server.p12";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private final HttpsServer server;
    private final ServerSocket proxy;
    private volatile int status = 200;
    private volatile String body;

    private AdConfigServer(int port) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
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
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    daemon(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Reads the proxy request's head (CONNECT host:443, headers, an empty line), then passes bytes both ways. */
    private void tunnel(Socket client) {
        // Whatever host the CONNECT names, the tunnel always leads to the local HTTPS server,
        // where a real proxy would connect to the requested host.
        try (Socket from = client; Socket to = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
            InputStream in = from.getInputStream();
            // Stops after four CR or LF bytes in a row, the blank line that ends the head; the
            // request line and headers are read and dropped.
            for (int b, run = 0; run < 4 && (b = in.read()) != -1; ) {
                run = b == '\r' || b == '\n' ? run + 1 : 0;
            }
            // Answers 200 without checking the method or target, so any request head opens the
            // tunnel.
            from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> pipe(in, to));
            pipe(to.getInputStream(), from);
        } catch (IOException ignored) {
        }
    }

    private static void pipe(InputStream in, Socket out) {
        try {
            in.transferTo(out.getOutputStream());
            out.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    public static AdConfigServer start(int port) throws IOException, GeneralSecurityException {
        return new AdConfigServer(port);
    }

    /** Answers every later request with this status and body; respond(200, null) goes back to the JSON file. */
    public void respond(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8771);
    }
}
