/*
 * Gson-mapped table of keyed translations with a fallback text: findTranslation returns the value
 * of the first entry whose key matches the input ignoring case, and otherwise returns
 * predetermined.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class TranslationTable implements Serializable {
    @Expose
    @SerializedName("predetermined")
    private String predetermined;
    @Expose
    @SerializedName("translations")
    private List<TranslationEntry> translations;

    public final String findTranslation(String input) {
        // A null input, a missing or empty list, or no match all lead to predetermined, which may
        // itself be null; entries without a key are skipped.
        if (input != null) {
            List<TranslationEntry> list = this.translations;
            if (list != null && !list.isEmpty()) {
                for (TranslationEntry translationItem : list) {
                    if (translationItem.hasKey() && kotlin.text.StringsKt.equals(translationItem.key, input, true)) {
                        return translationItem.value;
                    }
                }
            }
        }
        return predetermined;
    }

    /**
     * True only when predetermined is non-null and non-empty.
     */
    public final boolean hasPredetermined() {
        String text = this.predetermined;
        if (text != null) {
            if (text.length() != 0) {
                return true;
            }
        }
        return false;
    }
}
