/*
 * Static Android helpers for views, text, intents, theming, system bar sizes and threading, all in
 * the companion object of ActivityUtils. Most helpers accept nullable arguments, do nothing on
 * null, and wrap platform calls in try/catch that sends failures to logError, which hands them to
 * Log.logThrowable. Click binding goes through setClickListener, which wraps the caller's
 * ClickListener in a TrackingClickListener that tracks an analytics event, calls
 * performHapticFeedback and then runs the listener. restartApp and putPreviousActivityExtra both
 * look up the package's launch activity class by name to build a new-task intent.
 */
package es.torrivex.sdk.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.color.DynamicColors

import es.torrivex.api.application.ApplicationBase

import unnamed.ClickListener
import unnamed.EventParam
import unnamed.HapticPreferences
import unnamed.Log
import unnamed.LogCategory
import unnamed.PreferenceAccess
import unnamed.PreferencesStore

class ActivityUtils {

    // Consumes clicks without doing anything
    private class EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) = Unit
    }

    /**
     * Wraps a ClickListener so each click can track an analytics event, trigger haptic feedback
     * and run the listener with its exceptions caught; any of the four arguments may be null.
     */
    private class TrackingClickListener(
        private val value: String?,
        private val context: Context?,
        private val event: String?,
        private val listener: ClickListener?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Tracking needs both a value and a context, so with the null value that bindClick
            // passes, no event is sent.
            if (value != null && context != null) {
                val analytics = ApplicationBase.companion.getLoggerOrDefault(context)
                // A null or empty event falls back to the generic button-click name, so every
                // bindClickWithValue click shares one event name.
                val eventName = if (event.isNullOrEmpty()) "event_button_click" else event
                analytics.track(eventName, EventParam("value", value))
            }

            // Haptics run before the listener whether or not tracking happened; a null or
            // non-Activity context makes it a no-op.
            performHapticFeedback(context)

            // Exceptions from the listener never reach the view system; with a null context they
            // are swallowed without any log.
            try {
                listener?.onClick(v)
            } catch (throwable: Throwable) {
                context?.let { ctx ->
                    val analytics = ApplicationBase.companion.getLoggerOrDefault(ctx)
                    analytics.log(
                        LogCategory.ERROR,
                        if (value == null) "Error con boton indeterminado" else "Error con el boton: $value",
                        throwable
                    )
                }
            }
        }
    }

    companion object {
        fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

        fun setTextResource(view: TextView?, resId: Int) {
            view?.apply { setText(resId) }
        }

        fun setText(view: TextView?, text: String?) {
            view?.apply { setText(text) }
        }

        fun setHtmlText(view: TextView?, text: String?) {
            view?.apply { setText(fromHtml(text)) }
        }

        /**
         * A null input yields an empty Spanned rather than null, so the setText callers above
         * never pass null to the view.
         */
        fun fromHtml(text: String?): Spanned {
            if (text == null) {
                return SpannableString("")
            }
            // FROM_HTML_MODE_LEGACY keeps the same block spacing as the deprecated single-argument
            // call used below API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            }
            @Suppress("DEPRECATION")
            return Html.fromHtml(text)
        }

        fun clearFocus(activity: Activity?) {
            activity?.let {
                try {
                    // If nothing has focus, currentFocus is null and nothing is cleared.
                    val currentFocus = it.currentFocus
                    currentFocus?.clearFocus()
                } catch (throwable: Throwable) {
                    ApplicationBase.companion.getLoggerOrDefault(it).log(LogCategory.SDK, null, throwable)
                }
            }
        }

        /**
         * Stores in intent, under EXTRA_ACTIVIDAD_ANTERIOR, a second intent that can relaunch the
         * origin: the calling activity's own class when context is an Activity, otherwise the
         * package's launcher activity.
         */
        fun putPreviousActivityExtra(intent: Intent, context: Context) {
            try {
                if (context is Activity) {
                    // The intent is built from the application context, and FLAG_ACTIVITY_NEW_TASK
                    // is set because starting an activity from a non-Activity context requires it.
                    val previousintent = Intent(context.applicationContext, context::class.java)
                    previousintent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Only ActivityThemed exposes extrasOrEmpty, so extras are carried over just
                    // for that type, and a null result adds none.
                    if (context is ActivityThemed) {
                        val extras = context.extrasOrEmpty
                        extras?.let {
                            previousintent.putExtras(it)
                        }
                    }
                    intent.putExtra("EXTRA_ACTIVIDAD_ANTERIOR", previousintent)
                } else {
                    val packageName = context.packageName
                    val restartIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                    // With no launch intent nothing is stored; if the launch intent has no
                    // component, the !! throws into the catch below and is logged.
                    if (restartIntent != null) {
                        val componentName = restartIntent.component!!
                        val className = componentName.className
                        val intentClass = Class.forName(className)
                        val capturedIntent = Intent(context, intentClass)
                        // CLEAR_TASK with NEW_TASK makes the stored intent restart the task from
                        // the launcher activity instead of stacking on top of it.
                        capturedIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        intent.putExtra("EXTRA_ACTIVIDAD_ANTERIOR", capturedIntent)
                    }
                }
            } catch (throwable: Throwable) {
                logError(throwable)
            }
        }

        fun setEmptyClickListener(view: View?) {
            view?.apply { setOnClickListener(EmptyClickListener()) }
        }

        /**
         * The four bind* variants differ only in what they pass to setClickListener; bindClick and
         * bindClickWithoutContext pass a null value, so their clicks are never tracked.
         */
        fun bindClick(context: Context, view: View?, listener: ClickListener?) {
            setClickListener(context, view, null, null, listener)
        }

        fun bindClickWithValue(context: Context, view: View?, value: String?, listener: ClickListener?) {
            setClickListener(context, view, null, value, listener)
        }

        fun bindTrackedClick(context: Context, view: View?, event: String?, value: String?, listener: ClickListener?) {
            setClickListener(context, view, event, value, listener)
        }

        /**
         * With no context there is no haptic feedback, and listener errors are not logged.
         */
        fun bindClickWithoutContext(view: View?, listener: ClickListener?) {
            setClickListener(null, view, null, null, listener)
        }

        /**
         * Relaunches the launcher activity in a fresh task, clearing the current one; a null
         * context or missing launch intent returns silently, and other failures are logged.
         */
        fun restartApp(context: Context?) {
            if (context != null) {
                try {
                    val packageName = context.packageName
                    val packageManager = context.packageManager
                    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                    if (launchIntent == null) {
                        return
                    }
                    val componentName = launchIntent.component!!
                    val className = componentName.className
                    // Rebuilding the intent from the class name keeps only the target and the two
                    // flags, dropping the launch intent's action and categories.
                    val clazz = Class.forName(className)
                    val intent = Intent(context, clazz)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivitySafely(intent, context)
                } catch (throwable: Throwable) {
                    logError(throwable)
                }
            }
        }

        fun showToast(text: String, context: Context?) {
            context?.let {
                try {
                    // The application context is used so the toast does not hold on to the caller,
                    // which may be an activity; any exception from making or showing it is logged.
                    Toast.makeText(it.applicationContext, text, Toast.LENGTH_LONG).show()
                } catch (throwable: Throwable) {
                    logError(throwable)
                }
            }
        }

        @JvmStatic
        fun showToastFromResource(resId: Int, context: Context?) {
            context?.let {
                try {
                    val text = it.resources.getString(resId)
                    // showToast repeats the null check and has its own catch, so this catch mainly
                    // covers a resource id that does not exist.
                    showToast(text, it)
                } catch (throwable: Throwable) {
                    logError(throwable)
                }
            }
        }

        fun getStringResource(resId: Int, context: Context): String {
            return try {
                context.resources.getString(resId)
            } catch (throwable: Throwable) {
                // A failed lookup returns the empty string instead of throwing, so callers cannot
                // tell it apart from an empty resource.
                logError(throwable)
                ""
            }
        }

        /**
         * Each call creates a new PreferencesStore for the same store name.
         */
        fun getPreferences(): PreferenceAccess = PreferencesStore("preferencias_app")

        fun setVisible(view: View?, visible: Boolean) {
            // false maps to GONE, which also removes the view from layout; setInvisible hides it
            // but keeps its space.
            view?.let { if (visible) it.visibility = View.VISIBLE else it.visibility = View.GONE }
        }

        fun setInvisible(view: View?) {
            view?.apply { visibility = View.INVISIBLE }
        }

        @JvmStatic
        fun isActivityAlive(activity: Activity?): Boolean {
            if (activity == null) {
                return false
            }
            return try {
                // A finishing or destroyed activity counts as not alive, and so does any exception
                // from the checks.
                !activity.isFinishing && !activity.isDestroyed
            } catch (throwable: Throwable) {
                logError(throwable)
                false
            }
        }

        fun runOnMainThread(runnable: Runnable?) {
            runnable?.let {
                try {
                    // The runnable is queued on the main looper even when called from the main
                    // thread, so it always runs later, never inline; a new Handler is made per
                    // call.
                    Handler(Looper.getMainLooper()).post(it)
                } catch (throwable: Throwable) {
                    // ignored
                }
            }
        }

        fun runInBackground(runnable: Runnable?) {
            runnable?.let {
                try {
                    // Each call starts a new unpooled thread, and a failure to start it is dropped
                    // without logging.
                    Thread(it).start()
                } catch (throwable: Throwable) {
                    // ignored
                }
            }
        }

        fun logError(throwable: Throwable) {
            Log.logThrowable(throwable)
        }

        /**
         * Resolves attr to a color, trying a dynamic-color themed context first when the device
         * supports it (with themeOverride as the overlay if given), then the plain theme, then
         * BLACK.
         */
        fun resolveThemeColor(
            attr: Int,
            themeOverride: Int?,
            context: Context
        ): Int {
            try {
                if (DynamicColors.isDynamicColorAvailable()) {
                    val themedContext = if (themeOverride == null) {
                        DynamicColors.wrapContextIfAvailable(context)
                    } else {
                        DynamicColors.wrapContextIfAvailable(context, themeOverride)
                    }
                    // use recycles the TypedArray after reading; getColor returns BLACK if the
                    // wrapped theme has no value for attr.
                    themedContext.obtainStyledAttributes(intArrayOf(attr)).use { ta ->
                        return ta.getColor(0, Color.BLACK)
                    }
                }
            } catch (throwable: Throwable) {
                logError(throwable)
            }
            // Fall back to the plain theme attribute
            return try {
                val tv = TypedValue()
                context.theme.resolveAttribute(attr, tv, true)
                // A color literal in the theme has resourceId 0 and a color type, so data is the
                // ARGB value; an attribute missing from the theme leaves resourceId 0 with a
                // non-color type, so getColor(0) throws and the catch returns BLACK.
                if (tv.resourceId == 0 && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    tv.data
                } else {
                    androidx.core.content.ContextCompat.getColor(context, tv.resourceId)
                }
            } catch (throwable: Throwable) {
                logError(throwable)
                Color.BLACK
            }
        }

        fun getStatusBarHeight(context: Context): Int {
            // Both bar-height helpers return 0 below API 34 without measuring anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val insetsHeight = try {
                    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val insets: WindowInsets =
                        wm.currentWindowMetrics.windowInsets
                    // The top of the status-bar insets is the bar height in pixels; 0 or a failure
                    // falls through to the framework dimension below.
                    insets.getInsets(WindowInsets.Type.statusBars()).top
                } catch (throwable: Throwable) {
                    0
                }
                if (insetsHeight > 0) return insetsHeight

                val resourcesHeight = try {
                    val resources = context.resources
                    // The dimension is looked up by name in the android package; an id of 0 means
                    // it is absent, which yields 0.
                    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        resources.getDimensionPixelSize(resourceId)
                    } else {
                        0
                    }
                } catch (throwable: Throwable) {
                    0
                }

                return resourcesHeight
            }
            return 0
        }

        fun getNavigationBarHeight(context: Context): Int {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                try {
                    val resources = context.resources
                    // Unlike getStatusBarHeight, the framework dimension is tried first here and
                    // the window insets only when it is missing or its lookup throws.
                    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    if (resourceId > 0) {
                        return resources.getDimensionPixelSize(resourceId)
                    }
                } catch (throwable: Throwable) {
                    // ignored, falls back to the window insets
                }

                val insetsHeight = try {
                    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val insets: WindowInsets =
                        wm.currentWindowMetrics.windowInsets
                    insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                } catch (throwable: Throwable) {
                    0
                }

                return insetsHeight
            }
            return 0
        }

        fun startActivitySafely(intent: Intent?, context: Context) {
            try {
                // Exceptions from startActivity, such as ActivityNotFoundException, are logged
                // instead of reaching the caller.
                context.startActivity(intent)
            } catch (throwable: Throwable) {
                logError(throwable)
            }
        }

        fun setHtmlTextWithLinks(view: TextView?, text: String?) {
            view?.apply {
                setText(fromHtml(text))
                // LinkMovementMethod makes the anchor spans from the HTML respond to taps; without
                // it links are drawn but do nothing.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        @JvmStatic
        fun performHapticFeedback(context: Context?) {
            try {
                // Feedback fires only for a non-null Activity when HapticPreferences allows it;
                // FLAG_IGNORE_VIEW_SETTING makes it play even if the decor view has haptics turned
                // off.
                if (context != null && HapticPreferences.isEnabled() && context is Activity) {
                    context.window.decorView.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                    )
                }
            } catch (throwable: Throwable) {
                logError(throwable)
            }
        }

        /**
         * Replaces any existing click listener on view with a TrackingClickListener; a null view
         * does nothing.
         */
        fun setClickListener(context: Context?, view: View?, event: String?, value: String?, listener: ClickListener?) {
            view?.let {
                try {
                    val clickListener = TrackingClickListener(value, context, event, listener)
                    it.setOnClickListener(clickListener)
                } catch (throwable: Throwable) {
                    logError(throwable)
                }
            }
        }
    }
}
