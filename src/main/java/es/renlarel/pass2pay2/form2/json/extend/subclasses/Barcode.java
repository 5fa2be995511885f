/*
 * Carries a barcode's type, value and alternate text as strings that Gson maps to the matching
 * JSON keys. The class only stores them and does not check that the type and value fit together.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Barcode {
    @SerializedName("alternateText")
    @Expose
    private String alternateText;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("value")
    @Expose
    private String value;

    public String getAlternateText() {
        return alternateText;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setAlternateText(String alternateText) {
        this.alternateText = alternateText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
