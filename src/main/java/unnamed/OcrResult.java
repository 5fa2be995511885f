package unnamed;

import com.google.gson.JsonPrimitive;

import java.io.Serializable;

/**
 * One line of text recognised in a picture. Travels between screens inside Serializable extras.
 */
public class OcrResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String text;

    public OcrResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * The text as a quoted JSON string, so that a list of lines joined with commas stays
     * unambiguous when a line holds a comma itself.
     */
    public String getEncoded() {
        return new JsonPrimitive(text == null ? "" : text).toString();
    }
}
