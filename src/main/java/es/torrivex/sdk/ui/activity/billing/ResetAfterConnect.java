/*
 * Posted when billing reports a connection: sets purchasing true and disables all three donation
 * buttons, the same writes as ResetAfterDisconnect.
 */
package es.torrivex.sdk.ui.activity.billing;

public final class ResetAfterConnect implements Runnable {
    public final ActivityPurchaseDonations donations;

    public ResetAfterConnect(ActivityPurchaseDonations activityPurchaseDonations) {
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
