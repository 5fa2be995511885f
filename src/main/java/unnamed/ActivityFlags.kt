package unnamed

/**
 * Placement bits of a screen: `getPlacement()` of the SDK's base activities combines them, and the
 * monetization manager, the consent check and the ad controller read them back. The splash, format,
 * consent and mode names below are the same bits seen from their readers.
 */
object ActivityFlags {
    const val NORMAL = 0
    /** Startup pop-ups (promos, update prompt, remote dialogs) may show here. */
    const val REVIEWABLE = 1
    /** The consent check runs on resume. */
    const val CHECKABLE = 1 shl 1
    /** Consent is asked only when ads show. */
    const val CHECK_OPTIONAL = 1 shl 2
    /** Consent is required. */
    const val CHECK_FORCED = 1 shl 3
    const val ADS = 1 shl 4
    const val INTERSTITIAL = 1 shl 5
    /** Holds INTERSTITIAL too; its own bit marks the placements whose interstitial always shows. */
    const val INTERSTITIAL_FORCED = INTERSTITIAL or (1 shl 6)
    const val REWARDED = 1 shl 7
    /** Holds REWARDED too; its own bit marks the placements whose rewarded ad always shows. */
    const val REWARDED_FORCED = REWARDED or (1 shl 8)
    const val PURCHASABLE = 1 shl 9
    /** The SDK's own screens: no premium, licence or ads prompt over them. */
    const val SDK = 1 shl 10
    const val SPLASH = 1 shl 11
    const val NOTIFICATION = 1 shl 12
    const val SILENT = 1 shl 13
}

object SplashFlags {
    const val BASE = ActivityFlags.REVIEWABLE
    const val DEFAULT = ActivityFlags.CHECKABLE or ActivityFlags.CHECK_OPTIONAL
    const val ADS = ActivityFlags.SPLASH
}

/**
 * The bits that enable a format in AdController: only a forced placement's interstitial or rewarded
 * ad always shows. A plain one is skipped with no ads, and a plain interstitial is sampled with the
 * ads promotion's probability.
 */
object FormatFlags {
    const val INTERSTITIAL_FLAGS = ActivityFlags.INTERSTITIAL_FORCED
    const val REWARDED_FLAGS = ActivityFlags.REWARDED_FORCED
    const val SPLASH_FLAGS = ActivityFlags.SPLASH
}

object ConsentFlags {
    const val REQUIRED = ActivityFlags.CHECK_FORCED
    const val REQUIRED_ON_RESUME = ActivityFlags.CHECK_FORCED
    const val REQUIRED_ON_START = ActivityFlags.CHECK_FORCED
    const val REQUIRED_SILENT = ActivityFlags.CHECK_FORCED or ActivityFlags.SILENT
    const val WITH_ADS = ActivityFlags.CHECK_OPTIONAL
    const val WITH_ADS_ON_RESUME = ActivityFlags.CHECK_OPTIONAL
    const val WITH_ADS_ON_START = ActivityFlags.CHECK_OPTIONAL
    const val WITH_ADS_SILENT = ActivityFlags.CHECK_OPTIONAL or ActivityFlags.SILENT
    const val SILENT = ActivityFlags.SILENT
}

object Placement {
    const val DEFAULT = ActivityFlags.NORMAL
}

const val MODE_NONE = ActivityFlags.NORMAL
const val MODE_STARTUP = ActivityFlags.REVIEWABLE
const val MODE_UPDATE = ActivityFlags.PURCHASABLE
const val MODE_CONSENT_CHECK = ActivityFlags.CHECKABLE
const val MODE_BANNER = ActivityFlags.ADS
const val MODE_NOTIFICATION = ActivityFlags.NOTIFICATION
const val MODE_PREMIUM_PROMO = ActivityFlags.SDK

/** True when this bit set holds all the bits of any one of [flags]. */
fun Int.matchesAny(vararg flags: Int): Boolean = flags.any { it != 0 && (this and it) == it }

class BitFlags private constructor() {
    companion object {
        @JvmStatic
        fun combine(vararg flags: Int): Int = flags.fold(0) { acc, flag -> acc or flag }

        @JvmStatic
        fun matchesAny(value: Int, vararg flags: Int): Boolean = value.matchesAny(*flags)
    }
}
