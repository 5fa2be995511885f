/*
 * Groups up to three optional dialog buttons read from JSON: negative, neutral and positive.
 */
package es.renlarel.json.dialog;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class DialogButtonContainer{

    @SerializedName("negative")
    @Expose
    private DialogButton negative;

    @SerializedName("neutral")
    @Expose
    private DialogButton neutral;

    @SerializedName("positive")
    @Expose
    private DialogButton positive;


    public DialogButton getNegative() {
        return negative;
    }

    public DialogButton getNeutral() {
        return neutral;
    }

    public DialogButton getPositive() {
        return positive;
    }

    /**
     * One valid button is enough. For example, a null positive, an invalid neutral and a valid
     * negative still give true, so each button must still be checked on its own before it is
     * shown.
     */
    public boolean isValid() {
        if(positive != null && positive.isValid()) return true;
        if(neutral != null && neutral.isValid()) return true;
        if(negative != null && negative.isValid()) return true;
        return false;
    }
}
