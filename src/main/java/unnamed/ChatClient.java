package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Reads the service's answer to a sent chat request. The flag is set when the service refused
 * the request (any status other than 200); otherwise the label is the first choice's message
 * text, or null when the answer holds none.
 */
public class ChatClient {

    public static FlaggedText send(HttpURLConnection connection) throws IOException {
        try {
            if (connection.getResponseCode() != 200) {
                return new FlaggedText(true, null);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject answer = JsonParser.parseReader(reader).getAsJsonObject();
                JsonArray choices = answer.getAsJsonArray("choices");
                if (choices == null || choices.size() == 0) {
                    return new FlaggedText(false, null);
                }
                JsonObject message = choices.get(0).getAsJsonObject().getAsJsonObject("message");
                JsonElement content = message == null ? null : message.get("content");
                return new FlaggedText(false, content == null || content.isJsonNull() ? null : content.getAsString());
            }
        } finally {
            connection.disconnect();
        }
    }
}
