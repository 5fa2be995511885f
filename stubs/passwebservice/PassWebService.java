// Stand-in for a pass issuer's web service (the PassKit web service protocol): answers
// GET /v1/passes/{passTypeIdentifier}/{serialNumber} with the newer .pkpass it holds for that
// serial (200), 401 for a wrong "ApplePass <token>", 304 when the caller's If-Modified-Since is
// not older than the held version, and 404 for any other pass.
// Run: java passwebservice.PassWebService <port> <folder of .pkpass files>; the app is pointed at
// it with the system property pass2pay.passWebServiceUrl=http://127.0.0.1:<port>.
package passwebservice;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PassWebService {

    private static class HeldPass {
        final String token;
        final byte[] pkpass;
        final long lastModified;

        HeldPass(String token, byte[] pkpass, long lastModified) {
            this.token = token;
            this.pkpass = pkpass;
            this.lastModified = lastModified;
        }
    }

    private final Map<String, HeldPass> passes = new ConcurrentHashMap<>();
    private final HttpServer server;

    /**
     * Listens on 127.0.0.1 at the port given (0 picks a free one).
     */
    public PassWebService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Only the pass-download path of the protocol is served: device registration and log
        // requests find no context and get the server's default 404.
        server.createContext("/v1/passes/", this::handle);
    }

    /**
     * Holds a pass; its type, serial and token are read from the pass.json inside.
     */
    public void putPass(byte[] pkpass) throws IOException {
        JsonObject json = readPassJson(pkpass);
        // The pass's last-modified time is when putPass ran, not a time taken from the pass. It is
        // cut to whole seconds because HTTP dates carry no milliseconds, so an If-Modified-Since
        // that echoes this Last-Modified gets 304.
        passes.put(json.get("passTypeIdentifier").getAsString() + "/" + json.get("serialNumber").getAsString(),
                new HeldPass(json.get("authenticationToken").getAsString(), pkpass, System.currentTimeMillis() / 1000 * 1000));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestURI().getPath().substring("/v1/passes/".length());
            HeldPass pass = passes.get(key);
            // Requests other than GET get 404 here, whatever the path.
            if (!"GET".equals(exchange.getRequestMethod()) || pass == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (!("ApplePass " + pass.token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.sendResponseHeaders(401, -1);
                return;
            }
            String since = exchange.getRequestHeaders().getFirst("If-Modified-Since");
            if (since != null && parseHttpDate(since) >= pass.lastModified) {
                exchange.sendResponseHeaders(304, -1);
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", "application/vnd.apple.pkpass");
            exchange.getResponseHeaders().add("Last-Modified", java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
                    .format(java.time.Instant.ofEpochMilli(pass.lastModified).atZone(java.time.ZoneOffset.UTC)));
            exchange.sendResponseHeaders(200, pass.pkpass.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pass.pkpass);
            }
        } finally {
            exchange.close();
        }
    }

    private static long parseHttpDate(String date) {
        try {
            return java.time.ZonedDateTime.parse(date, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return Long.MIN_VALUE;
        }
    }

    private static JsonObject readPassJson(byte[] pkpass) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(pkpass))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().equals("pass.json")) {
                    return JsonParser.parseReader(new InputStreamReader(zip, StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
        }
        throw new IOException("No pass.json in the pass");
    }

    public static void main(String[] args) throws IOException {
        PassWebService service = new PassWebService(Integer.parseInt(args[0]));
        File[] files = new File(args[1]).listFiles((dir, name) -> name.endsWith(".pkpass"));
        if (files != null) {
            for (File file : files) {
                service.putPass(Files.readAllBytes(file.toPath()));
            }
        }
        service.start();
        System.out.println("Pass web service at " + service.getUrl());
    }
}
