/*
 * An error-dialog activity offering two actions read from its extras: a positive button that opens
 * the "store" link, labelled for the matching store, and a neutral button that starts an email to
 * the "email" address. The back callback finishes the screen only when the "cancel" extra is true.
 */
package es.renlarel.monetization.checks.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.R;

import es.renlarel.activity.ActivityCommon;

import unnamed.BackPressedCallback;
import unnamed.ClickHandler;
import unnamed.Logger;
public class SignatureActivityBuilder extends ActivityCommon {

    /**
     * Picks the button label from the store link: a link starting with the AppGallery app prefix
     * gets the gallery label, while null or any other link gets the default one.
     */
    public static int getStoreButtonResId(String store) {
        int storeResId = color.dev.com.tangerine.R.string.license_app_button;
        if (null != store) {
            if (store.startsWith("https://appgallery.huawei.com/app/")) {
                storeResId = color.dev.com.tangerine.R.string.license_app_button_gallery;
            }
        }
        return storeResId;
    }

    /**
     * Opens the link in a new task; any exception from parsing or launching, including having no
     * app to handle it, is swallowed.
     */
    public static void openUrl(String link, Activity activity) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(browserIntent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean isHapticEnabled() {
        return true;
    }

    @Override
    public void reportError(Throwable exc) {
        exc.printStackTrace();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated dialog layout uses it.
        setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar);

        // Registered as enabled, so it takes every back press; without the "cancel" flag the press
        // does nothing.
        this.getOnBackPressedDispatcher().i(new BackPressedCallback(true) {
            @Override
            public void handleBackPressed() {
                try {
                    if (getExtrasBundle().getBoolean("cancel", false)) {
                        finish();
                    }
                } catch (Throwable ignored) {

                }
            }
        });
        setContentView(color.dev.com.tangerine.R.layout.app_activity_error_dialogx);
        final int btnResId = color.dev.com.tangerine.R.id.button_positive;
        // Buttons
        setTextRes(btnResId, getStoreButtonResId(getExtrasBundle().getString("store")));
        setClickListener(btnResId, new ClickHandler() {
            @Override
            public void onClick(View v) {
                openUrl(getExtrasBundle().getString("store"), getActivity());
            }
        });
        setClickListener(color.dev.com.tangerine.R.id.button_neutral, new ClickHandler() {
            @Override
            public void onClick(View v) {
                Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                selectorIntent.setData(Uri.parse("mailto:"));

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getExtrasBundle().getString("email")});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                // The selector limits the choice of apps to those handling mailto, while the send
                // intent carries the recipient array.
                emailIntent.setSelector(selectorIntent);

                try {
                    startActivity(emailIntent);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }
}
