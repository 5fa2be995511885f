package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.content.Intent;

import androidx.annotation.NonNull;

import es.torrivex.sdk.activity.ActivityUtils;
import unnamed.Preconditions2;
import unnamed.PromoPayload;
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
				promo.getActivityController().setTextResource(R.id.text_title, R.string.app_basic_file_promo_error_app_title);
				promo.getActivityController().setTextResource(R.id.text_subtitle, R.string.app_basic_file_promo_error_app_subtitle);
				promo.getActivityController().showView(R.id.button_continuar);
				promo.getActivityController().hide(R.id.button_cancelar);
				promo.getActivityController().hide(R.id.progress_bar);
				final Intent intent = new Intent();
				final PromoPayload promoPayload = payload;
				Intrinsics.checkNotNull(promoPayload);
				final String packageName = promoPayload.getPackageName();
				Intrinsics.checkNotNull(packageName);
				intent.setClassName(packageName, promo.getClass().getName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("CODE", payload.getCode());
				if (intent.resolveActivity(promo.getPackageManager()) != null) {
					promo.startActivity(intent);
				}
			}
		} catch (Throwable t){
			ActivityUtils.Companion.logError(t);
		}
	}
}
