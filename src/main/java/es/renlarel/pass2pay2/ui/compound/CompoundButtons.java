/*
 * Custom view that inflates a row of wallet export buttons. In bind, it shows each button
 * according to a WalletSupport and routes its tap to the matching WalletActions method. Loading
 * overlays are shown over the buttons and made to swallow taps. They are hidden at once when the
 * ads manager reports no ads; otherwise this class leaves them visible until hideLoadingContainers
 * is called. Samsung Wallet taps go through a confirmation dialog until the user accepts it once
 * on this view instance.
 */
package es.renlarel.pass2pay2.ui.compound;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import unnamed.ClickListener;
import unnamed.WalletActions;
import unnamed.WalletSupport;

public class CompoundButtons extends FrameLayout {

    /**
     * Every constructor inflates the layout, so the child views exist before bind or any
     * find-by-id helper runs.
     */
    public CompoundButtons(Context context) {
        super(context);
        inflateLayout();
    }

    public CompoundButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public CompoundButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public void hideLoadingContainers() {
        hideView(R.id.container_loading_google_wallet);
        hideView(R.id.container_loading_huawei_wallet);
        hideView(R.id.container_loading_samsung_wallet);
    }

    /**
     * An empty listener still makes the view clickable, so taps on an overlay are consumed instead
     * of reaching the buttons under it.
     */
    public void setNoOpClickListener(int resId) {
        final View view = findViewById(resId);
        if (view!=null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public void setClickListenerById(int resId, ClickListener clickListener) {
        final View view = findViewById(resId);
        setClickListener(view, clickListener);
    }

    /**
     * A missing view is ignored. A null clickListener leaves the view clickable but doing nothing.
     */
    public void setClickListener(View view, ClickListener clickListener) {
        if (view!=null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }
    }

    public void setViewVisible(int resId, boolean visible) {
        final View view = findViewById(resId);
        if (view!=null) {
            // Uses GONE rather than INVISIBLE, so a hidden button frees its space in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void hideView(int resId) {
        setViewVisible(resId, false);
    }

    protected void showView(int resId) {
        setViewVisible(resId, true);
    }

    /**
     * Becomes true after the user accepts the Samsung dialog, and Cancel sets it back to false.
     * Dismissing the cancelable dialog leaves it unchanged. It is not reset by bind and lasts only
     * as long as this view.
     */
    private volatile boolean samsungWalletConfirmed = false;

    /**
     * Protected and called from the constructors, so an override runs before the subclass's own
     * field initializers.
     */
    protected void inflateLayout() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.compound_buttons, this);
    }

    /**
     * A null WalletSupport hides the whole button container. Each call re-registers every
     * listener, replacing those from an earlier bind. actions is dereferenced only when a button
     * is tapped.
     */
    public void bind(WalletSupport o, WalletActions actions) {
        if (o == null) {
            hideView(R.id.container_compound_buttons);
        } else {
            showView(R.id.container_loading_google_wallet);
            showView(R.id.container_loading_huawei_wallet);
            showView(R.id.container_loading_samsung_wallet);
            setNoOpClickListener(R.id.container_loading_google_wallet);
            setNoOpClickListener(R.id.container_loading_huawei_wallet);
            setNoOpClickListener(R.id.container_loading_samsung_wallet);

            setViewVisible(R.id.container_button_huawei_wallet, o.isHuaweiWalletAvailable());
            setViewVisible(R.id.container_button_google_wallet, o.isGoogleWalletAvailable());
            setViewVisible(R.id.container_button_samsung_wallet, o.isSamsungWalletAvailable());
            setViewVisible(R.id.container_button_pass2pay,o.isPass2PayAvailable());

            setClickListenerById(R.id.button_google_wallet, new ClickListener() {
                @Override
                public void onClick(View view) {
                    actions.addToGoogleWallet();
                }
            });
            setClickListenerById(R.id.button_huawei_wallet, new ClickListener() {
                @Override
                public void onClick(View view) {
                    actions.addToHuaweiWallet();
                }
            });

            setClickListenerById(R.id.button_samsung_wallet, new ClickListener() {
                @Override
                public void onClick(View view) {

                    // Example: the first tap shows the dialog, and Accept sets the flag and
                    // exports. A second tap then exports straight away without a dialog.
                    if (samsungWalletConfirmed) {
                        actions.addToSamsungWallet();
                    } else {
                        new MaterialAlertDialogBuilder(getContext())
                                .setTitle("Samsung Wallet")
                                .setMessage(R.string.funcion_experimental_samsung_wallet)
                                .setCancelable(true)
                                .setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        samsungWalletConfirmed = true;
                                        actions.addToSamsungWallet();
                                    }
                                })
                                .setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        samsungWalletConfirmed = false;
                                    }
                                })
                                .create().show();
                    }
                }
            });

            setClickListenerById(R.id.button_pass2pay_wallet, new ClickListener() {
                @Override
                public void onClick(View view) {
                    actions.exportPass();
                }
            });

            // getAdsManager() must be non-null. Unlike the helpers above, container_ad_expl is
            // not null-checked, so the layout must contain it.
            if (o.getAdsManager().hasNoAds()) {
                hideLoadingContainers();
                findViewById(R.id.container_ad_expl).setVisibility(View.GONE);
            } else {
                findViewById(R.id.container_ad_expl).setVisibility(View.VISIBLE);
            }
        }
    }
}
