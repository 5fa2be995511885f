/*
 * Invokable0 that returns the activity's view-model store, looked up from the activity each time
 * it is invoked.
 */
package es.torrivex.sdk.ui.activity.billing;

import androidx.activity.ComponentActivity;

import unnamed.Invokable0;
import unnamed.ModelStore;

public final class ViewModelStoreProvider implements Invokable0 {

    private final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final ModelStore invoke() {
        return this.activity.getViewModelStore();
    }

}
