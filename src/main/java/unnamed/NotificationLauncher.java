/*
 * Reads the "news" object from the remote config, picks the entry for this app's id, and shows
 * that entry's URL in a web dialog on the UI thread.
 */
package unnamed;

import android.app.Activity;

import es.renlarel.json.news.Noticia;
import es.renlarel.json.news.Noticias;
import es.torrivex.sdk.activity.ActivityUtils;

/**
 * Start-up news: the remote config key "news" lists a page per app; this app's page shows in a web
 * dialog.
 */
public final class NotificationLauncher {
    private NotificationLauncher() {
    }

    public static void show(final MonetizationManager monetization, final Activity activity) {
        try {
            Noticias news = monetization.logger.getObject("news", Noticias.class);
            // No news object, or no entry for this app's id, means nothing is shown.
            final Noticia item = news == null ? null : news.getNoticia(monetization.adsProvider.getAppId());
            // The activity must still be alive. The dialog is posted to the UI thread, so show can
            // be called from a background thread.
            if (item != null && ActivityUtils.Companion.isActivityAlive(activity)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WebAlertDialog.INSTANCE.show(activity, item.getCancelable(), item.getUrl());
                    }
                });
            }
        } catch (Throwable e) {
            // Any failure is logged instead of thrown, so the caller goes on.
            monetization.logger.logError(null, null, e);
        }
    }
}
