package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A promo pop-up from the remote config (key PreferenceKeys.promosKey(), an array of these): texts
 * per language, a link, a badge image (data URI) and the time it runs.
 */
public final class PromoItem {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("start")
    private long start;
    @Expose
    @SerializedName("end")
    private long end;
    @Expose
    @SerializedName("title")
    private TranslationTable title;
    @Expose
    @SerializedName("text")
    private TranslationTable text;
    @Expose
    @SerializedName("promo")
    private TranslationTable promo;
    @Expose
    @SerializedName("url")
    private TranslationTable url;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("cancelable")
    private Boolean cancelable;

    /** Within its time; an unset end never ends. */
    public final boolean isActive() {
        long now = System.currentTimeMillis();
        return start <= now && (end == 0 || now < end);
    }

    public final String getTitle(String language) {
        return title == null ? "" : StringUtils.nullToEmpty(title.findTranslation(language));
    }

    public final String getText(String language) {
        return text == null ? "" : StringUtils.nullToEmpty(text.findTranslation(language));
    }

    public final String getPromo(String language) {
        return promo == null ? "" : StringUtils.nullToEmpty(promo.findTranslation(language));
    }

    public final String getLinkUrl(String language) {
        return url == null ? "" : StringUtils.nullToEmpty(url.findTranslation(language));
    }

    public final Boolean isCancelable() {
        return cancelable;
    }
}
