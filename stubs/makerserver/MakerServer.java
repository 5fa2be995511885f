// Stand-in for the app maker's server (not reachable here). A small working replacement: GET
// serves the files of a folder by path (the promotions file is <folder>/v19/promos/promotions.json),
// POST appends the request body as one line to <folder>/<path>.log, so the analytics events
// (v19/analytics/events), user properties (v19/analytics/profile) and error reports
// (v19/analytics/errors) a run sends can be read afterwards.
// Run: java makerserver.MakerServer <port> <folder>; the app is pointed at it with the system
// property pass2pay.serverUrl=http://127.0.0.1:<port>/.
package makerserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class MakerServer {
    private final HttpServer server;
    private final File folder;

    /** Listens on 127.0.0.1 at the port given (0 picks a free one), serving and storing under folder. */
    public MakerServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            File file = new File(folder, path).getCanonicalFile();
            if (!file.getPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                exchange.sendResponseHeaders(404, -1);
            } else if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = in.readAllBytes();
                }
                File log = new File(file.getPath() + ".log");
                log.getParentFile().mkdirs();
                synchronized (this) {
                    Files.write(log.toPath(), (new String(body, StandardCharsets.UTF_8).replace('\n', ' ') + "\n").getBytes(StandardCharsets.UTF_8),
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                exchange.sendResponseHeaders(200, -1);
            } else if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
                byte[] content = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, content.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(content);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        MakerServer server = new MakerServer(Integer.parseInt(args[0]), new File(args[1]));
        server.start();
        System.out.println(server.getUrl());
    }
}
