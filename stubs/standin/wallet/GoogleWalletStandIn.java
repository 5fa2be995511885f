// Stand-in for Google Wallet's REST API and its OAuth token endpoint (not reachable here): a small
// HTTP server on 127.0.0.1.
// - POST /token takes the service account's signed assertion (jwt-bearer grant, audience Google's
//   token URL as the auth library sets it), checks its RS256
//   signature against the public key it was given, and answers an access token.
// - GET /walletobjects/v1/{resource}/{id} and POST /walletobjects/v1/{resource} (flightClass,
//   loyaltyObject, …) need that token; it keeps what was inserted and answers 404 for an unknown
//   id, 409 for an id inserted before, 400 for a field it rejects (a missing id or class, a class
//   id of an object with no such class, a colour that is no #rrggbb, an airline code that is not
//   the two characters of an IATA code), each with the API's error JSON.
// The app finds it through pass2pay.google.rootUrl = getRootUrl() and the token_uri of its
// service-account key = getTokenUrl().
// Run alone: java standin.wallet.GoogleWalletStandIn PORT PUBLIC_KEY.pem
package standin.wallet;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public final class GoogleWalletStandIn {
    private static final String API = "/walletobjects/v1/";

    private final HttpServer server;
    private final RSAPublicKey serviceAccountKey;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** resource ("flightClass") → id → JSON */
    private final Map<String, Map<String, JsonObject>> items = new ConcurrentHashMap<>();

    private GoogleWalletStandIn(int port, RSAPublicKey serviceAccountKey) throws IOException {
        this.serviceAccountKey = serviceAccountKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/token", this::token);
        server.createContext(API, this::api);
        server.start();
    }

    public static GoogleWalletStandIn start(int port, RSAPublicKey serviceAccountKey) throws IOException {
        return new GoogleWalletStandIn(port, serviceAccountKey);
    }

    public static void main(String[] args) throws Exception {
        String pem = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.US_ASCII);
        byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        GoogleWalletStandIn standIn = start(Integer.parseInt(args[0]), key);
        System.out.println("Google Wallet stand-in: root URL " + standIn.getRootUrl() + ", token URL " + standIn.getTokenUrl());
    }

    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String getTokenUrl() {
        return getRootUrl() + "token";
    }

    /** What was inserted under resource ("flightObject") with this id, or null. */
    public JsonObject get(String resource, String id) {
        return items.computeIfAbsent(resource, r -> new ConcurrentHashMap<>()).get(id);
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        String assertion = null;
        for (String pair : read(exchange).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals("assertion")) assertion = URLDecoder.decode(kv[1], "UTF-8");
        }
        try {
            JWT.require(Algorithm.RSA256(serviceAccountKey, null)).withAudience("https://oauth2.googleapis.com/token").build().verify(assertion);
        } catch (Exception e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            error.addProperty("error_description", "Invalid JWT Signature.");
            send(exchange, 400, error);
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", 3600);
        answer.addProperty("token_type", "Bearer");
        send(exchange, 200, answer);
    }

    private void api(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
            send(exchange, 401, error(401, "Request had invalid authentication credentials.", "UNAUTHENTICATED"));
            return;
        }
        String[] path = exchange.getRequestURI().getPath().substring(API.length()).split("/", 2);
        Map<String, JsonObject> stored = items.computeIfAbsent(path[0], r -> new ConcurrentHashMap<>());
        if (exchange.getRequestMethod().equals("GET") && path.length == 2) {
            JsonObject item = stored.get(URLDecoder.decode(path[1], "UTF-8"));
            if (item == null) {
                send(exchange, 404, error(404, "Resource not found: " + path[1], "NOT_FOUND"));
            } else {
                send(exchange, 200, item);
            }
        } else if (exchange.getRequestMethod().equals("POST") && path.length == 1) {
            JsonObject item = JsonParser.parseString(read(exchange)).getAsJsonObject();
            String rejected = reject(path[0], item);
            String id = item.has("id") ? item.get("id").getAsString() : null;
            if (rejected != null) {
                send(exchange, 400, error(400, rejected, "INVALID_ARGUMENT"));
            } else if (stored.putIfAbsent(id, item) != null) {
                send(exchange, 409, error(409, "Resource already exists: " + id, "ALREADY_EXISTS"));
            } else {
                System.out.println("Google Wallet stand-in: inserted " + path[0] + " " + item);
                send(exchange, 200, item);
            }
        } else {
            send(exchange, 404, error(404, "Method not found.", "NOT_FOUND"));
        }
    }

    /** The message of the API's 400 for this item, or null when it is accepted. */
    private String reject(String resource, JsonObject item) {
        if (!item.has("id") || !item.get("id").getAsString().matches("\\d+\\.[\\w.-]+")) {
            return "Invalid resource id: " + item.get("id");
        }
        if (resource.endsWith("Object")) {
            String classResource = resource.replace("Object", "Class");
            if (!item.has("classId") || get(classResource, item.get("classId").getAsString()) == null) {
                return "Invalid classId: " + item.get("classId") + " is not a " + classResource;
            }
        }
        if (item.has("hexBackgroundColor") && !item.get("hexBackgroundColor").getAsString().matches("#[0-9a-fA-F]{6}")) {
            return "Invalid hexBackgroundColor: " + item.get("hexBackgroundColor");
        }
        JsonObject header = item.getAsJsonObject("flightHeader");
        JsonObject carrier = header == null ? null : header.getAsJsonObject("carrier");
        if (carrier != null && carrier.has("carrierIataCode") && !carrier.get("carrierIataCode").getAsString().matches("[A-Za-z0-9]{2}")) {
            return "Invalid value for field flightHeader.carrier.carrierIataCode: " + carrier.get("carrierIataCode");
        }
        return null;
    }

    private static JsonObject error(int code, String message, String status) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("status", status);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    static String read(HttpExchange exchange) throws IOException {
        StringBuilder text = new StringBuilder();
        InputStream body = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(body);
        }
        try (InputStreamReader reader = new InputStreamReader(body, StandardCharsets.UTF_8)) {
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) > 0) text.append(buffer, 0, n);
        }
        return text.toString();
    }

    static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
