/*
 * Reacts to a check box change. When a tracking name is set, it logs an event_button_click event
 * through the application's logger, with that name as "value". It then passes the new state to an
 * optional callback.
 */
package es.torrivex.sdk.activity;

import android.content.Context;
import android.widget.CompoundButton;

import es.torrivex.api.application.ApplicationBase;

import unnamed.BoolCallback;
import unnamed.EventParam;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final BoolCallback callback;
    final ActivityViewHelper helper;
    final String name;

    CheckChangeListener(String name, ActivityViewHelper helper, BoolCallback callback) {
        this.name = name;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.name != null) {
            // If the helper resolves no context, no event is logged, but the callback below still
            // runs.
            Context context = this.helper.getContext();
            if (context != null) {
                ApplicationBase.companion.getLoggerOrDefault(context)
                        .logEvent("event_button_click", new EventParam("value", this.name));
            }
        }
        BoolCallback boolCallback = this.callback;
        if (boolCallback != null) {
            boolCallback.onResult(isChecked);
        }
    }
}
