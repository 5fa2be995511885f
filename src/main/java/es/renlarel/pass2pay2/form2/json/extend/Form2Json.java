/*
 * Extends Base2 with three exposed string fields whose JSON keys match their Java names, so one
 * parse fills both the inherited fields and these. Only the URL getter changes its value, moving
 * one fixed prefix onto a different base.
 */
package es.renlarel.pass2pay2.form2.json.extend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Form2Json extends Base2 {
    @SerializedName(value="pass2pay_url")       @Expose private String pass2pay_url;
    @SerializedName(value="pass2pay_type")      @Expose private String pass2pay_type;
    @SerializedName(value="pass2pay_date")      @Expose private String pass2pay_date;

    public String getPass2pay_date() {
        return pass2pay_date;
    }

    public String getPass2pay_type() {
        return pass2pay_type;
    }

    public String getPass2pay_url() {
        try {
            // The checked prefix is exactly 48 characters long, so substring(48) keeps the whole
            // tail after it; other values and null are returned as stored.
            if ((pass2pay_url != null) && (pass2pay_url.startsWith("https://www.android.com/payapp/savetoandroidpay/"))) return "https://pay.google.com/gp/v/save/" + pass2pay_url.substring(48);
        } catch (Throwable ignored) {}
        return pass2pay_url;
    }

    public void setPass2pay_date(String pass2pay_date) {
        this.pass2pay_date = pass2pay_date;
    }

    public void setPass2pay_type(String pass2pay_type) {
        this.pass2pay_type = pass2pay_type;
    }

    public void setPass2pay_url(String pass2pay_url) {
        this.pass2pay_url = pass2pay_url;
    }
}
