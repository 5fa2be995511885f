package es.renlarel.pass2pay2.ui.load.gpt;

import unnamed.GptApi;
import unnamed.GptKeyStorage;

/**
 * Runs on a worker thread and touches views only through runOnUiThread.
 */
class KeyValidationTask implements Runnable {
    final String key;
    final SaveKeyListener listener;

    KeyValidationTask(SaveKeyListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }


    @Override
    public void run() {
        // The key is stored only after validation succeeds, so an invalid key leaves the stored
        // one unchanged.
        if (GptApi.isValidKey(key)) {
            // La clave es válida, guardarla
            new GptKeyStorage(listener.activity.getActivity()).save(key);

            // The key is saved even when the activity is finishing. Only the UI notification is
            // skipped.
            if (!listener.activity.isFinishing()) {
                // Notificar del resultado en el hilo UI
                listener.activity.runOnUiThread(new SavedNotifier(this));
            }
        } else {
            if (!listener.activity.isFinishing()) {
                // Notificar del resultado en el hilo UI
                listener.activity.runOnUiThread(new ErrorNotifier(this));
            }
        }
    }
}
