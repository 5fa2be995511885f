/*
 * Singleton that reads stored promo items through the monetization logger. For each non-null item
 * that is active and whose id the ads provider enables, it posts a MigrationAlertDialog to the
 * activity's UI thread. The dialog is built from the texts for the device's default language.
 * Failures are logged, not thrown, at three levels: reading the array, checking one promo, and
 * building the dialog. A bad promo therefore does not stop the others.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import es.torrivex.sdk.activity.ActivityUtils;

import java.util.Iterator;
import java.util.Locale;

public final class PopupLauncher {
	public static final PopupLauncher instance = new PopupLauncher();

	private PopupLauncher() {
	}

	/**
	 * Shows the promotional dialogs that are active and allowed by the ads provider.
	 */
	public final void showPromos(final MonetizationManager monetization, final Activity activity) {
		Intrinsics.checkNotNullParameter(monetization, "monetization");
		Intrinsics.checkNotNullParameter(activity, "context");

		try {
			PromoItem[] items = monetization.logger.readArray(PreferenceKeys.promosKey(), PromoItem.class);
			if (items != null) {
				Iterator<PromoItem> promoIterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(items);
				while (promoIterator.hasNext()) {
					final PromoItem promo = promoIterator.next();

					if (promo != null) {
						try {
							if (promo.isActive() && monetization.adsProvider.isPlacementEnabled(promo.id)) {
								// The language is read on the calling thread while the promo is
								// checked, and the runnable captures it for later use.
								final String language = Locale.getDefault().getLanguage();

								// The activity is checked before the runnable is posted, not when
								// it runs on the UI thread.
								if (ActivityUtils.Companion.isActivityAlive(activity)) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											try {
												String title = promo.getTitle(language);
												String text = promo.getText(language);
												String promoText = promo.getPromo(language);
												String linkUrl = promo.getLinkUrl(language);
												String image = promo.image;
												Boolean cancelable = promo.isCancelable();
												// A null cancelable flag throws NullPointerException
												// here; the catch below logs it, and no dialog is
												// shown for that promo.
												Intrinsics.checkNotNull(cancelable);
												new MigrationAlertDialog(title, text, promoText, linkUrl,
														image, cancelable, activity).show();
											} catch (Exception err) {
												monetization.logger.logError(null, null, err);
											}
										}
									});
								}
							}
						} catch (Throwable e) {
							monetization.logger.logError(null, null, e);
						}
					}
				}
			}
		} catch (Throwable e) {
			monetization.logger.logError(null, null, e);
		}
	}
}
