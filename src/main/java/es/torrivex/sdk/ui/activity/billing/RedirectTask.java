/*
 * Runs on the UI handler when a promo file names another package. It shows the wrong-app texts on
 * ActivityPromo, then tries to start the same activity class inside that package, with the file's
 * code in the "CODE" extra. It does nothing once the UI handler is inactive and swallows any
 * throw.
 */
package es.torrivex.sdk.ui.activity.billing;

import color.dev.com.tangerine.R;
import android.content.Intent;

import unnamed.PromoFile;
public final class RedirectTask implements Runnable {
    public final ActivityPromo activity;
    public final PromoFile config;

    public RedirectTask(ActivityPromo activityPromo, PromoFile promoFile) {
        this.activity = activityPromo;
        this.config = promoFile;
    }

    @Override
    public void run() {
        try {
            if (this.activity.getUiHandler().isActive()) {
                ActivityPromo activityPromo = this.activity;
                String strString = activityPromo.getResources().getString(R.string.app_basic_file_promo_error_app_title);
                strString.getClass();
                activityPromo.setPromoTitle(strString);
                ActivityPromo activityPromo2 = this.activity;
                String strString2 = activityPromo2.getResources().getString(R.string.app_basic_file_promo_error_app_subtitle);
                strString2.getClass();
                activityPromo2.setPromoSubtitle(strString2);
                this.activity.setVisible(false);
                Intent intentLocal = new Intent();
                PromoFile promoFile = this.config;
                promoFile.getClass();
                String packageName = promoFile.getPackageName();
                packageName.getClass();
                // The target is the named package with this activity's own class name, so it
                // resolves only when that app has an activity of the same name.
                intentLocal.setClassName(packageName, this.activity.getClass().getName());
                // FLAG_ACTIVITY_NEW_TASK.
                intentLocal.addFlags(268435456);
                intentLocal.putExtra("CODE", this.config.getCode());
                ActivityPromo activityPromo3 = this.activity;
                // When no activity matches, nothing is launched and only the error texts remain.
                if (intentLocal.resolveActivity(activityPromo3.getPackageManager()) != null) {
                    activityPromo3.launchIntent(intentLocal);
                }
            }
        } catch (Throwable e) {
        }
    }
}
