/*
 * Holds an amount as a currency code, a micros value and a string form. Each is kept as a String
 * exactly as given, and the getters and setters do no parsing or validation.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Balance {
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    /**
     * This is a String, not a number, so callers must parse it themselves, and a non-numeric value
     * is accepted here.
     */
    @SerializedName("micros")
    @Expose
    private String micros;
    @SerializedName("string")
    @Expose
    private String string;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getMicros() {
        return micros;
    }

    public String getString() {
        return string;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setMicros(String micros) {
        this.micros = micros;
    }

    public void setString(String string) {
        this.string = string;
    }
}
