/*
 * Shows a screen with two actions, both wired in onCreate after the theme and layout are applied.
 * One opens the store details page for the configured original package, or for this app's own
 * package when none is configured. The other composes an email to the developers whose subject and
 * body carry the license title and the original package. Clicks go through the activity
 * controller, and each action runs its intent inside a catch so a failed start leaves the screen
 * open.
 */
package es.torrivex.sdk.activity.types

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.google.android.material.R

import es.torrivex.api.activity.ActivityBaseCheckableSDK

import unnamed.ClickListener
class ActivityNotOriginal : ActivityBaseCheckableSDK() {

    /**
     * Builds a VIEW intent for the URL in a new task. Any Throwable from parsing or starting it
     * goes to the logger instead of propagating, so a device with no handler for the URL keeps
     * this screen.
     */
    private fun openUrl(url: String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.setData(Uri.parse(url))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(browserIntent)
        } catch (error: Throwable) {
            getLogger().logError(null, null, error)
        }
    }

    override fun getScreenName(): String {
        return "ActivityNotOriginal"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val config = getConfig()
        val originalPackage = config.getOriginalPackageName()

        // The theme is set before setContentView so the inflated layout is styled with it.
        setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar)
        setContentView(color.dev.com.tangerine.R.layout.app_activity_not_original2)

        getActivityController().setClick(color.dev.com.tangerine.R.id.button_google_play, object : ClickListener {
            override fun onClick(view: android.view.View?) {
                // Falls back to the running app's package when the config gives no original
                // package, so the store URL always gets an id.
                var packageName = originalPackage
                if (packageName == null) {
                    packageName = getActivity().getPackageName()
                }
                openUrl("https://play.google.com/store/apps/details?id=" + packageName)
            }
        })

        getActivityController().setClick(color.dev.com.tangerine.R.id.button_contact_developers, object : ClickListener {
            override fun onClick(view: android.view.View?) {
                val intent = Intent(Intent.ACTION_SENDTO)

                intent.setData(Uri.parse("mailto:")) // only email apps should handle this
                val email = Intent(android.content.Intent.ACTION_SEND)

                email.putExtra(
                    android.content.Intent.EXTRA_EMAIL,
                    arrayOf("developer+license@mail.example")
                )

                // Subject and body share the license title followed by the original package in
                // brackets. The body adds two newlines after it, leaving room for the user's own
                // text.
                email.putExtra(
                    android.content.Intent.EXTRA_SUBJECT,
                    resources.getString(color.dev.com.tangerine.R.string.license_app_title) + " [" + originalPackage + "]"
                )

                email.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    resources.getString(color.dev.com.tangerine.R.string.license_app_title) + " [" + originalPackage + "]\n\n"
                )

                // The mailto SENDTO intent acts only as the selector, limiting the choice to mail
                // apps. The SEND intent still carries the recipient, subject and text.
                email.setSelector(intent)

                // Any Throwable from starting the mail app is swallowed, so with no mail app the
                // tap does nothing.
                try {
                    startActivity(
                        email
                    )
                } catch (ignored: Throwable) {
                }
            }
        })
    }

    /**
     * Overridden with an empty body, so calling it on this screen does nothing.
     */
    override public fun launchPreviousActivity() {

    }

    companion object
}
