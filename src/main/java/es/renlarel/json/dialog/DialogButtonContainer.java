package es.renlarel.json.dialog;

import unnamed.rm3;
import unnamed.xz0;

public class DialogButtonContainer{

    @rm3("negative")
    @xz0
    private DialogButton negative;

    @rm3("neutral")
    @xz0
    private DialogButton neutral;

    @rm3("positive")
    @xz0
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
     * True as soon as any one button is valid, checked positive, then neutral, then negative.
     * Other invalid buttons do not make the container invalid.
     */
    public boolean isValid() {
        if(positive != null && positive.isValid()) return true;
        if(neutral != null && neutral.isValid()) return true;
        if(negative != null && negative.isValid()) return true;
        return false;
    }
}
