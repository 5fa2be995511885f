/*
 * Runs on the UI thread when KeyValidationTask rejects a key: it re-enables the save button that
 * SaveKeyListener disabled and shows the key error on the input layout.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import color.dev.com.tangerine.R;

class ErrorNotifier implements Runnable {
    private final KeyValidationTask task;

    ErrorNotifier(KeyValidationTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.button.setEnabled(true);
        task.listener.layout.setError(task.listener.activity.getResources().getString(R.string.error_key_openai));
    }
}
