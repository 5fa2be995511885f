/*
 * Acts as a broadcast receiver whose onReceive has an empty body, so every intent delivered to it
 * is ignored.
 */
package es.torrivex.sdk.monetization.billing.classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BroadcastUpdatedPurchases extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
    }
}
