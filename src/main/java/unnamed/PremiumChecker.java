package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import color.dev.com.tangerine.R;
import es.torrivex.sdk.activity.ActivityUtils;
import es.torrivex.sdk.activity.types.ActivityPromo;

/**
 * Premium as the screens see it: bought (BillingRepository) or granted for some days (a rewarded
 * ad or a promo code), and the ads promotion a promo may set (ads shown with a probability for
 * some days).
 */
public final class PremiumChecker extends BaseMonetization {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private int promoChecks;

    public PremiumChecker(MonetizationManager monetization) {
        super(monetization);
    }

    private static PreferenceAccess prefs() {
        return new PreferencesStore("PremiumPreferencesSDKV1");
    }

    public final boolean isPremium() {
        return isRewardActive() || getScreenController().getState().isPremium();
    }

    /** Premium granted for a time (rewarded ad, promo) and not yet over. */
    public final boolean isRewardActive() {
        return prefs().getLong("temporal_premium_until", 0L) > System.currentTimeMillis();
    }

    /** Grants premium for the given days from now, or ends it. */
    public final void setTemporalPremium(boolean active, int days) {
        prefs().setLong("temporal_premium_until", active ? System.currentTimeMillis() + days * DAY : 0L);
    }

    /** Shows ads with the given probability (0-100, 100 being all) for the given days; 0 days ends it. */
    public final void setAdsPromotion(int probability, int days) {
        PreferenceAccess prefs = prefs();
        prefs.setInt("ads_probability", probability);
        prefs.setLong("ads_probability_until", days > 0 ? System.currentTimeMillis() + days * DAY : 0L);
    }

    /** The probability (0-100) an ad is shown: that of the running ads promotion, else 100. */
    public final int getMode() {
        PreferenceAccess prefs = prefs();
        return prefs.getLong("ads_probability_until", 0L) > System.currentTimeMillis() ? prefs.getInt("ads_probability", 100) : 100;
    }

    /** Grows with every promo code checked in this run, so guessing codes gets slower. */
    public final int delayFactor() {
        return promoChecks++;
    }

    public final PromoManager attach(Activity activity) {
        return new PromoManager(this, activity);
    }

    /** Asks for a promo code and checks it on the promo screen. */
    public final Dialog createPromoCodeDialog(final Activity activity) {
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setId(R.id.edit_text);
        return new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.app_basic_promo_code_title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String code = input.getText().toString().trim();
                    if (code.length() != 0) {
                        Intent intent = new Intent(activity, ActivityPromo.class);
                        intent.putExtra("CODE", code);
                        ActivityUtils.Companion.startActivitySafely(intent, activity);
                    }
                })
                .create();
    }
}
