// Stand-in for the AI chat service (not reachable here): a small HTTP server on 127.0.0.1 that
// answers the key check (GET /v1/models) and the chat endpoint (POST /v1/chat/completions) in the
// service's format. It knows only the keys it was told of and refuses any other. Its reply is
// built from the request itself: the first JSON object in the system message is the pass
// template, and its text fields are filled, in order, with the lines of the user message.
// The app finds it through the system property "pass2pay.aiServiceUrl" (set by start()).
// Run alone: java standin.ai.AiServiceStandIn PORT KEY...
package standin.ai;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AiServiceStandIn {
    private final HttpServer server;
    private final Set<String> keys = ConcurrentHashMap.newKeySet();
    private volatile boolean failing;

    private AiServiceStandIn(int port, String... keys) throws IOException {
        this.keys.addAll(Arrays.asList(keys));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The model list always holds one fixed entry, unlike the real service's list.
        server.createContext("/v1/models", this::models);
        server.createContext("/v1/chat/completions", this::chat);
        server.start();
    }

    /** Starts on a free port and points the app at it. */
    public static AiServiceStandIn start(String... keys) throws IOException {
        AiServiceStandIn standIn = new AiServiceStandIn(0, keys);
        System.setProperty("pass2pay.aiServiceUrl", standIn.getUrl());
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        AiServiceStandIn standIn = new AiServiceStandIn(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("AI service stand-in at " + standIn.getUrl());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** When set, every chat request is answered with a server error. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void stop() {
        server.stop(0);
    }

    private boolean authorised(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Bearer ") && keys.contains(header.substring(7))) {
            return true;
        }
        send(exchange, 401, error("Incorrect API key provided.", "invalid_request_error", "invalid_api_key"));
        return false;
    }

    private void models(HttpExchange exchange) throws IOException {
        if (!authorised(exchange)) {
            return;
        }
        JsonObject model = new JsonObject();
        model.addProperty("id", "gpt-4o-mini");
        model.addProperty("object", "model");
        model.addProperty("owned_by", "stand-in");
        JsonArray data = new JsonArray();
        data.add(model);
        JsonObject list = new JsonObject();
        list.addProperty("object", "list");
        list.add("data", data);
        send(exchange, 200, list);
    }

    private void chat(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("Method not allowed.", "invalid_request_error", null));
            return;
        }
        if (!authorised(exchange)) {
            return;
        }
        // The 500 is given only while setFailing(true) is in force. After that point no model runs
        // at all.
        if (failing) {
            send(exchange, 500, error("The server had an error while processing your request.", "server_error", null));
            return;
        }
        // The reply is built from this request, so the same request always gets the same content.
        JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement template = new JsonObject();
        Deque<String> lines = new ArrayDeque<>();
        for (JsonElement element : request.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            JsonElement content = message.get("content");
            if (content == null || !content.isJsonPrimitive()) {
                continue;
            }
            if ("system".equals(message.get("role").getAsString())) {
                JsonElement found = firstJsonObject(content.getAsString());
                if (found != null) {
                    template = found;
                }
            } else if ("user".equals(message.get("role").getAsString())) {
                lines.addAll(userLines(content.getAsString()));
            }
        }
        // Worked example: a template {"gate":"x","seat":"y","n":1} and user lines ["12"] give
        // {"gate":"12","seat":"","n":1}. Text fields take lines in order, fields past the last
        // line become "", and non-string values stay as they were.
        fill(template, lines);

        JsonObject reply = new JsonObject();
        reply.addProperty("role", "assistant");
        reply.addProperty("content", template.toString());
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("message", reply);
        choice.addProperty("finish_reason", "stop");
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", "chatcmpl-standin-" + System.nanoTime());
        answer.addProperty("object", "chat.completion");
        answer.addProperty("created", System.currentTimeMillis() / 1000);
        answer.addProperty("model", request.has("model") && !request.get("model").isJsonNull() ? request.get("model").getAsString() : "");
        // The answer carries no usage token counts, which the real service includes.
        answer.add("choices", choices);
        send(exchange, 200, answer);
    }

    /** The user message is the recognised lines as JSON strings joined by commas. */
    private static Deque<String> userLines(String content) {
        Deque<String> lines = new ArrayDeque<>();
        try {
            // For example, content "Gate 12","Seat 4A" parses as a JSON array of two strings.
            // Content that is not JSON strings, such as Gate 12, Seat 4A, falls back to splitting
            // on commas. That split also breaks a single line that holds a comma.
            for (JsonElement line : JsonParser.parseString("[" + content + "]").getAsJsonArray()) {
                lines.add(line.getAsString());
            }
        } catch (RuntimeException notJsonStrings) {
            for (String line : content.split(",")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }

    private static JsonElement firstJsonObject(String text) {
        // Each '{' is tried as a start in turn, and braces are counted to find its end. A balanced
        // span that fails to parse moves on to the next '{'. Braces inside JSON strings are
        // counted too.
        for (int start = text.indexOf('{'); start >= 0; start = text.indexOf('{', start + 1)) {
            int depth = 0;
            for (int i = start; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == '{') {
                    depth++;
                } else if (c == '}' && --depth == 0) {
                    try {
                        return JsonParser.parseString(text.substring(start, i + 1)).getAsJsonObject();
                    } catch (RuntimeException notJson) {
                        break;
                    }
                }
            }
        }
        return null;
    }

    /** Gives each text field, in document order, the next line; fields left over become "". */
    private static void fill(JsonElement element, Deque<String> lines) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isString()) {
                    entry.setValue(new JsonPrimitive(lines.isEmpty() ? "" : lines.poll()));
                } else {
                    fill(entry.getValue(), lines);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                fill(item, lines);
            }
        }
    }

    private static JsonObject error(String message, String type, String code) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", type);
        error.addProperty("code", code);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
