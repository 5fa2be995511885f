/*
 * Holds a reservation's confirmation code, which Gson maps to the JSON key "confirmationCode"; the
 * getter returns null when the JSON had no such key.
 */
package es.renlarel.pass2pay2.form2.json.extend.subclasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReservationInfo {
    @SerializedName("confirmationCode")
    @Expose
    private String confirmationCode;

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }
}
