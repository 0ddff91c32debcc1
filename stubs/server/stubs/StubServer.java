// Stand-in for the outside servers the app talks to: an HttpServer on 127.0.0.1:80 (the code's
// fixed port) used by the tests and the start command. Each service is one createContext line in
// start() and one handler method below.
//   v1/get_app.php  the app's config and version check (answered from stubs/server/config.json,
//                   or from the JSON a test puts in StubServer.config; with null it fails, 503)
//   logo/           the more-apps logos named in the config (stubs/server/logo.png)
//   speedtest/random2000x2000.jpg  the speed-test download (SPEED_BYTES bytes streamed)
//   speedtest/upload.php           the speed-test upload (bytes read and counted)
//   / (host checkip.amazonaws.com) the caller's own address, as plain text
//   json/                          ip-api's geo answer: the caller's address, geo fields empty
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;

public class StubServer {
    public static final Path DIR = Path.of("stubs", "server");
    /** The answer of v1/get_app.php; start() sets it from config.json, a test may replace it (null: 503). */
    public static volatile String config;
    static HttpServer server;
    /** Bytes the speed-test download streams. */
    public static final int SPEED_BYTES = 8 * 1024 * 1024;

    public static synchronized void start() throws IOException {
        config = configFile();
        if (server != null) {
            return;
        }
        server = bind();
        server.createContext("/v1/get_app.php", StubServer::getApp);
        server.createContext("/logo/", StubServer::logo);
        server.createContext("/speedtest/random2000x2000.jpg", StubServer::speedDownload);
        server.createContext("/speedtest/upload.php", StubServer::speedUpload);
        server.createContext("/", StubServer::checkip);
        server.createContext("/json/", StubServer::ipApi);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String configFile() throws IOException {
        return Files.readString(DIR.resolve("config.json"));
    }

    /** Port 80 may be held for a while by another test run on this machine: wait for it (up to 10 minutes). */
    static HttpServer bind() throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            } catch (BindException e) {
                if (attempt == 3000) throw e;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    static void getApp(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String config = StubServer.config;
        if (config == null) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        send(exchange, "application/json", config.getBytes(StandardCharsets.UTF_8));
    }

    static void logo(HttpExchange exchange) throws IOException {
        send(exchange, "image/png", Files.readAllBytes(DIR.resolve("logo.png")));
    }

    static void speedDownload(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, SPEED_BYTES);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = exchange.getResponseBody()) {
            for (int sent = 0; sent < SPEED_BYTES; sent += chunk.length) {
                out.write(chunk, 0, Math.min(chunk.length, SPEED_BYTES - sent));
            }
        }
    }

    static void speedUpload(HttpExchange exchange) throws IOException {
        long received;
        try (InputStream body = exchange.getRequestBody()) {
            received = body.transferTo(OutputStream.nullOutputStream());
        }
        send(exchange, "text/plain", ("size=" + received).getBytes(StandardCharsets.UTF_8));
    }

    static void checkip(HttpExchange exchange) throws IOException {
        if (!String.valueOf(exchange.getRequestHeaders().getFirst("Host")).startsWith("checkip.amazonaws.com")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
        send(exchange, "text/plain", (caller + "\n").getBytes(StandardCharsets.UTF_8));
    }

    static void ipApi(HttpExchange exchange) throws IOException {
        String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
        String answer = "{\"status\":\"success\",\"query\":\"" + caller + "\",\"country\":\"\",\"regionName\":\"\","
                + "\"city\":\"\",\"timezone\":\"\",\"org\":\"\"}";
        send(exchange, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
