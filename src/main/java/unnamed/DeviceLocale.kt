/*
 * Captures the device's language, country and brand once at construction and answers whether each
 * appears in an allow list. Language comes from the default locale, and country comes from the
 * network, SIM or configuration in turn. Both are lowercased, and brand falls back to the
 * manufacturer. All three checks share matchesLocale, where a null or empty list, or an entry of
 * "all", matches anything.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import es.torrivex.sdk.activity.ActivityUtils
import java.util.Locale

class DeviceLocale(context: Context?) {
    private var country: String? = null
    private var language: String? = null
    private var brand: String? = null

    init {
        language = getLanguage2()

        // Country source precedence: network, then SIM, then the configured locale. Each step runs
        // only while the country is still null or empty.
        if (context != null) {
            // With a null context, country stays null, so country checks pass only for an empty
            // list or one containing "all".
            country = getNetworkCountry(context)
            if (country.isNullOrEmpty()) country = getSimCountry(context)
            if (country.isNullOrEmpty()) country = getLocaleCountry(context)
        }

        // Lowercasing uses the default locale; matching ignores case anyway, so this affects only
        // the stored values.
        language = language?.lowercase(Locale.getDefault())
        country = country?.lowercase(Locale.getDefault())
        brand = Build.BRAND
        if (brand == null) brand = Build.MANUFACTURER
    }

    companion object {
        fun getLanguage2(): String? {
            return try {
                Locale.getDefault().language
            } catch (throwable: Throwable) {
                ActivityUtils.Companion.logError(throwable)
                null
            }
        }

        /**
         * The country lookups log and return null on any throwable, which lets init fall through
         * to the next source.
         */
        fun getNetworkCountry(context: Context): String? {
            return try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.networkCountryIso
            } catch (throwable: Throwable) {
                ActivityUtils.Companion.logError(throwable)
                null
            }
        }

        fun getSimCountry(context: Context): String? {
            return try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.simCountryIso
            } catch (throwable: Throwable) {
                ActivityUtils.Companion.logError(throwable)
                null
            }
        }

        private fun getLocaleCountry(context: Context): String? {
            return try {
                // API 24 and later read the first entry of the configuration's locale list; older
                // releases use the single configuration locale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    context.resources.configuration.locales[0].country
                } else {
                    context.resources.configuration.locale.country
                }
            } catch (throwable: Throwable) {
                ActivityUtils.Companion.logError(throwable)
                null
            }
        }

        private fun matchesLocale(
            list: List<String?>?,
            value: String?,
            isLanguage: Boolean,
        ): Boolean {
            return try {
                // A null or empty list imposes no restriction.
                if (list.isNullOrEmpty()) {
                    return true
                }
                for (item in list) {
                    if (item != null && item.equals("all", true)) {
                        return true
                    }
                }

                // Past the "all" check, a missing value cannot match any entry.
                value ?: return false

                for (item in list) {
                    try {
                        if (isLanguage) {
                            // Language entries pass through Locale(it).language before the
                            // case-insensitive comparison, so an entry "EN" matches the stored
                            // "en".
                            val iso = item?.let { Locale(it).language }
                            if (iso.equals(value, true)) {
                                return true
                            }
                        } else if (item.equals(value, true)) {
                            return true
                        }
                    } catch (throwable: Throwable) {
                        // A failure on one entry is logged, and the remaining entries are still
                        // checked.
                        ActivityUtils.Companion.logError(throwable)
                    }
                }
                false
            } catch (throwable: Throwable) {
                ActivityUtils.Companion.logError(throwable)
                false
            }
        }
    }

    fun isCountryMatch(allowed: List<String?>?): Boolean {
        return matchesLocale(allowed, country, false)
    }

    fun isLanguageMatch(allowed: List<String?>?): Boolean {
        return matchesLocale(allowed, language, true)
    }

    fun isBrandMatch(allowed: List<String?>?): Boolean {
        return matchesLocale(allowed, brand, false)
    }

    fun matchesAll(
        languages: List<String>?,
        countries: List<String>?,
        brands: List<String>?,
    ): Boolean {
        // Every dimension must pass; a null list for any of them passes that dimension.
        return isLanguageMatch(languages) && isCountryMatch(countries) && isBrandMatch(brands)
    }
}
