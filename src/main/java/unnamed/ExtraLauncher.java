/*
 * Reads the "migration" object through the monetization logger. When there is one and the activity
 * is alive, it shows a MigrationAlertDialog on the UI thread with the texts for the device
 * language. Every failure is logged, not thrown.
 */
package unnamed;

import android.app.Activity;

import java.util.Locale;

import es.renlarel.json.migration.JSONMigrationAlert;
import es.torrivex.sdk.activity.ActivityUtils;

/**
 * On the purchasable screens: the migration notice the remote config key "migration" may carry
 * (a move to another app), shown with its store link.
 */
public final class ExtraLauncher {
    private ExtraLauncher() {
    }

    public static void launch(final MonetizationManager monetization, final Activity activity) {
        try {
            // Null when the key holds no migration object, and then nothing is shown.
            final JSONMigrationAlert alert = monetization.logger.getObject("migration", JSONMigrationAlert.class);
            if (alert != null && ActivityUtils.Companion.isActivityAlive(activity)) {
                // The language code of the default locale, such as "es", picks each text and the
                // URL.
                final String language = Locale.getDefault().getLanguage();
                // Building the dialog inside runOnUiThread lets launch be called from any thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new MigrationAlertDialog(alert.getTitle(language), alert.getBody(language), alert.getPromo(language),
                                    alert.getUrl(language), null, alert.isCancelable(), activity).show();
                        } catch (Throwable e) {
                            // Needed on its own because the outer catch has already returned by
                            // the time this runs.
                            monetization.logger.logError(null, null, e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            monetization.logger.logError(null, null, e);
        }
    }
}
