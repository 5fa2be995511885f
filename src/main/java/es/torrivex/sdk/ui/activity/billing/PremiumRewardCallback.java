/*
 * Handles the reward from the rewarded ad on the temporary-premium screen: it grants premium,
 * records the grant and leaves the screen.
 */
package es.torrivex.sdk.ui.activity.billing;

import unnamed.PremiumGrant;
import unnamed.PremiumSource;
import unnamed.RewardedAd;
import unnamed.TimeSpan;

public final class PremiumRewardCallback implements RewardedAd.Listener {

    private final ActivityTemporalPremium premium;

    public PremiumRewardCallback(ActivityTemporalPremium premium) {
        this.premium = premium;
    }

    @Override
    public void onRewarded() {
        // The expiry is the current time plus five times TimeSpan.Companion.getMillis(). For
        // example, if that call returned 60000, the grant would end 300000 ms from now.
        premium.getMonetization().premiumStatus.grant(new PremiumGrant(
                PremiumSource.TEMPORAL_PREMIUM,
                System.currentTimeMillis() + TimeSpan.Companion.getMillis() * 5L,
                0, 4, null));
        // The flag is written after the grant and before exit.
        premium.getCritical().putInt("temporal_premium", 1);
        premium.exit();
    }
}
