package es.torrivex.sdk.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import unnamed.LogCategory;

/**
 * A base activity capable of launching another activity for result and dispatching the result
 * to a registered callback.
 *
 * <p>This class registers a {@link ResultLauncher} in
 * {@link #onCreate(Bundle)} and forwards its result to the
 * {@link ActivityThemed.ActivityResultListener} previously set via
 * {@link #launchForResult(Intent, ActivityResultListener)}.</p>
 */
@SuppressWarnings("unused")
public abstract class ActivityResultable extends ActivityThemed {

    /** Listener called when an activity result is received. */
    private ActivityResultListener resultCallback;

    /** Launcher used to start an activity and get the result. */
    private ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Dispatches an {@link ActivityResult} to the configured callback.
     *
     * @param result the result received from the launched activity
     */
    private static void dispatchResult(ActivityResultable activity, ActivityResult result) {
        // Exceptions from the callback are logged under SDK and not rethrown. A null result or a
        // missing callback is ignored.
        try{
            ActivityResultListener resultCallback = activity.resultCallback;
            if ((result != null) && (resultCallback != null)) {
                resultCallback.onResult(result);
            }
        }
        catch (Throwable throwable) {
            activity.getLogger().logError(LogCategory.SDK, null, throwable);
        }
    }

    /**
     * Launches an activity for result and registers a callback that will receive the result.
     *
     * @param to the intent to launch
     * @param callback the listener that receives the result
     */
    public final void launchForResult(Intent to, ActivityResultListener callback) {
        // The callback is replaced even when nothing is launched. Any later result goes to the
        // most recent callback.
        this.resultCallback = callback;
        // The launcher is null if registration failed in onCreate or after onDestroy. The call is
        // then a no-op.
        if (this.resultLauncher != null && to != null) {
            resultLauncher.launch(to);
        }
    }

    /**
     * Registers the result contract and launcher used by
     * {@link #launchForResult(Intent, ActivityResultListener)}.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forward results to the registered callback
        try {
            ActivityResultable instance = this;
            // AndroidX requires result launchers to be registered before the activity is started,
            // so this stays in onCreate.
            resultLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    (result) -> dispatchResult(instance, result)
            );
        }
        catch (Throwable throwable) {
            getLogger().logError(LogCategory.SDK, "Fallo cargando activity result launcher", throwable);
        }
    }

    /**
     * Unregisters the launcher and clears the reference to the result callback, if any.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregister the launcher
            if (resultLauncher != null) resultLauncher.unregister();
            // Cleared so any later launchForResult does nothing.
            resultLauncher = null;
            // Remove listener
            if(resultCallback != null) resultCallback = null;
        } catch (Throwable t) {
            getLogger().logError(LogCategory.SDK, null, t);
        }
    }

}
