package unnamed;

import android.app.Activity;

/**
 * One action of the settings block's developer list: its label and what it does.
 */
public interface DeveloperAction {
    void triggerCrash(Activity activity);

    String getText();
}
