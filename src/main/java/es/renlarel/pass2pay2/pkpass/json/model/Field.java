/*
 * Holds one content field of a pass: the key used to look it up, the label describing it, the
 * value shown on screen, and formatting hints. Gson fills the fields marked @Expose. Most text
 * getters return "" instead of null, so callers such as PKPass.getField can compare and display
 * them without null checks; getDateStyle and getTimeStyle are the exceptions and may return null.
 */
package es.renlarel.pass2pay2.pkpass.json.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Un field es uno de los campos de contenido del pase. Con esta clase podremos recuperar el valor que va en pantalla (value),
 * el label (que es el texto que describe el valor), y otros datos como textAlignment
 */
@SuppressWarnings("UnusedDeclaration")
public class Field {
    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;
    @Expose
    @SerializedName("dateStyle")
    private String dateStyle;
    /**
     * Stays false when the JSON leaves it out, since a primitive boolean has no null.
     */
    @Expose
    @SerializedName("ignoresTimeZone")
    private boolean ignoresTimeZone;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("textAlignment")
    private String textAlignment;
    @Expose
    @SerializedName("timeStyle")
    private String timeStyle;
    @Expose
    @SerializedName("value")
    private String value;

    // Getters y cia
    public String getCurrencyCode() {
        return (currencyCode == null) ? "" : currencyCode;
    }

    /**
     * Unlike the other text getters, may return null when the JSON has no dateStyle.
     */
    public String getDateStyle() {
        return dateStyle;
    }

    /**
     * Returns "" for a missing key, which PKPass.getField relies on when it lowercases and
     * compares keys.
     */
    public String getKey() {
        return (key != null) ? key : "";
    }

    public String getLabel() {
        return (label == null) ? "" : label;
    }

    public String getTextAlignment() {
        return (textAlignment == null) ? "" : textAlignment;
    }

    /**
     * May return null, like getDateStyle.
     */
    public String getTimeStyle() {
        return timeStyle;
    }

    public String getValue() {
        return (value == null) ? "" : value;
    }

    public boolean isIgnoresTimeZone() {
        return ignoresTimeZone;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDateStyle(String dateStyle) {
        this.dateStyle = dateStyle;
    }

    public void setIgnoresTimeZone(boolean ignoresTimeZone) {
        this.ignoresTimeZone = ignoresTimeZone;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextAlignment(String textAlignment) {
        this.textAlignment = textAlignment;
    }

    public void setTimeStyle(String timeStyle) {
        this.timeStyle = timeStyle;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
