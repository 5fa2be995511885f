/*
 * Supplies view-model creation extras, preferring a producer given by the caller and falling back
 * to the activity's default extras.
 */
package es.torrivex.sdk.ui.activity.billing;

import androidx.activity.ComponentActivity;

import unnamed.CreationData;
import unnamed.Invokable0;

public final class CreationExtrasProvider implements Invokable0 {

    private final Invokable0 extrasProducer;
    private final ComponentActivity activity;

    public CreationExtrasProvider(Invokable0 extrasProducer, ComponentActivity componentActivity) {
        this.extrasProducer = extrasProducer;
        this.activity = componentActivity;
    }

    @Override
    public final CreationData invoke() {
        Invokable0 producer = this.extrasProducer;
        // The activity's default extras are used both when there is no producer and when the
        // producer returns null.
        if (producer != null) {
            CreationData extras = (CreationData) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
