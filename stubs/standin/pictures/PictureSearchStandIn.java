// Stand-in for the picture-search service (the Unsplash API, not reachable here): a small HTTP
// server on 127.0.0.1 that searches a folder of pictures by file name. It answers
//   GET /search/photos?query=Q   the pictures whose name holds a word of Q, as a search answer;
//   GET /photos/{name}/download  {"url": the file's link};
//   GET /files/{name}            the picture itself.
// The app finds it through the system property "unsplash.api.root" (set by start()).
// Run alone: java standin.pictures.PictureSearchStandIn PORT FOLDER
package standin.pictures;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

public final class PictureSearchStandIn {
    private final HttpServer server;
    private final File folder;
    private final String root;

    private PictureSearchStandIn(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/search/photos", this::search);
        server.createContext("/photos/", this::download);
        server.createContext("/files/", this::file);
        server.start();
    }

    /** Starts on a free port and points the app at it. */
    public static PictureSearchStandIn start(File folder) throws IOException {
        PictureSearchStandIn standIn = new PictureSearchStandIn(0, folder);
        System.setProperty("unsplash.api.root", standIn.root);
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * No Client-ID authorisation is checked here, though the Unsplash API requires one.
     */
    private void search(HttpExchange exchange) throws IOException {
        String query = "";
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith("query=")) {
                    query = URLDecoder.decode(pair.substring(6), "UTF-8").toLowerCase(Locale.ROOT);
                }
            }
        }
        JsonArray results = new JsonArray();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (matches(file.getName().toLowerCase(Locale.ROOT), query)) {
                    results.add(photo(file.getName()));
                }
            }
        }
        JsonObject answer = new JsonObject();
        // All matches come back in one answer with no paging: total is the count of results
        // returned and there is no total_pages. Unsplash pages its results instead.
        answer.addProperty("total", results.size());
        answer.add("results", results);
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static boolean matches(String name, String query) {
        // Matching is by file name: the query "red car" splits into "red" and "car", and any name
        // containing either matches, such as "scarf.jpg". An empty query matches nothing.
        for (String word : query.split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty() && name.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each result holds only an id, urls.regular, links and a user, far fewer fields than an
     * Unsplash photo. The user named is the folder.
     */
    private JsonObject photo(String name) {
        JsonObject urls = new JsonObject();
        urls.addProperty("regular", root + "files/" + name);
        JsonObject links = new JsonObject();
        links.addProperty("html", root + "files/" + name);
        links.addProperty("download_location", root + "photos/" + name + "/download");
        JsonObject userLinks = new JsonObject();
        userLinks.addProperty("html", root);
        JsonObject user = new JsonObject();
        user.addProperty("name", folder.getName());
        user.add("links", userLinks);
        JsonObject photo = new JsonObject();
        photo.addProperty("id", name);
        photo.add("urls", urls);
        photo.add("links", links);
        photo.add("user", user);
        return photo;
    }

    private void download(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring("/photos/".length(), path.length() - "/download".length());
        if (!path.endsWith("/download") || !new File(folder, name).isFile()) {
            send(exchange, 404, "application/json", "{\"errors\":[\"Not found\"]}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("url", root + "files/" + name);
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        // Any file not ending in .png is sent as image/jpeg.
        String type = file.getName().endsWith(".png") ? "image/png" : "image/jpeg";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        PictureSearchStandIn standIn = new PictureSearchStandIn(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("picture search on " + standIn.root);
    }
}
