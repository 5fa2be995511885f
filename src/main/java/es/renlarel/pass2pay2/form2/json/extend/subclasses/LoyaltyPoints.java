/*
 * Pairs a display label with a nested Balance, so the points amount arrives as a Balance object
 * holding a currency code, micros and a string. getBalance returns null if that object was absent.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyPoints {
    @SerializedName("balance")
    @Expose
    private Balance balance;
    @SerializedName("label")
    @Expose
    private String label;

    public Balance getBalance() {
        return balance;
    }

    public String getLabel() {
        return label;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
