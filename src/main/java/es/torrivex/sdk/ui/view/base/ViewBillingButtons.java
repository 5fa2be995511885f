/*
 * Settings panel that inflates its button layout and, in one pass at construction, shows or hides
 * groups of buttons. The choice depends on server flags, feature flags and billing state, and a
 * handler is attached to each shown button. Handlers look up the host Activity at click time and
 * mostly hand off to Ejecutable, Monetization, Services or activity launchers. The panel also
 * fills the theme radio group and the vibration switch from stored settings and writes changes
 * back through onThemeSelected and onVibrationChanged. Visibility is decided only in setupButtons,
 * which only the constructors call.
 */
package es.torrivex.sdk.ui.view.base;

import color.dev.com.tangerine.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import es.torrivex.sdk.activity.ActivitySplash;
import es.torrivex.sdk.activity.ActivityThemed;
import es.torrivex.sdk.ui.activity.billing.ActivityPurchasePurchases;
import es.torrivex.sdk.ui.activity.contributors.ActivityContributors;
import es.torrivex.sdk.ui.activity.login.ActivityChangeOption;

import unnamed.ClickHandler;
import unnamed.Dialogs;
import unnamed.Ejecutable;
import unnamed.Features;
import unnamed.LockPolicy;
import unnamed.Monetization;
import unnamed.Section;
import unnamed.Services;
import unnamed.Settings;
import unnamed.Text;
import unnamed.ThemeMode;
import unnamed.Utils;

/**
 * Bloque de botones de la pantalla Settings agrupados por flujo funcional.
 */
public final class ViewBillingButtons extends ViewBase {
    public static final int DEFAULT_PADDING2 = ViewBase.DEFAULT_PADDING;

    public ViewBillingButtons(Context context) {
        super(R.layout.app_basic_view_billing_buttons, context);
        this.setupButtons();
    }

    public ViewBillingButtons(Context context, AttributeSet attrs) {
        super(R.layout.app_basic_view_billing_buttons, context, attrs);
        this.setupButtons();
    }

    public ViewBillingButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.app_basic_view_billing_buttons, context, attrs, defStyleAttr);
        this.setupButtons();
    }

    // Aplica el tema elegido en el grupo de radios y refresca la Activity si sigue viva.
    public static void onThemeSelected(ViewBillingButtons buttons, int checkedId) {
        // An id that matches none of the three radios changes no theme but still reaches the
        // refresh step below.
        if (checkedId == R.id.rauto) {
            ThemeMode.AUTO.apply();
        } else if (checkedId == R.id.rclaro) {
            ThemeMode.CLARO.apply();
        } else if (checkedId == R.id.roscuro) {
            ThemeMode.OSCURO.apply();
        }

        // The refresh runs only when the host is alive and is an ActivityThemed; otherwise no
        // refresh is requested.
        Activity activity = buttons.getActivity();
        if (Utils.isAlive(activity) && activity instanceof ActivityThemed) {
            ((ActivityThemed) activity).refreshTheme();
        }
    }

    /**
     * Stores the switch state in the Settings instance from Companion.getInstance, the same source
     * setupButtons reads to set the switch's starting state.
     */
    public static void onVibrationChanged(boolean enabled) {
        Settings.Companion.getInstance().setVibrateOnTap(enabled);
    }

    /**
     * Must run after the layout has been inflated, since every getUI call looks up children by id;
     * each constructor calls it right after super.
     */
    private final void setupButtons() {
        Ejecutable ejecutable = this.getEjecutable();
        Features features = ejecutable.getFeatures();
        Monetization monetization = this.getMonetization();
        // The developer container and its debug button appear only in debug mode.
        if (this.getServerEjecutable().isDebugMode()) {
            this.getUI().show(R.id.container_developer_mode);
            this.getUI().setButton(R.id.button_open_debug, "",
                    (ClickHandler) (new ClickHandler() {
                        @Override
                        public void onClick(View it) {
                            // Checks the view's own context rather than getActivity, so a context
                            // that merely wraps an Activity does not open the dialog.
                            if (ViewBillingButtons.this.getContext() instanceof Activity) {
                                Context context = ViewBillingButtons.this.getContext();
                                Dialog dialog = Dialogs.createDebugDialog((Activity) context);
                                context = ViewBillingButtons.this.getContext();
                                Services.showDialog(dialog, (Activity) context);
                            }

                        }
                    }));
        } else {
            this.getUI().hide(R.id.container_developer_mode);
        }

        if (this.getServerEjecutable().isLoginEnabled()) {
            this.getUI().show(R.id.container_login);
            LockPolicy.Companion lockPolicy = LockPolicy.Companion;
            Context context = this.getContext();
            // The lock button appears only when LockPolicy is enabled for this context.
            if (lockPolicy.isEnabled(context)) {
                this.getUI().show(R.id.button_lock);
                this.getUI().setOnClick(R.id.button_lock, (ClickHandler) (new ClickHandler() {
                    @Override
                    public void onClick(View ignorar) {
                        // Logs out, then relaunches the splash with true and finishes the current
                        // Activity. Logout happens even when no Activity is found, and any
                        // exception is swallowed.
                        try {
                            ViewBillingButtons.this.getMonetization().getLoginManager().logout();
                            Activity activity = ViewBillingButtons.this.getActivity();
                            if (activity != null) {
                                ActivitySplash.Companion.launch(true, activity);
                                activity.finish();
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }));
            } else {
                this.getUI().hide(R.id.button_lock);
            }

            this.getUI().setOnClick(R.id.button_change_password, (ClickHandler) (new ClickHandler() {
                @Override
                public void onClick(View ignorar) {
                    // Unlike the lock handler, this one logs out only when an Activity is found,
                    // then opens the change-option screen and finishes the current one.
                    try {
                        Activity activity = ViewBillingButtons.this.getActivity();
                        if (activity != null) {
                            ViewBillingButtons.this.getMonetization().getLoginManager().logout();
                            ActivityChangeOption.Companion.launch(activity);
                            activity.finish();
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }));
        } else {
            this.getUI().hide(R.id.container_login);
        }

        // The billing container stays visible only if at least one of its buttons is shown, which
        // hasBillingButtons tracks. Example: billing unavailable and the user already premium
        // leave both checks false, so the container is hidden again below.
        if (features.isBillingEnabled()) {
            boolean hasBillingButtons = false;
            this.getUI().show(R.id.container_billing);
            // Purchases and donate are shown or hidden together, depending on whether billing is
            // available.
            if (monetization.billing.isAvailable()) {
                hasBillingButtons = true;
                this.getUI().show(R.id.button_purchases);
                this.getUI().show(R.id.button_donate);
                this.getUI().setOnClick(R.id.button_purchases, (ClickHandler) (new ClickHandler() {
                    @Override
                    public void onClick(View it) {
                        Activity activity = ViewBillingButtons.this.getActivity();
                        // Inside an ActivityThemed, that Activity's launch intent is passed on to
                        // the purchases screen; otherwise null is passed.
                        if (activity instanceof ActivityThemed) {
                            ActivityPurchasePurchases.Companion companion = ActivityPurchasePurchases.Companion;
                            Intent intent = ((ActivityThemed) activity).getLaunchIntent();
                            Context context = ViewBillingButtons.this.getContext();
                            ActivityPurchasePurchases.Companion.startWithDefaults(companion, intent, context, false, 4, null);
                        } else {
                            ActivityPurchasePurchases.Companion companion = ActivityPurchasePurchases.Companion;
                            Context context = ViewBillingButtons.this.getContext();
                            ActivityPurchasePurchases.Companion.startWithDefaults(companion, null, context, false, 4, null);
                        }

                    }
                }));
                this.getUI().setOnClick(R.id.button_donate, (ClickHandler) (new DonateClickListener(monetization, this)));
            } else {
                this.getUI().hide(R.id.button_purchases);
                this.getUI().hide(R.id.button_donate);
            }

            // Temporary premium is offered only when the feature is on and the user is not already
            // premium.
            if (features.temporalPremiumEnabled && !monetization.premium.isPremium()) {
                hasBillingButtons = true;
                this.getUI().show(R.id.button_temporal_premium);
                this.getUI().setOnClick(R.id.button_temporal_premium, (ClickHandler) (new TemporalPremiumClickListener(monetization, this)));
            } else {
                this.getUI().hide(R.id.button_temporal_premium);
            }

            if (!hasBillingButtons) {
                this.getUI().hide(R.id.container_billing);
            }
        } else {
            this.getUI().hide(R.id.container_billing);
        }

        // The promo code dialog is built from premium for the Activity found at click time and
        // shown through Services; it is skipped when no Activity is found.
        if (monetization != null) {
            this.getUI().show(R.id.button_promo_code);
            this.getUI().setOnClick(R.id.button_promo_code, (ClickHandler) (new ClickHandler() {
                @Override
                public void onClick(View it) {
                    Activity activity = ViewBillingButtons.this.getActivity();
                    if (activity != null) {
                        Services.showDialog(monetization.premium.createPromoCodeDialog(activity), activity);
                    }

                }
            }));
        } else {
            this.getUI().hide(R.id.button_promo_code);
        }

        // The help and privacy handlers do nothing without an Activity, while the email and
        // contributors handlers use the plain view context.
        this.getUI().setOnClick(R.id.button_open_help, (ClickHandler) (new ClickHandler() {
            @Override
            public void onClick(View it) {
                    Activity activity = ViewBillingButtons.this.getActivity();
                    if (activity != null) {
                        ViewBillingButtons.this.getEjecutable().openHelp(activity);
                    }

            }
        }));
        this.getUI().setOnClick(R.id.button_email_developers, (ClickHandler) (new ClickHandler() {
            @Override
            public void onClick(View it) {
                Ejecutable target = ViewBillingButtons.this.getEjecutable();
                // Tagged SETTINGS, which sets it apart from the SOCIALS email sent by the
                // developer social view.
                Section section = Section.SETTINGS;
                Context context = ViewBillingButtons.this.getContext();
                target.sendEmail(section, null, null, context);
            }
        }));
        this.getUI().setOnClick(R.id.button_privacy_and_licenses, (ClickHandler) (new ClickHandler() {
            @Override
            public void onClick(View it) {
                    Activity activity = ViewBillingButtons.this.getActivity();
                    if (activity != null) {
                        ViewBillingButtons.this.getEjecutable().openPrivacyAndLicenses(activity);
                    }

            }
        }));
        this.getUI().setOnClick(R.id.button_contributors, (ClickHandler) (new ClickHandler() {
            @Override
            public void onClick(View it) {
                ActivityContributors.Companion launcher = ActivityContributors.companion;
                Context context = ViewBillingButtons.this.getContext();
                launcher.launch(context);
            }
        }));
        // The radios are set before the change listener is attached, so filling them here does not
        // call onThemeSelected.
        ThemeMode theme = ThemeMode.Companion.getCurrent();
        // El modo automatico solo esta disponible a partir de Android 10 (API 29).
        this.getUI().setEnabled(R.id.rauto, Build.VERSION.SDK_INT >= 29);
        // Below API 29 the AUTO radio is disabled, but it can still show as checked if AUTO is the
        // current mode.
        this.getUI().setChecked(R.id.rauto, theme == ThemeMode.AUTO);
        this.getUI().setChecked(R.id.rclaro, theme == ThemeMode.CLARO);
        this.getUI().setChecked(R.id.roscuro, theme == ThemeMode.OSCURO);
        this.getUI().setOnCheckedChange(R.id.grupo, checkedId -> onThemeSelected(this, checkedId));
        // The switch starts from the stored setting and sends each change to onVibrationChanged.
        this.getUI().setupSwitch(R.id.vibrar_pulsar, R.id.vibracion_haptica, Settings.Companion.getInstance().isVibrateOnTap(), ViewBillingButtons::onVibrationChanged);
        // The share button is hidden when the share link is empty.
        if (ejecutable.getShareLink().length() == 0) {
            this.getUI().hide(R.id.button_share_app);
        } else {
            this.getUI().show(R.id.button_share_app);
            this.getUI().setOnClick(R.id.button_share_app, (ClickHandler) (new ClickHandler() {
                @Override
                public void onClick(View it) {
                    // The event is logged and counted before the intent is built, so it is
                    // recorded even if sharing then fails.
                    Services.events().log("app_shared", 1);
                    Services.stats().increment("app_shared", 1);

                    try {
                        Context context = ViewBillingButtons.this.getContext();
                        String str = context.getResources().getString(R.string.app_basic_try_this_app3);
                        // Replaces the placeholder RenlaRel with the app name, then appends a space
                        // and the link. For example, "Try RenlaRel" with app name "Notes" and link L
                        // gives "Try Notes L".
                        str = Text.replace(str, "RenlaRel", ViewBillingButtons.this.getServerEjecutable().getAppName(), false, 4, null) + " " + ejecutable.getShareLink();
                        // A plain-text SEND intent wrapped in a chooser titled with
                        // app_basic_share_with; any exception from here on is swallowed.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", str);
                        Intent chooser = Intent.createChooser(intent, context.getResources().getString(R.string.app_basic_share_with));
                        Utils.startActivity(chooser, context);
                    } catch (Throwable ignored) {
                    }
                }
            }));
        }

    }
}
