/*
 * Shows a fixed-theme warning screen with two buttons. One opens the store details page for a
 * package, and the other composes a support email naming that package. start2 launches the screen
 * and passes the package in the extra "PAQUETE", which onCreate reads. The screen opts out of the
 * package check, makes closeScreen do nothing, and returns null for both theme resources so that
 * onCreate sets its own DayNight theme.
 */
package es.renlarel.activity.error;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.R;

import es.renlarel.activity.ActivityBase;

import unnamed.ClickHandler;
/**
 * Pantalla que avisa de que la aplicación no es la versión original.
 */
public class ActivityNotOriginal extends ActivityBase {

    /**
     * Null when the extra is missing or cannot be read. The store link then uses this app's own
     * package, and the email shows "null" in brackets.
     */
    private String packageName = null;

    @Override
    protected boolean skipsPackageCheck() {
        return true;
    }

    @Override
    public void closeScreen() {
    }

    @Override
    protected String getScreenName() {
        return "ActivityNotOriginal";
    }

    @Override
    public Integer getDarkThemeRes() {
        return null;
    }

    @Override
    public Integer getLightThemeRes() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView, so the layout inflates with this
        // theme.
        this.setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar);
        this.setContentView(color.dev.com.tangerine.R.layout.app_activity_not_original2);
        try {
            // Any exception here, such as a missing extras bundle, leaves packageName null.
            this.packageName = this.getExtrasBundle().getString("PAQUETE");
        } catch (Exception ignored) {
        }
        this.setClickListener(color.dev.com.tangerine.R.id.button_google_play, this::openGooglePlay);
        this.setClickListener(color.dev.com.tangerine.R.id.button_contact_developers, new ClickHandler() {
            @Override
            public void onClick(View v) {
                // The mailto: selector limits the chooser to email apps, while the ACTION_SEND
                // intent carries the recipients, subject and body.
                Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                selectorIntent.setData(Uri.parse("mailto:"));

                final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"soporte+license@mail.example"});
                String name = ActivityNotOriginal.this.getResources().getString(color.dev.com.tangerine.R.string.license_app_title);
                // Example: title "X" and package "a.b" give the subject "X [a.b]"; the body is the
                // same text followed by two newlines.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, name + " [" + ActivityNotOriginal.this.packageName + "]");
                emailIntent.putExtra(Intent.EXTRA_TEXT, name + " [" + ActivityNotOriginal.this.packageName + "]\n\n");
                emailIntent.setSelector(selectorIntent);

                // A failure here, such as no email app being installed, is dropped without any
                // report.
                try {
                    ActivityNotOriginal.this.startActivity(emailIntent);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    public static void start2(Context context, String packageName) {
        Intent intent = new Intent(context, ActivityNotOriginal.class);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PAQUETE", packageName);
        context.startActivity(intent);
    }

    private void openGooglePlay(View v) {
        this.openUrl("https://play.google.com/store/apps/details?id=" + (this.packageName == null ? this.getContext().getPackageName() : this.packageName));
    }

    private void openUrl(String texto) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(texto));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        } catch (Throwable e) {
            // Unlike the email button, failures to open the link go to reportError.
            this.reportError(e);
        }
    }
}
