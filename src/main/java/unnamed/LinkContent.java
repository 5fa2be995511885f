/*
 * Gson-mapped link with a url and translated text. hasValidUrl accepts only a non-empty url
 * starting with "http" together with text that has a predetermined translation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LinkContent implements Serializable {
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("text")
    private TranslationTable text;

    public final TranslationTable getText() {
        final TranslationTable text = this.text;
        // Throws if text was never set, so check hasValidUrl first.
        Intrinsics.checkNotNull(text);
        return text;
    }

    public final boolean hasValidUrl() {
        final CharSequence url = this.url;
        if (url != null && url.length() != 0 && kotlin.text.StringsKt.startsWith(this.url, "http", false)) {
            final TranslationTable text = this.text;
            return text != null && text.hasPredetermined();
        }
        return false;
    }
}
