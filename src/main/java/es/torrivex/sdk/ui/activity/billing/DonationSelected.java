/*
 * Applies one price reported by billing to the matching donation slot of
 * ActivityPurchaseDonations; the listener posts it to the UI handler.
 */
package es.torrivex.sdk.ui.activity.billing;

import color.dev.com.tangerine.R;
import unnamed.Product;
import unnamed.ProductType;
public final class DonationSelected implements Runnable {
    public final Product product;
    public final ActivityPurchaseDonations purchases;
    /**
     * Price text from onProductPrice, placed on the label's second line.
     */
    public final String message;

    public DonationSelected(Product product, ActivityPurchaseDonations activityPurchaseDonations, String str) {
        this.product = product;
        this.purchases = activityPurchaseDonations;
        this.message = str;
    }

    @Override
    public void run() {
        // The three type checks are independent; a product of any other type changes nothing. For
        // DONACION_1 with message "P", the label becomes the slot 1 button text, a newline, then
        // "P", and the slot is marked selected and disabled.
        if (this.product.getType() == ProductType.DONACION_1) {
            this.purchases.setDonation1Product(this.product);
            this.purchases.setDonation1Label(this.purchases.getText(R.string.app_basic_button_purchase_donation_1) + "\n" + this.message);
            this.purchases.setDonation1Selected(true);
            this.purchases.setDonation1Enabled(false);
        }
        if (this.product.getType() == ProductType.DONACION_2) {
            this.purchases.setDonation2Product(this.product);
            this.purchases.setDonation2Label(this.purchases.getText(R.string.app_basic_button_purchase_donation_2) + "\n" + this.message);
            this.purchases.setDonation2Selected(true);
            this.purchases.setDonation2Enabled(false);
        }
        if (this.product.getType() == ProductType.DONACION_3) {
            this.purchases.setDonation3Product(this.product);
            this.purchases.setDonation3Label(this.purchases.getText(R.string.app_basic_button_purchase_donation_3) + "\n" + this.message);
            this.purchases.setDonation3Selected(true);
            this.purchases.setDonation3Enabled(false);
        }
    }
}
