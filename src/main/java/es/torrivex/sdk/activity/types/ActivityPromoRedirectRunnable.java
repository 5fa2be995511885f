package es.torrivex.sdk.activity.types;

import android.content.Intent;

import androidx.annotation.NonNull;

import unnamed.Preconditions2;
import unnamed.PromoPayload;
import unnamed.StringRes;
import unnamed.ViewIds;

/**
 * This is the runnable for the promo activity.
 */
final class ActivityPromoRedirectRunnable implements Runnable {

	/**
	 * The promo activity.
	 */
	@NonNull
	final ActivityPromo promo;
	/**
	 * The payload for the promo.
	 */
	@NonNull
	final PromoPayload payload;

	/**
	 * Constructor for the ActivityPromoRedirectRunnable class.
	 * @param promo The promo activity.
	 * @param payload The payload for the promo.
	 */
	ActivityPromoRedirectRunnable(@NonNull final ActivityPromo promo, @NonNull final PromoPayload payload) {
		this.promo = promo;
		this.payload = payload;
	}

	/**
	 * This method is run when the runnable is run.
	 */
	@Override
	public void run() {
		try {
			if (promo.getActivityController().isActivityAlive()) {
				promo.getActivityController().setTextColor(ViewIds.text_title, StringRes.app_basic_file_promo_error_app_title);
				promo.getActivityController().setTextColor(ViewIds.text_subtitle, StringRes.app_basic_file_promo_error_app_subtitle);
				promo.getActivityController().showView(ViewIds.button_continuar);
				promo.getActivityController().hide(ViewIds.button_cancelar);
				promo.getActivityController().hide(ViewIds.progress_bar);
				final Intent intent = new Intent();
				final PromoPayload promoPayload = payload;
				Preconditions2.checkNotNull(promoPayload);
				final String packageName = promoPayload.getPackageName();
				Preconditions2.checkNotNull(packageName);
				intent.setClassName(packageName, promo.getClass().getName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("CODE", payload.getCode());
				if (intent.resolveActivity(promo.getPackageManager()) != null) {
					promo.startActivity(intent);
				}
			}
		} catch (Throwable t){
			// do nothing
		}
	}
}
