/*
 * Invokable0 that returns the activity's default view-model factory, reading it from the activity
 * on each call instead of storing it.
 */
package es.torrivex.sdk.ui.activity.billing;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Invokable0;

public final class ViewModelFactoryProvider implements Invokable0 {

    private final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
