/*
 * One language-tagged text read from JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A text in one language.
 */
public final class TranslationEntry implements Serializable {
    @Expose
    @SerializedName("language")
    public String key;
    @Expose
    @SerializedName("text")
    public String value;

    /**
     * True only with a non-empty language and a non-null text; an empty text still counts.
     */
    public final boolean hasKey() {
        return key != null && key.length() != 0 && value != null;
    }
}
