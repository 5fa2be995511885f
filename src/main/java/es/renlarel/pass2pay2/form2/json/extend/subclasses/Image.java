/*
 * Wraps an image URL and a source name for Gson. The class can serialize itself to JSON and report
 * whether it holds a usable URL.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {
    @SerializedName("sourceName")
    @Expose
    private String sourceName;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public Image() {
    }

    public Image(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getJSON() {
        String result;

        try {
            result = new Gson().toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
            result = "{}";
        }

        return result;
    }

    /**
     * Returns true only for a non-null, non-empty URL. A string of spaces still counts.
     */
    public final boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
