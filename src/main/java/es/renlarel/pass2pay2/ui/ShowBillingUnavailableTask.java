/*
 * Posted by BillingListener when billing is unavailable; shows the notice container that
 * ActivityPurchases hides in onCreate.
 */
package es.renlarel.pass2pay2.ui;

import color.dev.com.tangerine.R;

class ShowBillingUnavailableTask implements Runnable {

    final BillingListener listener;

    ShowBillingUnavailableTask(BillingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.purchases.setViewVisible(R.id.container_billing_not_availiable, true);
    }
}
