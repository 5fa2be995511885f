/*
 * Purchase screen plus the static logic deciding when to show it to a non-subscribed user.
 * maybeShowPurchaseDialog reads subscription state, a remote priority flag and a last-show time
 * kept in shared preferences, and launches the screen by chance or by elapsed time; onCreate
 * stores the show time, hides offers the user already owns and leaves the purchase buttons
 * disabled until BillingListener fills them with prices. The "Cancelable" extra set at launch
 * decides whether closeScreen may leave.
 */
package es.renlarel.pass2pay2.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import appx.App;

import color.dev.com.tangerine.R;

import com.google.android.material.button.MaterialButton;

import es.renlarel.ApplicationBase;
import es.renlarel.pass2pay2.utils.MultiPlatformActivity;

import java.util.Random;

import unnamed.ClickHandler;
import unnamed.DisplayUtils;
import unnamed.ImprovementsDialog;
import unnamed.SharedPrefs;

public class ActivityPurchases extends MultiPlatformActivity {

    private void saveLastShowTime() {
        setLastShowTime(System.currentTimeMillis(), getContext());
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Returns 0 when nothing has been stored yet, which maybeShowPurchaseDialog treats as never
     * shown.
     */
    private static long getLastShowTime(Context context) {
        return new SharedPrefs("PurchaseDialog", context).getLong("LastShow", 0);
    }

    public static void launch(Activity activity) {
        launchWithCancelable(false, activity);
    }

    public static void launchWithCancelable(boolean cancelable, Activity activity) {
        final Intent intent = new Intent(activity, ActivityPurchases.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read back in closeScreen; launch passes false, so that path cannot close the screen.
        intent.putExtra("Cancelable", cancelable);
        activity.startActivity(intent);
    }

    public static int randomInt(int min_value, int max_value) {
        Random rand = new Random();
        // Both bounds are inclusive: randomInt(0, 25) gives one of 26 values. A fresh Random is
        // made per call, and max below min makes nextInt throw IllegalArgumentException.
        return rand.nextInt((max_value - min_value) + 1) + min_value;
    }

    private static void setLastShowTime(long date, Context context) {
        new SharedPrefs("PurchaseDialog", context).putLong("LastShow", date);
    }

    public static boolean maybeShowPurchaseDialog(Activity activity) {
        final boolean isSubscribed = ((App) activity.getApplication()).getAppComponent().isSubscribed();
        if (isSubscribed) {
            // Rien a faire - le premium ya paye
            return false;
        } else {
            // Es un usuario normal... apparaitre ou ne pas apparaitre?
            boolean isPriorityActive = ApplicationBase.findConfig(activity).isPriorityActive();

            boolean canShow = false;

            if (isPriorityActive) {
                // Only 23, 24 or 25 pass, so with priority on each call has a 3 in 26 chance of
                // launching at once, regardless of the last-show time.
                if (randomInt(0, 25) > 22) {
                    canShow = true;
                }

                if (canShow) {
                    launch(activity);
                    return true;
                }
            }
            // Mira la fecha de la ultima vez ke se le mostro
            try {
                long lastShow = getLastShowTime(activity);
                // A first check shows nothing and back-dates the stored time by one day (86400000
                // ms), so the seven-day threshold below is first met about six days later.
                if (lastShow == 0) {
                    // Nunca le hemos mostrado
                    /* Le hacemos esperar por lo menos 1 dia */
                    setLastShowTime(System.currentTimeMillis() - 86400000, activity);
                } else {
                    // Le mostramos porke ya paso mas de una semana?
                    long lastShowDif = System.currentTimeMillis() - lastShow;
                    // 604800000 ms is seven days. A negative gap means the stored time lies in the
                    // future, for instance after a clock change, and is treated as overdue.
                    if (lastShowDif > 604800000 || lastShowDif < 0) {
                        // Si no ha pasado el mes, casi i seguro k no
                        if (lastShowDif > 2592000000L || lastShowDif < 0) {
                            // Past thirty days (2592000000 ms), or with a negative gap, the screen
                            // is always shown.
                            canShow = true;
                        }

                        // Si el azar lo quiere
                        int value = randomInt(0, 100);

                        // Between seven and thirty days only chance decides: three of the 101
                        // possible values, about 3%, per call.
                        if (value == 26 || value == 27 || value == 28) {
                            canShow = true;
                        }

                        if (canShow) {
                            // Le mostramos el dialogo de compra (por fin)
                            launch(activity);
                            return true;
                        }
                    }
                }
            } catch (Throwable exc) {
                // Any failure, such as in reading preferences, is reported and the method falls
                // through to false.
                ApplicationBase.findErrorReporter(activity).onError(exc);
            }
            return false;
        }
    }

    @Override
    public boolean usesAnalytics() {
        return true;
    }

    @Override
    public void onBillingUpdate() {
        // Once billing state changes the screen closes, after the parent has handled the update.
        super.onBillingUpdate();
        closeActivity();
    }

    @Override
    protected Activity getHostActivity() {
        return this;
    }

    @Override
    public void closeScreen() {
        // Without a true "Cancelable" extra the request is ignored and the screen stays open.
        final boolean cancelable = getExtrasBundle().getBoolean("Cancelable", false);
        if (cancelable) {
            super.closeScreen();
        }
    }

    @Override
    protected String getScreenName() {
        return "ActivityPurchases";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchases4);
        // Each creation resets the stored time, which restarts the seven-day wait in
        // maybeShowPurchaseDialog whichever way the screen was opened.
        saveLastShowTime();
        setViewVisible(R.id.container_billing_not_availiable, false);
        hideView(R.id.text_suscripcion_details);
        final MaterialButton buttonCompraUnica = findViewById(R.id.button_compra_unica);
        final MaterialButton buttonPremium = findViewById(R.id.button_premium);
        final MaterialButton buttonGpt = findViewById(R.id.button_gpt);
        // The three buttons stay disabled until BillingListener's tasks receive a price and enable
        // them.
        buttonCompraUnica.setEnabled(false);
        buttonPremium.setEnabled(false);
        buttonGpt.setEnabled(false);

        // Made invisible rather than gone so it still takes space and can be measured in the
        // layout listener below.
        makeInvisible(R.id.container_tutorial);
        // if user has premium/pro .. hide things for sell...
        if (hasPremiumSubscription() || hasProPurchase()) {
            // no mostrar cosas para COMPRAR
            hideView(R.id.button_free);
            hideView(R.id.container_subscription);
            hideView(R.id.button_compra_unica);
            showView(R.id.button_seguir_premium);
            setClickListener(R.id.button_seguir_premium, new ClickHandler() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
        } else {
            hideView(R.id.button_seguir_premium);
        }

        // IA
        if (hasAiSubscription()) {
            // no mostrar cosas para COMPRAR
            hideView(R.id.button_free);
            hideView(R.id.button_gpt);
            showView(R.id.button_seguir_ia);
            setClickListener(R.id.button_seguir_ia, new ClickHandler() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
        } else {
            hideView(R.id.button_seguir_ia);
        }

        // The manage button appears for AI subscribers or when the remote check is on, independent
        // of the premium branch above.
        if (hasAiSubscription() || isRemoteEnabled()) {
            showView(R.id.button_administrar);
            setClickListener(R.id.button_administrar, new ClickHandler() {
                @Override
                public void onClick(View v) {
                    attachToComponent();
                }
            });
        } else {
            hideView(R.id.button_administrar);
        }

        final View tutorialView = findViewById(R.id.container_tutorial);
        tutorialView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the measurement runs only on the first layout pass.
                tutorialView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = tutorialView.getHeight();
                // Px to Dp;
                float heightDp = DisplayUtils.pxToDp(height, getHostActivity());
                // A height of exactly 200 dp or less counts as short: the scrollable list is
                // hidden, a button to open the improvements dialog is shown and the dialog also
                // opens at once.
                if (heightDp > 200) {
                    // Mostrar
                    hideView(R.id.ver_mejoras);
                    showView(R.id.scrollable);
                } else {
                    // Ocultar
                    hideView(R.id.scrollable);
                    showView(R.id.ver_mejoras);
                    setClickListener(R.id.ver_mejoras, new ClickHandler() {
                        @Override
                        public void onClick(View v) {
                            ImprovementsDialog.show(getActivity());
                        }
                    });
                    ImprovementsDialog.show(getActivity());
                }
                // mostrar cosas
                showView(R.id.container_tutorial);
            }
        });

        // The listener keeps the activity and these three buttons so its tasks can enable and
        // label them.
        addBillingListener(new BillingListener(this, buttonGpt, buttonPremium, buttonCompraUnica));

        setClickListener(R.id.button_free, new ClickHandler() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        setClickListener(R.id.ai_privacy_policy, new ClickHandler() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://openai.com/policies/privacy-policy"));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(browserIntent);
                } catch (Throwable ignored) {

                }
            }
        });
    }
}
