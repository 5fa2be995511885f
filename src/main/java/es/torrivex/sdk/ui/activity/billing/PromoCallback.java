/*
 * Turns each redemption result into title, subtitle and flag changes on an ActivityPromo. Each
 * handler does nothing once the activity's UI handler is inactive and swallows any throw. Not
 * found, error, used and expired all show the same error title and subtitle. Only onValid sets
 * valid true, which makes onPromoAccept restart the app. Every handler sets visible false.
 */
package es.torrivex.sdk.ui.activity.billing;

import color.dev.com.tangerine.R;
import unnamed.PromoListener;
public final class PromoCallback implements PromoListener {
    /**
     * Activity whose state holders every handler writes.
     */
    public final ActivityPromo activity;

    public PromoCallback(ActivityPromo activityPromo) {
        this.activity = activityPromo;
    }

    @Override
    public void onNotFound() {
        // Shows the shared error texts. onError, onUsed and onExpired show the same ones, so these
        // four results look identical on screen.
        try {
            if (this.activity.getUiHandler().isActive()) {
                ActivityPromo activityPromo = this.activity;
                String strString = activityPromo.getResources().getString(R.string.app_basic_file_promo_error_title);
                strString.getClass();
                activityPromo.setPromoTitle(strString);
                ActivityPromo activityPromo2 = this.activity;
                String strString2 = activityPromo2.getResources().getString(R.string.app_basic_file_promo_error_subtitle);
                strString2.getClass();
                activityPromo2.setPromoSubtitle(strString2);
                this.activity.setVisible(false);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onError() {
        // Same state change as onNotFound.
        try {
            if (this.activity.getUiHandler().isActive()) {
                ActivityPromo activityPromo = this.activity;
                String strString = activityPromo.getResources().getString(R.string.app_basic_file_promo_error_title);
                strString.getClass();
                activityPromo.setPromoTitle(strString);
                ActivityPromo activityPromo2 = this.activity;
                String strString2 = activityPromo2.getResources().getString(R.string.app_basic_file_promo_error_subtitle);
                strString2.getClass();
                activityPromo2.setPromoSubtitle(strString2);
                this.activity.setVisible(false);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onUsed() {
        // Same state change as onNotFound.
        try {
            if (this.activity.getUiHandler().isActive()) {
                ActivityPromo activityPromo = this.activity;
                String strString = activityPromo.getResources().getString(R.string.app_basic_file_promo_error_title);
                strString.getClass();
                activityPromo.setPromoTitle(strString);
                ActivityPromo activityPromo2 = this.activity;
                String strString2 = activityPromo2.getResources().getString(R.string.app_basic_file_promo_error_subtitle);
                strString2.getClass();
                activityPromo2.setPromoSubtitle(strString2);
                this.activity.setVisible(false);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onExpired() {
        // Same state change as onNotFound.
        try {
            if (this.activity.getUiHandler().isActive()) {
                ActivityPromo activityPromo = this.activity;
                String strString = activityPromo.getResources().getString(R.string.app_basic_file_promo_error_title);
                strString.getClass();
                activityPromo.setPromoTitle(strString);
                ActivityPromo activityPromo2 = this.activity;
                String strString2 = activityPromo2.getResources().getString(R.string.app_basic_file_promo_error_subtitle);
                strString2.getClass();
                activityPromo2.setPromoSubtitle(strString2);
                this.activity.setVisible(false);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onValid() {
        try {
            if (this.activity.getUiHandler().isActive()) {
                // Valid is set before the texts change; onPromoAccept reads it later, when the
                // user taps accept.
                this.activity.setValid(true);
                ActivityPromo activityPromo = this.activity;
                String strString = activityPromo.getResources().getString(R.string.app_basic_file_promo_valid_title);
                strString.getClass();
                activityPromo.setPromoTitle(strString);
                ActivityPromo activityPromo2 = this.activity;
                String strString2 = activityPromo2.getResources().getString(R.string.app_basic_file_promo_valid_subtitle);
                strString2.getClass();
                activityPromo2.setPromoSubtitle(strString2);
                // Visible becomes false here as well, so only valid tells success from failure.
                this.activity.setVisible(false);
            }
        } catch (Throwable e) {
        }
    }
}
