// Stand-in for Huawei Wallet's server (not reachable here): a small HTTP server on 127.0.0.1.
// - POST /oauth2/v3/token (client_credentials) answers an access token for the app id and secret
//   it was given, and error 1101 for any other.
// - POST /hmspass/v1/{type}/model and /hmspass/v1/{type}/instance need that token; it keeps the
//   models (by passStyleIdentifier) and instances (by serialNumber) it receives and answers 400
//   for a missing id or pass type, 404 for an instance of an unknown model, 409 for an id it
//   already holds.
// The app finds it through pass2pay.huawei.baseUrl = getBaseUrl().
// Run alone: java standin.wallet.HuaweiWalletStandIn PORT APP_ID APP_SECRET
package standin.wallet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps issued tokens, models and instances only in memory for the life of the server; a token is
 * never removed, whatever expires_in says, and getModels and getInstances hand back the live maps,
 * so a test can inspect what was posted.
 */
public final class HuaweiWalletStandIn {
    private final HttpServer server;
    private final String appId;
    private final String appSecret;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> models = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> instances = new ConcurrentHashMap<>();

    private HuaweiWalletStandIn(int port, String appId, String appSecret) throws IOException {
        this.appId = appId;
        this.appSecret = appSecret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth2/v3/token", this::token);
        server.createContext("/hmspass/v1/", this::pass);
        server.start();
    }

    public static HuaweiWalletStandIn start(int port, String appId, String appSecret) throws IOException {
        return new HuaweiWalletStandIn(port, appId, appSecret);
    }

    public static void main(String[] args) throws IOException {
        HuaweiWalletStandIn standIn = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("Huawei Wallet stand-in: base URL " + standIn.getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Map<String, JsonObject> getModels() {
        return models;
    }

    public Map<String, JsonObject> getInstances() {
        return instances;
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : read(exchange).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        JsonObject answer = new JsonObject();
        if (!"client_credentials".equals(form.get("grant_type")) || !appId.equals(form.get("client_id"))
                || !appSecret.equals(form.get("client_secret"))) {
            answer.addProperty("error", 1101);
            answer.addProperty("error_description", "invalid client");
            send(exchange, 400, answer);
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", 3600);
        answer.addProperty("token_type", "Bearer");
        send(exchange, 200, answer);
    }

    private void pass(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
            send(exchange, 401, status(401, "invalid access token"));
            return;
        }
        String[] path = exchange.getRequestURI().getPath().substring("/hmspass/v1/".length()).split("/");
        if (!exchange.getRequestMethod().equals("POST") || path.length != 2) {
            send(exchange, 404, status(404, "not found"));
            return;
        }
        JsonObject pass = JsonParser.parseString(read(exchange)).getAsJsonObject();
        String styleId = text(pass, "passStyleIdentifier");
        if (text(pass, "passTypeIdentifier") == null || styleId == null) {
            send(exchange, 400, status(400, "passTypeIdentifier and passStyleIdentifier are required"));
        } else if (path[1].equals("model")) {
            keep(exchange, models, styleId, pass);
        } else if (path[1].equals("instance")) {
            if (!models.containsKey(styleId)) {
                send(exchange, 404, status(404, "no model " + styleId));
            } else if (text(pass, "serialNumber") == null) {
                send(exchange, 400, status(400, "serialNumber is required"));
            } else {
                keep(exchange, instances, text(pass, "serialNumber"), pass);
            }
        } else {
            send(exchange, 404, status(404, "not found"));
        }
    }

    private static void keep(HttpExchange exchange, Map<String, JsonObject> store, String id, JsonObject pass) throws IOException {
        if (store.putIfAbsent(id, pass) != null) {
            send(exchange, 409, status(409, id + " already exists"));
        } else {
            System.out.println("Huawei Wallet stand-in: kept " + exchange.getRequestURI().getPath() + " " + pass);
            send(exchange, 201, pass);
        }
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static JsonObject status(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("errorCode", code);
        status.addProperty("errorMessage", message);
        return status;
    }

    private static String read(HttpExchange exchange) throws IOException {
        return GoogleWalletStandIn.read(exchange);
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        GoogleWalletStandIn.send(exchange, code, body);
    }
}
