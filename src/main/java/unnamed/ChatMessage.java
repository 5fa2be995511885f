package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * One message of a chat request: a text, or a picture sent as a JPEG data URL.
 */
public class ChatMessage {
    private final MessageRole role;
    private String content;
    private String imageUrl;

    public ChatMessage(MessageRole role) {
        this.role = role;
    }

    public ChatMessage(String content, MessageRole role) {
        this.role = role;
        this.content = content;
    }

    public ChatMessage(Bitmap bitmap, MessageRole role) {
        this.role = role;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        this.imageUrl = "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MessageRole getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }

    /** The picture as a data URL, or null for a text message. */
    public String getImageUrl() {
        return imageUrl;
    }
}
