/*
 * Builds and shows a four-step dialog from a layout, which the user pages through with next and
 * previous buttons; link buttons on the steps log an analytics event and then open an external
 * page. showDialogAutomatically shows the dialog only while a stored flag is unset, and the accept
 * button on the last step sets that flag through markErrorDialogShown, so automatic showing stops
 * once the user confirms. A second, separate flag is read by isErrorDialogShownManually with a
 * default of true and is only ever written as false, by resetManualErrorDialog. Every analytics
 * call sits in its own empty catch, so a logging failure cannot stop the dialog or a link from
 * opening.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import appx.App;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import es.torrivex.sdk.activity.ActivityUtils;

public class ErrorDialogHelper {
    /**
     * Serves as the dialog's context, as the source of the App for analytics, and as the target
     * for haptic feedback and links in every click handler.
     */
    private final Activity activity;
    /**
     * Assigned once in showDialog from builder.show(); the listeners read it to find their views
     * and to dismiss the dialog.
     */
    private AlertDialog alertDialog;

    public ErrorDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Package-level wrapper so other classes here can set the automatic-show flag; the accept
     * button uses the same path.
     */
    static void markErrorDialogShown(Context context) {
        saveErrorDialogShown(context);
    }

    public static void showDialogAutomatically(Activity activity) {
        // The default of false means a missing key counts as not yet shown, so a fresh install
        // opens the dialog.
        if (!new PreferencesStore(activity).getBoolean("dialogo_error_pase_not_found_showed2", false)) {
            // A failure here, including a ClassCastException if the Application is not an App, is
            // swallowed so the dialog still opens.
            try {
                ((App) activity.getApplication()).getAnalytics().logEvent("event_show_dialog", new EventParam("value", "open_automatically"));
            } catch (Throwable th) {
            }
            // No extra check is made here; showErrorDialog itself returns without showing anything
            // when the activity is no longer alive.
            showErrorDialog(activity);
        }
    }

    private static void saveErrorDialogShown(Context context) {
        new PreferencesStore(context).setBoolean("dialogo_error_pase_not_found_showed2", true);
    }

    /**
     * The default of true means this reports true until resetManualErrorDialog has stored false.
     */
    public static boolean isErrorDialogShownManually(Context context) {
        return new PreferencesStore(context).getBoolean("dialogo_error_pase_not_found_showed_manually2", true);
    }

    public static void showErrorDialog(Activity activity) {
        // Returns early, skipping even the analytics event, because a dialog cannot be attached to
        // an activity that is finishing or destroyed.
        if (ActivityUtils.isActivityAlive(activity)) {
            try {
                ((App) activity.getApplication()).getAnalytics().logEvent("event_show_dialog", new EventParam("value", "open_dialog"));
            } catch (Throwable th) {
            }
            // Each call creates a new helper, so each dialog keeps its own alertDialog reference.
            new ErrorDialogHelper(activity).showDialog();
        }
    }

    public static void resetManualErrorDialog(Context context) {
        new PreferencesStore(context).setBoolean("dialogo_error_pase_not_found_showed_manually2", false);
    }

    public void showDialog() {
        // Any failure while building or wiring the dialog, such as a view ID missing from the
        // layout, is swallowed, so the caller never sees an exception.
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.activity);
            builder.setView(R.layout.dialogo_error_pase_not_found);
            builder.setCancelable(true);
            // show() both creates and displays the dialog; the views are looked up only after this
            // because the dialog's content exists from show() onward.
            this.alertDialog = builder.show();
            this.alertDialog.findViewById(R.id.button_especial_pantalla2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged in its own try block ahead of the link, so an analytics failure
                    // cannot prevent the page from opening.
                    try {
                        ((App) activity.getApplication()).getAnalytics().logEvent("error_dialog2", new EventParam("value", "open_twitter"));
                    } catch (Throwable th) {
                    }
                    // Failures from haptic feedback or opening the link are printed rather than
                    // rethrown, which keeps the click from crashing the app.
                    try {
                        ActivityUtils.performHapticFeedback(activity);
                        NetworkUtils.openLink("https://twitter.com/sample_profile", activity);
                    } catch (Throwable ex1) {
                        ex1.printStackTrace();
                    }
                }
            });
            // Same two-step pattern as the first link button: log an event tagged with its own
            // value, then give haptic feedback and open a different external page.
            alertDialog.findViewById(R.id.button_especial_pantalla3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((App) activity.getApplication()).getAnalytics().logEvent("error_dialog2", new EventParam("value", "open_google_takeout"));
                    } catch (Throwable th) {
                    }
                    try {
                        ActivityUtils.performHapticFeedback(activity);
                        NetworkUtils.openLink("https://pay.google.com/gp/v/takeout/exportpdf", activity);
                    } catch (Throwable ex1) {
                        ex1.printStackTrace();
                    }
                }
            });
            // Follows the same log, vibrate and open pattern with another event value and page.
            alertDialog.findViewById(R.id.button_especial_pantalla4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((App) activity.getApplication()).getAnalytics().logEvent("error_dialog2", new EventParam("value", "open_google_pay_help"));
                    } catch (Throwable th) {
                    }
                    try {
                        ActivityUtils.performHapticFeedback(activity);
                        NetworkUtils.openLink("https://support.google.com/googlepay/gethelp", activity);
                    } catch (Throwable ex1) {
                        ex1.printStackTrace();
                    }
                }
            });
            // A fourth link button with the same pattern; its event value matches the first
            // button's.
            alertDialog.findViewById(R.id.button_especial_pantalla4b).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((App) activity.getApplication()).getAnalytics().logEvent("error_dialog2", new EventParam("value", "open_twitter"));
                    } catch (Throwable th) {
                    }
                    try {
                        ActivityUtils.performHapticFeedback(activity);
                        NetworkUtils.openLink("https://twitter.com/sample_profile/status/1000000000000000000", activity);
                    } catch (Throwable ex1) {
                        ex1.printStackTrace();
                    }
                }
            });
            // The four containers are the dialog's steps; the listeners keep exactly one of them
            // visible, and that visibility is the only record of the current step.
            View container1 = alertDialog.findViewById(R.id.container_pantalla1);
            View container2 = alertDialog.findViewById(R.id.container_pantalla2);
            View container3 = alertDialog.findViewById(R.id.container_pantalla3);
            View container4 = alertDialog.findViewById(R.id.container_pantalla4);
            View siguienteButton = alertDialog.findViewById(R.id.button_siguiente);
            // Captured by the next and previous listeners, which show and hide these buttons as
            // the step changes.
            final View aceptarButton = alertDialog.findViewById(R.id.button_aceptar);
            final View anteriorButton = alertDialog.findViewById(R.id.button_anterior);

            // This is the only path that sets the automatic-show flag; closing the cancelable
            // dialog with back or an outside tap leaves the flag unset, so it can appear again.
            aceptarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ActivityUtils.performHapticFeedback(activity);
                        markErrorDialogShown(activity);
                        alertDialog.dismiss();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Initial state is step 1, with previous made INVISIBLE rather than GONE so it keeps
            // its space in the layout; the accept button's starting visibility comes from the
            // layout.
            container1.setVisibility(View.VISIBLE);
            container2.setVisibility(View.GONE);
            container3.setVisibility(View.GONE);
            container4.setVisibility(View.GONE);
            anteriorButton.setVisibility(View.INVISIBLE);
            // Advances by finding the visible container, for example step 2 visible leads to
            // hiding 2 and showing 3.
            siguienteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ActivityUtils.performHapticFeedback(activity);
                        // Every advance leaves step 1, so previous becomes usable from then on.
                        anteriorButton.setVisibility(View.VISIBLE);
                        if (container1.getVisibility() == View.VISIBLE) {
                            container1.setVisibility(View.GONE);
                            container2.setVisibility(View.VISIBLE);
                            container3.setVisibility(View.GONE);
                            container4.setVisibility(View.GONE);
                        } else if (container2.getVisibility() == View.VISIBLE) {
                            container1.setVisibility(View.GONE);
                            container2.setVisibility(View.GONE);
                            container3.setVisibility(View.VISIBLE);
                            container4.setVisibility(View.GONE);
                        } else if (container3.getVisibility() == View.VISIBLE) {
                            container1.setVisibility(View.GONE);
                            container2.setVisibility(View.GONE);
                            container3.setVisibility(View.GONE);
                            container4.setVisibility(View.VISIBLE);
                            v.setVisibility(View.GONE);
                            aceptarButton.setVisibility(View.VISIBLE);
                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            });
            // Mirrors next: from step 4 it returns to step 3, hides accept and restores next, and
            // from step 2 it returns to step 1 and hides itself again.
            anteriorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ActivityUtils.performHapticFeedback(activity);
                        if (container2.getVisibility() == View.VISIBLE) {
                            container1.setVisibility(View.VISIBLE);
                            container2.setVisibility(View.GONE);
                            container3.setVisibility(View.GONE);
                            container4.setVisibility(View.GONE);
                            v.setVisibility(View.INVISIBLE);
                        } else if (container3.getVisibility() == View.VISIBLE) {
                            container1.setVisibility(View.GONE);
                            container2.setVisibility(View.VISIBLE);
                            container3.setVisibility(View.GONE);
                            container4.setVisibility(View.GONE);
                        } else if (container4.getVisibility() == View.VISIBLE) {
                            container1.setVisibility(View.GONE);
                            container2.setVisibility(View.GONE);
                            container3.setVisibility(View.VISIBLE);
                            container4.setVisibility(View.GONE);
                            aceptarButton.setVisibility(View.GONE);
                            siguienteButton.setVisibility(View.VISIBLE);
                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Throwable th) {
        }
    }
}
