/*
 * Posted when billing reports a disconnection: sets purchasing true and disables all three
 * donation buttons, the same writes as ResetAfterConnect.
 */
package es.torrivex.sdk.ui.activity.billing;

public final class ResetAfterDisconnect implements Runnable {
    public final ActivityPurchaseDonations donations;

    public ResetAfterDisconnect(ActivityPurchaseDonations activityPurchaseDonations) {
        this.donations = activityPurchaseDonations;
    }

    @Override
    public void run() {
        this.donations.setPurchasing(true);
        this.donations.setDonation1Enabled(false);
        this.donations.setDonation2Enabled(false);
        this.donations.setDonation3Enabled(false);
    }
}
