/*
 * Click listener that does nothing; bindEmptyClick attaches it so a view absorbs taps.
 */
package es.torrivex.sdk.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
