/*
 * Task that offers the one-time purchase: it enables the single-purchase button and labels it with
 * the resource text, a line break and the price.
 */
package es.renlarel.pass2pay2.ui;

import color.dev.com.tangerine.R;

class SinglePurchaseButtonUpdate implements Runnable {

    final BillingListener listener;
    final String price;
    final String productId;

    SinglePurchaseButtonUpdate(BillingListener listener, String price, String productId) {
        this.listener = listener;
        this.price = price;
        this.productId = productId;
    }

    @Override
    public void run() {
        // Users who already own the pro purchase keep the button disabled and without a click
        // handler.
        if (!listener.purchases.hasProPurchase()) {
            listener.uniqueButton.setEnabled(true);
            listener.uniqueButton.setText(listener.purchases.getResources().getString(R.string.sub_compra_unica2) + "\n" + price);
            listener.purchases.setClickListener(R.id.button_compra_unica, new SinglePurchaseClickListener(this));
        }
    }
}
