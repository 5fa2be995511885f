/*
 * Holds an amount as a currency code and a micros value, both strings. Unlike Balance it has no
 * display string field, and nothing here converts or checks either value.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FaceValue {
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("micros")
    @Expose
    private String micros;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getMicros() {
        return micros;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setMicros(String micros) {
        this.micros = micros;
    }
}
