/*
 * Reads IAB TCF values that a consent tool stores in the app's default SharedPreferences and uses
 * them to decide whether consent is missing and whether stored consent is old or narrow enough to
 * need a refresh; it also schedules ad-block detection. Consent strings are read as '0'/'1'
 * strings with 1-based positions. Basic consent needs purpose 1 by consent and purposes 2, 7, 9
 * and 10 by consent or legitimate interest; personalized consent also needs purposes 3 and 4 by
 * consent. Both depend on the vendor bit at position 755.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.iabtcf.decoder.TCString;

public final class ConsentChecker {
    public static final ConsentChecker INSTANCE = new ConsentChecker();

    private ConsentChecker() {
    }

    /**
     * True only when every listed purpose bit is '1' in purposeConsents and vendorConsent is set;
     * with an empty array the result is just vendorConsent. Example: purposes {1, 3, 4} with
     * "1011" all pass, so the result equals vendorConsent.
     */
    private final boolean allPurposesGranted(final int[] purposes, final String purposeConsents, final boolean vendorConsent) {
        boolean granted = true;
        for (final int purpose : purposes) {
            if (!INSTANCE.isConsentBitSet(purposeConsents, purpose)) {
                granted = false;
            }
        }
        return granted && vendorConsent;
    }

    /**
     * Each purpose must be covered by one basis: its legitimate-interest bit with the vendor
     * legitimate-interest flag, or its consent bit with the vendor consent flag. The first purpose
     * covered by neither returns false. Example: purpose 2 with purposeConsents "0100" and
     * vendorConsent true passes even with no legitimate-interest bits.
     */
    private final boolean allVendorsGranted(final int[] purposes, final String purposeConsents, final String purposeLegitimateInterests, final boolean vendorConsent, final boolean vendorLegitimateInterest) {
        for (final int purpose : purposes) {
            if ((!isConsentBitSet(purposeLegitimateInterests, purpose) || !vendorLegitimateInterest) && (!isConsentBitSet(purposeConsents, purpose) || !vendorConsent)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The listener hears the result later, from AdBlockResultTask on the main thread; only a
     * failure to schedule the background task is logged here.
     */
    public final void checkAdBlock(final MonetizationManager monetizationManager, final AdBlockListener adBlockListener) {
        Intrinsics.checkNotNull(monetizationManager, "monetization");
        Intrinsics.checkNotNull(adBlockListener, "onAdBlockDetectedListener");
        try {
            ActivityRestarter.runInBackground(new AdBlockCheckTask(monetizationManager, adBlockListener));
        } catch (final Throwable error) {
            monetizationManager.logger.logError(LogCategory.SDK, "Error loading configuration", error);
        }
    }

    private final boolean gdprApplies(final SharedPreferences sharedPreferences) {
        // A missing key reads as 0, so GDPR counts as not applying unless the stored value is
        // exactly 1.
        return sharedPreferences.getInt("IABTCF_gdprApplies", 0) == 1;
    }

    private final boolean hasBasicConsent(final SharedPreferences sharedPreferences) {
        // Missing keys default to empty strings, which make every bit test false instead of
        // throwing.
        final String purposeConsents = sharedPreferences.getString("IABTCF_PurposeConsents", "");
        Intrinsics.checkNotNull(purposeConsents);
        final String vendorConsents = sharedPreferences.getString("IABTCF_VendorConsents", "");
        Intrinsics.checkNotNull(vendorConsents);
        final String vendorLegitimateInterests = sharedPreferences.getString("IABTCF_VendorLegitimateInterests", "");
        Intrinsics.checkNotNull(vendorLegitimateInterests);
        final String purposeLegitimateInterests = sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "");
        Intrinsics.checkNotNull(purposeLegitimateInterests);
        final ConsentChecker consentChecker = ConsentChecker.INSTANCE;
        // A vendor string shorter than 755 characters counts as not granted.
        final boolean vendorConsent = consentChecker.isConsentBitSet(vendorConsents, 755);
        final boolean vendorLegitimateInterest = consentChecker.isConsentBitSet(vendorLegitimateInterests, 755);
        // Both checks must pass; allVendorsGranted runs only when the purpose 1 check succeeds.
        return consentChecker.allPurposesGranted(new int[]{1}, purposeConsents, vendorConsent) && consentChecker.allVendorsGranted(new int[]{2, 7, 9, 10}, purposeConsents, purposeLegitimateInterests, vendorConsent, vendorLegitimateInterest);
    }

    private final boolean hasPersonalizedConsent(final SharedPreferences sharedPreferences) {
        final String purposeConsents = sharedPreferences.getString("IABTCF_PurposeConsents", "");
        Intrinsics.checkNotNull(purposeConsents);
        final String vendorConsents = sharedPreferences.getString("IABTCF_VendorConsents", "");
        Intrinsics.checkNotNull(vendorConsents);
        final String vendorLegitimateInterests = sharedPreferences.getString("IABTCF_VendorLegitimateInterests", "");
        Intrinsics.checkNotNull(vendorLegitimateInterests);
        final String purposeLegitimateInterests = sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "");
        Intrinsics.checkNotNull(purposeLegitimateInterests);
        final ConsentChecker consentChecker = ConsentChecker.INSTANCE;
        final boolean vendorConsent = consentChecker.isConsentBitSet(vendorConsents, 755);
        final boolean vendorLegitimateInterest = consentChecker.isConsentBitSet(vendorLegitimateInterests, 755);
        // Same as hasBasicConsent except purposes 3 and 4 must also be consented, so personalized
        // consent implies basic consent.
        return consentChecker.allPurposesGranted(new int[]{1, 3, 4}, purposeConsents, vendorConsent) && consentChecker.allVendorsGranted(new int[]{2, 7, 9, 10}, purposeConsents, purposeLegitimateInterests, vendorConsent, vendorLegitimateInterest);
    }

    // Positions are 1-based, as in the TCF bit strings.
    private final boolean isConsentBitSet(final String bits, final int position) {
        // The length check turns positions past the end into false. Example: bits "101", position
        // 3 reads charAt(2) = '1' and gives true; position 4 gives false since 3 < 4.
        return bits.length() >= position && bits.charAt(position - 1) == '1';
    }

    /**
     * True only when hasValidConsent reports false. Any throwable from getting the context or
     * checking it is logged and yields false; a failure while logging is logged again under
     * another message.
     */
    public static final boolean isConsentMissing(final MonetizationManager monetizationManager) {
        Intrinsics.checkNotNull(monetizationManager, "monetization");
        try {
            if (!ConsentChecker.INSTANCE.hasValidConsent(monetizationManager.getContext())) {
                return true;
            }
        } catch (final Throwable error) {
            try {
                monetizationManager.logger.logError(LogCategory.SDK, "Error evaluating data", error);
            } catch (final Throwable logError) {
                monetizationManager.logger.logError(LogCategory.SDK, "Error loading configuration", logError);
            }
        }
        return false;
    }

    /**
     * Measures the age of the stored TC string in AdConfig.unit units and compares it with three
     * thresholds read through the manager's logger: past privacy_refresh_mandatory (default 300) a
     * refresh is needed outright; past privacy_refresh_no_ads (default 10) only if basic consent
     * is lacking; past privacy_refresh_no_personalized (default 10) only if personalized consent
     * is lacking.
     */
    public static final boolean isConsentRefreshNeeded(MonetizationManager monetizationManager, Context context) {
        TCString decoded;
        Intrinsics.checkNotNull(monetizationManager, "monetization");
        Intrinsics.checkNotNull(context, "context");
        try {
            // Below API level 26 no preferences are read and the result is false.
            if (Build.VERSION.SDK_INT >= 26) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                String tcString = preferences.getString("IABTCF_TCString", "");
                Intrinsics.checkNotNull(tcString);
                // An absent or empty TC string means no refresh is needed.
                if (tcString.length() != 0) {
                    decoded = TCString.decode(tcString);
                    // Takes the absolute gap, so a lastUpdated in the future also ages; integer
                    // division truncates, e.g. with a 1000 ms unit a 2,500 ms gap gives 2.
                    long elapsed = Math.abs(System.currentTimeMillis() - decoded.getLastUpdated().toEpochMilli()) / AdConfig.unit.getMillisPerUnit();
                    if (elapsed > monetizationManager.logger.getInt("privacy_refresh_mandatory", 300)) {
                        return true;
                    }
                    if (elapsed > monetizationManager.logger.getInt("privacy_refresh_no_ads", 10)) {
                        ConsentChecker consentChecker = INSTANCE;
                        Intrinsics.checkNotNull(preferences);
                        if (!consentChecker.hasBasicConsent(preferences)) {
                            return true;
                        }
                    }
                    if (elapsed > monetizationManager.logger.getInt("privacy_refresh_no_personalized", 10)) {
                        ConsentChecker consentChecker = INSTANCE;
                        Intrinsics.checkNotNull(preferences);
                        if (!consentChecker.hasPersonalizedConsent(preferences)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Throwable error) {
            // Decode or preference failures are logged and treated as no refresh needed.
            monetizationManager.logger.logError(LogCategory.SDK, "Error evaluating Privacy date", error);
            return false;
        }
    }

    /**
     * Consent is valid when GDPR does not apply or basic consent is present; any failure while
     * reading preferences is also treated as valid.
     */
    public final boolean hasValidConsent(final Context context) {
        Intrinsics.checkNotNull(context, "context");
        try {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Intrinsics.checkNotNull(preferences);
            return !gdprApplies(preferences) || hasBasicConsent(preferences);
        } catch (final Throwable t) {
            return true;
        }
    }

    public interface AdBlockListener
    {
        /**
         * Called by AdBlockResultTask with the value AdBlockDetector returned.
         */
        void onAdBlockResult(boolean adBlockDetected);
    }
}
