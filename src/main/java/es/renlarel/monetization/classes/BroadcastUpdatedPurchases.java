/*
 * A broadcast receiver whose onReceive ignores the incoming context and intent and does nothing.
 */
package es.renlarel.monetization.classes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastUpdatedPurchases extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
    }
}
