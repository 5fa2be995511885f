/*
 * Runs on the UI thread after KeyValidationTask has stored a valid key: it re-enables the save
 * button, clears any earlier error on the layout and shows the saved message.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import color.dev.com.tangerine.R;

class SavedNotifier implements Runnable {

    private final KeyValidationTask task;

    SavedNotifier(KeyValidationTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.button.setEnabled(true);
        task.listener.layout.setError(null);
        task.listener.activity.getActivityController().setTextFromRes(R.string.saved);
    }
}
