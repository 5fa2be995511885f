package unnamed

import android.content.Context

/**
 * Where the app lock keeps its state: the lock type (0 none, 1 password, 2 password and
 * fingerprint) and the password's hash. AuthManager writes them; the lock check reads them.
 */
class AppLock private constructor() {
    companion object {
        const val FILE = "app_lock"
        const val KEY_TYPE = "lock_type"
        const val KEY_HASH = "lock_hash"

        fun preferences(context: Context): PreferenceAccess = PreferencesStore(FILE, context)

        fun isPasswordSet(context: Context): Boolean = preferences(context).getInt(KEY_TYPE, 0) > 0
    }
}
