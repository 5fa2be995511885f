/*
 * Builds a settings panel from one layout, filling it in buildContent, which every constructor
 * calls. It reads the app config and the optional monetization component through ApplicationBase's
 * companion. Each optional section is shown or hidden from config flags: developer actions, the
 * lock and password area, billing buttons, promo code and share. The help, email and privacy
 * buttons and the theme and haptic controls are always wired. Click handlers mostly fetch the
 * config again and use the hosting activity at click time, checking that it is non-null where they
 * need it.
 */
package es.torrivex.view.base

import color.dev.com.tangerine.R
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton

import es.torrivex.api.application.ApplicationBase
import es.torrivex.sdk.activity.ActivitySplash
import es.torrivex.sdk.activity.ActivityThemed
import es.torrivex.sdk.activity.login.ActivityChangeOption
import es.torrivex.sdk.activity.ActivityUtils

import unnamed.AppLock
import unnamed.ClickListener
import unnamed.DataEvent
import unnamed.DeveloperAction
import unnamed.HapticPreferences
import unnamed.SupportOrigin
import unnamed.StringUtils
import unnamed.ThemeMode
import unnamed.ThemeSettings
class ViewBillingButtons: ViewBase {

    /**
     * Developer action that throws a RuntimeException with a random suffix to force a crash on
     * demand. getText supplies its button label.
     */
    private class CrashDeveloperAction : DeveloperAction {
        override fun triggerCrash(activity: Activity?) {
            throw RuntimeException("Ejemplo de crash #" + StringUtils.randomString())
        }

        override fun getText(): String {
            return "Generar crash"
        }
    }

    /**
     * All three constructors pass the same layout to ViewBase and then build content, so the view
     * is wired whichever constructor the inflater uses.
     */
    constructor(context: Context) : super(R.layout.app_basic_view_billing_buttons, context) {
        buildContent()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(R.layout.app_basic_view_billing_buttons, context, attrs) {
        buildContent()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(R.layout.app_basic_view_billing_buttons, context, attrs, defStyle) {
        buildContent()
    }

    /**
     * Maps the checked radio id to a ThemeMode. An unmatched id leaves the mode as it was. The
     * hosting activity is restarted only if it is alive and an ActivityThemed, so the chosen mode
     * is applied on recreation.
     */
    private fun onThemeSelected(themeSettings: ThemeSettings, buttons: ViewBillingButtons, checkedId: Int) {
        if (checkedId == R.id.rauto) {
            themeSettings.setThemeMode(ThemeMode.AUTO)
        } else if (checkedId == R.id.rclaro) {
            themeSettings.setThemeMode(ThemeMode.CLARO)
        } else if (checkedId == R.id.roscuro) {
            themeSettings.setThemeMode(ThemeMode.OSCURO)
        }

        val activity = buttons.getActivity()

        if (ActivityUtils.isActivityAlive(activity) && activity is ActivityThemed) {
            activity.restartActivity()
        }
    }

    /**
     * Writes the haptic setting as soon as the checkbox changes.
     */
    private fun onVibrationChanged(enabled: Boolean) {
        HapticPreferences.setEnabled(enabled)
    }

    private fun buildContent() {
        // monetization may be null here, so every later section that uses it checks first.
        val supportBase = ApplicationBase.companion.getConfigOrDefault(getContext())
        val stats = supportBase.getStats()
        val monetization = ApplicationBase.companion.getComponentOrNull(getContext())
        val developerMode = supportBase.isServerReady()

        // Developer mode follows the config's isServerReady flag.
        if (developerMode) {
            ui.showView(R.id.container_developer_mode)

            val layout = ui.findView(R.id.list_developer_mode) as LinearLayout

            // Clearing the list first keeps a rebuild from stacking duplicate cards.
            layout.removeAllViews()

            val rawAds = supportBase.getAdSlots()

            val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Cards appear in this order: the config's ad slot actions (if any), the crash action,
            // then the three premium and promotion actions.
            val actions = ArrayList<DeveloperAction>()

            if (rawAds != null) {
                actions.addAll(rawAds.toList())
            }

            actions.add(CrashDeveloperAction())

            actions.add(object : DeveloperAction {
                override fun triggerCrash(activity: Activity?) {
                    val monetization = ApplicationBase.companion.getComponentOrNull(getContext())
                    if (monetization != null) {
                        // After changing premium state, a themed hosting activity is restarted so
                        // its screens show the new state. Nothing happens without a monetization
                        // component.
                        monetization.premiumChecker.setTemporalPremium(false, 0)
                        if (activity is ActivityThemed) {
                            activity.restartActivity()
                        }
                    }
                }

                override fun getText(): String {
                    return "Terminar premium temporal"
                }
            })

            actions.add(object : DeveloperAction {
                override fun triggerCrash(activity: Activity?) {
                    val monetization = ApplicationBase.companion.getComponentOrNull(getContext())
                    if (monetization != null) {
                        // Same pattern as the action above, passing 50 and 10 to setAdsPromotion.
                        monetization.premiumChecker.setAdsPromotion(50, 10)
                        if (activity is ActivityThemed) {
                            activity.restartActivity()
                        }
                    }
                }

                override fun getText(): String {
                    return "Empezar promoción menos anuncios (50%)"
                }
            })

            actions.add(object : DeveloperAction {
                override fun triggerCrash(activity: Activity?) {
                    val monetization = ApplicationBase.companion.getComponentOrNull(getContext())
                    if (monetization != null) {
                        // Passes 100 and 0 to setAdsPromotion, then restarts the themed activity.
                        monetization.premiumChecker.setAdsPromotion(100, 0)
                        if (activity is ActivityThemed) {
                            activity.restartActivity()
                        }
                    }
                }

                override fun getText(): String {
                    return "Terminar promoción menos anuncios"
                }
            })

            // Each action gets its own card, inflated without a parent and then added to the list.
            // A click plays haptic feedback, then runs the action with the hosting activity, which
            // may be null.
            for ((index, action) in actions.withIndex()) {
                val card = inflater.inflate(R.layout.app_basic_view_developer_mode_options, null)

                // The !! throws if the card layout lacks button_basic.
                val button = card.findViewById<MaterialButton>(R.id.button_basic)!!

                button.setText(action.getText())

                button.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ActivityUtils.performHapticFeedback(getContext())
                        action.triggerCrash(getActivity())
                    }
                })

                layout.addView(card)
            }
        } else {
            ui.hide(R.id.container_developer_mode)
        }

        // The login container appears only for the pro version. Inside it, the lock button appears
        // only when a password is set, while change password is always wired.
        if (supportBase.isProVersion()) {
            ui.showView(R.id.container_login)

            val architecture = AppLock.Companion

            if (architecture.isPasswordSet(getContext())) {
                val buttonLock = R.id.button_lock

                ui.showView(buttonLock)

                ui.setClick(buttonLock, object : ClickListener {
                    override fun onClick(view: View?) {
                        // Lock clears the pause time on the ApplicationBase, relaunches the splash
                        // with skip set to true and finishes the current activity. If the
                        // application context is not an ApplicationBase, or the activity is null,
                        // nothing happens. Any Throwable is swallowed.
                        try {
                            val applicationObject = getContext().getApplicationContext()
                            if (applicationObject is Application) {
                                val application = applicationObject as Application
                                if (application is ApplicationBase) {
                                    application.clearPauseTime()
                                    val activity = getActivity()
                                    if (activity != null) {
                                        ActivitySplash.companion.launchMainWithSkip(true, activity)
                                        activity.finish()
                                    }
                                }
                            }
                        } catch (ignored: Throwable) {

                        }
                    }
                })
            } else {
                ui.hide(R.id.button_lock)
            }

            ui.setClick(R.id.button_change_password, object : ClickListener {
                override fun onClick(view: View?) {
                    ActivityChangeOption.companion.start(getContext())
                }
            })
        } else {
            ui.hide(R.id.container_login)
        }

        // The !! throws if getStats returned null. The container is shown first and hidden again
        // at the end if no billing button stayed visible. For example, with no monetization
        // component both branches hide their buttons, the flag stays false and the container is
        // hidden.
        if (stats!!.isBillingEnabled()) {
            var at_least_one_billing_button = false
            val containerBilling = R.id.container_billing
            ui.showView(containerBilling)
            // Purchases and donate are shown together, and only when the screen controller reports
            // billing as available.
            if (monetization != null && monetization.screenController.isBillingAvailable()) {
                val buttonPurchases = R.id.button_purchases
                val buttonDonate = R.id.button_donate

                ui.showView(buttonPurchases)
                ui.showView(buttonDonate)

                ui.setClick(buttonPurchases, object : ClickListener {
                    override fun onClick(view: View?) {
                        monetization.screenController.openPurchases(getActivity())
                    }
                })

                ui.setClick(buttonDonate, object : ClickListener {
                    override fun onClick(view: View?) {
                        monetization.screenController.openDonations(getActivity())
                    }
                })

                at_least_one_billing_button = true
            } else {
                ui.hide(R.id.button_purchases)
                ui.hide(R.id.button_donate)
            }
            // Temporal premium needs a component, the stats flag and a user who is not already
            // premium.
            if (monetization != null && stats.temporalPremiumEnabled && !monetization.premiumChecker.isPremium()) {
                val buttonTemporalPremium = R.id.button_temporal_premium
                ui.showView(buttonTemporalPremium)
                ui.setClick(buttonTemporalPremium, object : ClickListener {
                    override fun onClick(view: View?) {
                        monetization.screenController.openTemporalPremium(getActivity())
                    }
                })
                at_least_one_billing_button = true
            } else {
                ui.hide(R.id.button_temporal_premium)
            }
            if (!at_least_one_billing_button) {
                ui.hide(containerBilling)
            }
        } else {
            val containerBilling = R.id.container_billing
            ui.hide(containerBilling)
        }

        // The promo code button depends only on the component, not on the billing flag.
        if (monetization != null) {
            val buttonPromoCode = R.id.button_promo_code
            ui.showView(buttonPromoCode)
            ui.setClick(buttonPromoCode, object : ClickListener {
                override fun onClick(view: View?) {
                    val activity = getActivity()
                    if (activity != null) {
                        monetization.premiumChecker.createPromoCodeDialog(activity).show()
                    }
                }
            })
        } else {
            ui.hide(R.id.button_promo_code)
        }

        // Help, email and privacy are always wired. Each fetches the config again at click time.
        val buttonOpenHelp = R.id.button_open_help

        ui.setClick(buttonOpenHelp, object : ClickListener {
            override fun onClick(v: View?) {
                val activity = getActivity()
                if (activity != null) {
                    ApplicationBase.companion.getConfigOrDefault(getContext()).openHelp(activity)
                }
            }
        })


        val buttonEmailDevelopers = R.id.button_email_developers

        ui.setClick(buttonEmailDevelopers, object : ClickListener {
            override fun onClick(v: View?) {
                ApplicationBase.companion.getConfigOrDefault(getContext()).sendSupportEmail(SupportOrigin.SETTINGS, null, getContext())
            }
        })

        ui.setClick(R.id.button_privacy_and_licenses, object : ClickListener {
            override fun onClick(view: View?) {
                val activity = getActivity()
                if (activity != null) {
                    ApplicationBase.companion.getConfigOrDefault(getContext()).openPrivacyAndLicenses(activity)
                }
            }
        })

        val themeSettings = ActivityThemed.getThemeSettings()

        val rauto = R.id.rauto

        // The automatic mode radio is visible only on API 29 and above. The checks below still
        // mirror the stored mode.
        ui.setVisible(rauto, Build.VERSION.SDK_INT >= 29)

        ui.setRadioChecked(rauto, themeSettings.getThemeMode() == ThemeMode.AUTO)
        ui.setRadioChecked(R.id.rclaro, themeSettings.getThemeMode() == ThemeMode.CLARO)
        ui.setRadioChecked(R.id.roscuro, themeSettings.getThemeMode() == ThemeMode.OSCURO)

        // Passing this view lets onThemeSelected reach the hosting activity.
        ui.setOnRadioChange(
            R.id.grupo,
            { checkedId -> onThemeSelected(themeSettings, this, checkedId) }
        )

        // The checkbox starts from the stored haptic setting and reports each change to
        // onVibrationChanged.
        ui.setCheckBox(
            R.id.vibrar_pulsar, R.id.vibracion_haptica, HapticPreferences.isEnabled(),
            { enabled -> onVibrationChanged(enabled) }
        )

        // Visibility depends on getStoreLinks being non-empty, while the shared text uses
        // getStoreLink.
        val shareLink = supportBase.getStoreLinks()

        if (shareLink.isNotEmpty()) {
            val button_share_app = R.id.button_share_app
            ui.showView(button_share_app)
            ui.setClick(button_share_app, object : ClickListener {
                override fun onClick(view: View?) {
                    val context = getContext()

                    val server = getServer()

                    // The analytics event is sent before the intent is built, so it is recorded
                    // even if sharing fails.
                    server.sendEvent(DataEvent("tr_ui_share_app_link"))

                    try {
                        // "RenlaRel" in the string is replaced by the package name and the store link
                        // is appended. For example, "Try RenlaRel" becomes "Try com.example.app"
                        // followed by a space and the link.
                        val subject = context.getResources().getString(R.string.app_basic_try_this_app3).replace(
                            "RenlaRel",
                            supportBase.getPackageName()
                        ) + " " + supportBase.getStoreLink()

                        // Shares plain text through a chooser with a localized title.
                        // startActivitySafely starts it, and any other Throwable is swallowed.
                        val shareIntent =  Intent(Intent.ACTION_SEND)
                        shareIntent.setType("text/plain")
                        shareIntent.putExtra(Intent.EXTRA_TEXT, subject);
                        ActivityUtils.startActivitySafely(Intent.createChooser(shareIntent, context.getResources().getString(R.string.app_basic_share_with)), context);
                    } catch (ignored: Throwable) {

                    }
                }
            })
        } else {
            ui.hide(R.id.button_share_app)
        }
    }
}
