/*
 * Serialises a ChatRequest's model, temperature, token limit and messages into a JSON body that
 * asks for a JSON-object reply. It then opens a connection through GptApi.open and writes the
 * body. The returned connection goes to ChatClient.send, which reads the reply and disconnects.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Turns a ChatRequest into a sent POST to the service's chat endpoint, authorised with the key.
 * The reply is read by ChatClient.
 */
public class ChatRequestFactory {

    public static HttpURLConnection build(String key, ChatRequest request) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("model", request.getModel());
        body.addProperty("temperature", request.getTemperature());
        body.addProperty("max_tokens", request.getMaxTokens());
        JsonObject format = new JsonObject();
        format.addProperty("type", "json_object");
        body.add("response_format", format);
        JsonArray messages = new JsonArray();
        for (ChatMessage message : request.getMessages()) {
            JsonObject item = new JsonObject();
            item.addProperty("role", message.getRole().getApiName());
            // A picture message is sent as a one-part content array of type image_url that holds
            // the data URL; any text the message also has is not sent.
            if (message.getImageUrl() != null) {
                JsonObject imageUrl = new JsonObject();
                imageUrl.addProperty("url", message.getImageUrl());
                JsonObject part = new JsonObject();
                part.addProperty("type", "image_url");
                part.add("image_url", imageUrl);
                JsonArray parts = new JsonArray();
                parts.add(part);
                item.add("content", parts);
            } else {
                item.addProperty("content", message.getContent() == null ? "" : message.getContent());
            }
            messages.add(item);
        }
        body.add("messages", messages);

        HttpURLConnection connection = GptApi.open("/v1/chat/completions", key);
        // setDoOutput must come before getOutputStream below, or that call fails.
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            // Writing the body here sends the request, so the caller must not change the method or
            // headers on the returned connection afterwards.
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }
}
