/*
 * Validates a user promo code and applies its reward. showPromo waits in the background,
 * normalizes the code and rejects it if it is already in the redeemed list kept in preferences.
 * Otherwise it picks an entry for the current app id whose record matches and whose time window
 * contains now. On the main thread it applies the content to the premium checker and reports one
 * of five outcomes to the stored listener.
 */
package unnamed

import android.app.Activity
import android.content.Context
import es.torrivex.sdk.activity.ActivityThemed
import java.util.Locale

/**
 * Manager to check and redeem promo codes
 *
 * @param temporalPremium the helper to check or modify temporal premium status.
 * @param context the current activity
 */
class PromoManager(
    /**
     * The helper to manage premium stuff
     */
    private val temporalPremium: PremiumChecker,
    private var context: Activity
) {
    /**
     * The helper to load promotions.
     */
    private val promos: WebAssetLoader

    /**
     * Package name of the current context
     */
    private val contextName: String

    init {
        promos = WebAssetLoader(
            "promos", "promotions.json", context
        ).useOnlineOnly()
        contextName = context.packageName
    }

    /** Listener notified with the result of a promo code check */
    private var ad: LifecycleListener? = null
    /** The current promo data */
    private var promoData: PromoContentHolder? = null

    /**
     * Checks a promo code in the background and notifies the listener on the UI thread
     * @param code user supplied code to check if is valid
     * @param listener the listener to be notified when the events happen.
     */
    fun showPromo(code: String?, listener: LifecycleListener) {
        // The listener is stored before the work starts and read again in the UI step, so calling
        // clearListener in between suppresses the callback.
        this.ad = listener
        ActivityRestarter.runInBackground(Runnable {
            //sleep a little
            try {
                // The delay grows with the checker's factor: a factor of 2 gives 2 * 300 + 1000 =
                // 1600 ms before checking.
                Thread.sleep(temporalPremium.delayFactor() * 300L + 1000L)
            } catch (e: Exception) {
            }
            // A null code becomes a fixed placeholder; quotes are removed, spaces and control
            // characters are trimmed, and the result is uppercased, so "  abc " becomes ABC.
            val usableCode = (code ?: "1234567890abcdefghijklmnopqrstuvwxyz")
                .replace("\"", "")
                .trim { it <= ' ' }
                .uppercase(Locale.getDefault())
            // A redeemed code skips the lookup, and alreadyRedeemed wins over every other outcome
            // in the listener dispatch.
            val alreadyRedeemed = OlnPromoSanitizer.sanitize(usableCode).isRedeemed(context)
            var offerExpired = false
            var offerCorrect = true
            var foundContent: PromoContent? = null
            if (!alreadyRedeemed) {
                try {
                    val matchedEntries = mutableListOf<PromoEntry>()
                    // Promotions are loaded only while promoData is null; a null load result is
                    // replaced by an empty holder, which is then cached like real data.
                    if (promoData == null) {
                        promoData = promos.loadJson(PromoContentHolder::class.java, true)
                        if (promoData == null) promoData = PromoContentHolder()
                    }
                    // Only entries whose code equals the ad provider's app id, ignoring case, are
                    // candidates; the first one whose record matches the user code is used.
                    figureApplicableEntries(temporalPremium.adsProvider.appId, matchedEntries)
                    val promoEntry = matchedEntries.firstOrNull { it.record matchesPromoEntry usableCode }
                    if (promoEntry == null) {
                        offerExpired = false
                        offerCorrect = false
                    } else try {
                        // Both bounds are exclusive; an entry whose window has not started leaves
                        // offerCorrect true with no content, which the listener sees as onStart.
                        if (promoEntry.startTime() < System.currentTimeMillis() &&
                            promoEntry.endTime() > System.currentTimeMillis()
                        ) {
                            //correct
                            foundContent = promoEntry.content
                            // The code is recorded as redeemed here, on the background thread,
                            // before the reward is applied on the main thread.
                            OlnPromoSanitizer.sanitize(usableCode).saveRedeemed(context)
                            offerExpired = false
                        } else if (System.currentTimeMillis() > promoEntry.endTime()) {
                            offerExpired = true
                        } else {
                            offerExpired = false
                        }
                    } catch (e: Exception) {
                        offerExpired = false
                    }
                } catch (e: Exception) {
                    offerExpired = false
                    offerCorrect = false
                }
            } else {
                offerExpired = false
                offerCorrect = false
            }
            // Snapshots the results into vals so the UI runnable captures fixed values.
            val content = foundContent
            val expired = offerExpired
            val correct = offerCorrect
            val ui = Runnable {
                try {
                    if (content != null) {
                        //correct code
                        val contentText = StringUtils.nullToEmpty(content.text)
                        if (contentText.equals("temporal_premium_days", ignoreCase = true)) {
                            temporalPremium.setTemporalPremium(true, content.amount())
                        }
                        // Checks each ads probability key from 0 to 99: content text
                        // probability_ads_25 calls setAdsPromotion(25, amount).
                        for (i in 0..99) {
                            if (contentText.equals("probability_ads_$i", ignoreCase = true)) {
                                temporalPremium.setAdsPromotion(i, content.amount())
                            }
                        }
                        if (context is ActivityThemed) {
                            (context as ActivityThemed).handlePurchaseResult(null, null, null, true)
                        }
                    }
                    this.ad?.apply {
                        // The order decides the callback: redeemed, then expired, then unmatched
                        // or failed, then success with content; all remaining cases fall to
                        // onStart.
                        when {
                            alreadyRedeemed -> onDestroy()
                            expired -> onPause()
                            !correct -> onStop()
                            content != null -> onResume()
                            else -> onStart()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            ActivityRestarter.runOnMainThread(ui)
        })
    }

    private infix fun PromoRecord?.matchesPromoEntry(userCode: String): Boolean {
        if (this == null) return false
        // With hasValue, the stored value is compared to the sanitized user code; otherwise it is
        // compared to the raw uppercased code, and a null value never matches.
        return if (hasValue()) value!!.uppercase(Locale.getDefault()) ==
            OlnPromoSanitizer.sanitize(userCode.uppercase(Locale.getDefault()))
        else value?.uppercase(Locale.getDefault()) == userCode.uppercase(Locale.getDefault())
    }

    private fun PromoContentHolder?.hasPromoEntries() =
        this?.entries?.isNotEmpty() == true

    private fun figureApplicableEntries(
        appId: String?,
        matchedEntries: MutableList<PromoEntry>
    ) {
        if (!promoData.hasPromoEntries()) return
        promoData!!.entries!!.filterNotNullTo(mutableListOf()).forEach { thisPromoData ->
            if (thisPromoData.code.equals(appId, ignoreCase = true))
                matchedEntries += thisPromoData
        }
    }

    /**
     * Clear listener associated to activity
     */
    fun clearListener() {
        ad = null
    }

    // Codes are stored as a comma separated list, so only whole entries may match
    private fun String.isRedeemed(context: Context): Boolean =
        (",${PreferenceStore("PromoPreferencesSDKV1", context).getString("RedeemedPromos", "")},")
            .uppercase(Locale.getDefault())
            .contains(",${this.uppercase(Locale.getDefault())},")

    /**
     * Appends a comma and the code: starting from an empty string, saving ABC stores ,ABC, which
     * isRedeemed wraps as ,,ABC, and then finds.
     */
    private fun String.saveRedeemed(context: Context) {
        val prefs = PreferenceStore("PromoPreferencesSDKV1", context)
        prefs.setString("RedeemedPromos", prefs.getString("RedeemedPromos", "") + "," + this)
    }

    companion object
}
