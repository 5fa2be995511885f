/*
 * Shows the result of redeeming a promo code and finds that code before handing it on. onCreate
 * sets up the screen on the main thread, with both buttons restarting the app. A background task
 * then reads a JSON PromoPayload from the intent's data URI and keeps its code only when the
 * payload names no package or this app's package; otherwise it falls back to the "CODE" extra.
 * When no code was kept but the payload names another app, ActivityPromoRedirectRunnable takes
 * over on the UI thread. In every other case the code, possibly null, goes to showPromo, whose
 * listener callbacks switch the texts and buttons.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.gson.Gson;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.api.application.ApplicationBase;

import java.io.InputStream;
import java.net.URL;

import unnamed.ActivityRestarter;
import unnamed.AppBranding;
import unnamed.ClickListener;
import unnamed.LifecycleListener;
import unnamed.NetworkUtils;
import unnamed.PromoPayload;
import unnamed.StringUtils;
/**
 * This activity is used to show the promo activity.
 */
public final class ActivityPromo extends ActivityBaseSDK {

	/**
	 * Called when the activity is launched.
	 * @param savedInstanceState The saved instance state.
	 */
	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the inflated layout uses it.
		setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar);
		setContentView(color.dev.com.tangerine.R.layout.app_activity_file_promo);
		// Continue and cancel do the same thing: restart the app, then finish this screen.
		getActivityController().setClick(color.dev.com.tangerine.R.id.button_continuar, new ClickListener() {
			@Override
			public void onClick(@Nullable final View v) {
				getActivityController().restartApp();
				finish();
			}
		});
		getActivityController().setClick(color.dev.com.tangerine.R.id.button_cancelar, new ClickListener() {
			@Override
			public void onClick(@Nullable final View v) {
				getActivityController().restartApp();
				finish();
			}
		});
		// Continue stays hidden until a showPromo callback or the redirect shows it and hides
		// cancel, so until then cancel is the only button offered.
		getActivityController().hide(color.dev.com.tangerine.R.id.button_continuar);
		// Branding stays null when the application is not an ApplicationBase or getBranding
		// throws; the next block then hides the logo area.
		AppBranding branding = null;
		Application application = getApplication();
		try {
			if (application instanceof ApplicationBase) {
				branding = ((ApplicationBase) application).getBranding();
			}
		} catch (Throwable t){
			// do nothing
		}
		// A failure while filling the logo area is swallowed, so a bad logo or name does not stop
		// the screen from loading.
		try {
			if (branding != null) {
				getActivityController().showView(color.dev.com.tangerine.R.id.container_logo);
				getActivityController().setImageRes(color.dev.com.tangerine.R.id.imageview_logo, branding.getLogo());
				getActivityController().setText(color.dev.com.tangerine.R.id.text_logo, branding.getName());
			} else {
				getActivityController().hide(color.dev.com.tangerine.R.id.container_logo);
			}
		} catch (Throwable t){
			// do nothing
		}
		// The lookup runs off the main thread because reading the URI blocks on network or file
		// I/O.
		ActivityRestarter.runInBackground(new Runnable() {
			@Override
			public void run() {
				// codigo is the code finally passed on; promo stays non-null only while it may
				// still need a redirect to another app.
				String codigo = null;
				PromoPayload promo = null;
				try {
					@Nullable final Uri uri = getIntent().getData();
					// Without a data URI, promo stays null and the code can only come from the
					// "CODE" extra.
					if (uri != null) {
						InputStream inputStream = null;
						// URIs accepted by matchesAdUrl are fetched directly with URL.openStream;
						// any other URI, such as a content: URI, is opened through the content
						// resolver.
						if (NetworkUtils.INSTANCE.matchesAdUrl(uri.toString())) {
							final URL adUrl = new URL(uri.toString());
							inputStream = adUrl.openStream();
						} else {
							inputStream = getContentResolver().openInputStream(uri);
						}
						// The whole stream is read into one string and parsed as JSON; an
						// unreadable stream or malformed JSON throws and leaves promo null.
						String text = kotlin.io.TextStreamsKt.readText(new java.io.InputStreamReader(inputStream));
						promo = new Gson().fromJson(text, PromoPayload.class);
					}
				} catch (Throwable t){
					// do nothing
				}
				try {
					// For a payload with code "ABC": an empty package name, or one equal to this
					// app's package, moves "ABC" into codigo and clears promo; a different package
					// leaves codigo null and keeps promo for the redirect check below.
					if (promo != null && StringUtils.isNotEmpty(promo.getCode())) {
						if (!StringUtils.isNotEmpty(promo.getPackageName()) ||
								Intrinsics.areEqual(getActivity().getPackageName(), promo.getPackageName())) {
							codigo = promo.getCode();
							promo = null;
						}
					}
				} catch (Throwable t){
					// do nothing
				}
				try {
					if (codigo == null) {
						// ActivityPromoRedirectRunnable writes a forwarded code under this same
						// key. The extra is read only when the payload gave no code for this app,
						// and a non-null value here also prevents the redirect.
						codigo = getIntent().getStringExtra("CODE");
					}
				} catch (Throwable t){
					// do nothing
				}
				// If the activity has gone, the task ends without touching the views or calling
				// showPromo.
				if (getActivityController().isActivityAlive()) {
					// The code belongs to another app: offer to open it there
					if (codigo == null && promo != null && StringUtils.isNotEmpty(promo.getCode()) &&
							StringUtils.isNotEmpty(promo.getPackageName()) &&
							!Intrinsics.areEqual(getActivity().getPackageName(), promo.getPackageName())) {
						// Redirect case: the payload has a code and names a package other than
						// this one, and no code was found for this app.
						getActivityController().runOnUi(new ActivityPromoRedirectRunnable(ActivityPromo.this, promo));
					} else {
						// codigo can be null here when neither the payload nor the extra gave one;
						// it is still handed to showPromo. Each callback checks that the activity
						// is alive before changing views.
						getAdsManager().premiumChecker.attach(ActivityPromo.this.getActivity()).showPromo(codigo, new LifecycleListener() {
							@Override
							public void onStart() {
								// onStart, onStop, onPause and onDestroy all show the error title
								// and subtitle; each callback also shows continue and hides cancel
								// and the progress bar.
								try {
									if (getActivityController().isActivityAlive()) {
										getActivityController().setTextResource(color.dev.com.tangerine.R.id.text_title, color.dev.com.tangerine.R.string.app_basic_file_promo_error_title);
										getActivityController().setTextResource(color.dev.com.tangerine.R.id.text_subtitle, color.dev.com.tangerine.R.string.app_basic_file_promo_error_subtitle);
										getActivityController().showView(color.dev.com.tangerine.R.id.button_continuar);
										getActivityController().hide(color.dev.com.tangerine.R.id.button_cancelar);
										getActivityController().hide(color.dev.com.tangerine.R.id.progress_bar);
									}
								} catch (Throwable t){
									// do nothing
								}
							}
							@Override
							public void onStop() {
								try {
									if (getActivityController().isActivityAlive()) {
										getActivityController().setTextResource(color.dev.com.tangerine.R.id.text_title, color.dev.com.tangerine.R.string.app_basic_file_promo_error_title);
										getActivityController().setTextResource(color.dev.com.tangerine.R.id.text_subtitle, color.dev.com.tangerine.R.string.app_basic_file_promo_error_subtitle);
										getActivityController().showView(color.dev.com.tangerine.R.id.button_continuar);
										getActivityController().hide(color.dev.com.tangerine.R.id.button_cancelar);
										getActivityController().hide(color.dev.com.tangerine.R.id.progress_bar);
									}
								} catch (Throwable t){
									// do nothing
								}
							}
							@Override
							public void onPause() {
								try {
									if (getActivityController().isActivityAlive()) {
										getActivityController().setTextResource(color.dev.com.tangerine.R.id.text_title, color.dev.com.tangerine.R.string.app_basic_file_promo_error_title);
										getActivityController().setTextResource(color.dev.com.tangerine.R.id.text_subtitle, color.dev.com.tangerine.R.string.app_basic_file_promo_error_subtitle);
										getActivityController().showView(color.dev.com.tangerine.R.id.button_continuar);
										getActivityController().hide(color.dev.com.tangerine.R.id.button_cancelar);
										getActivityController().hide(color.dev.com.tangerine.R.id.progress_bar);
									}
								} catch (Throwable t){
									// do nothing
								}
							}
							@Override
							public void onResume() {
								try {
									if (getActivityController().isActivityAlive()) {
										// onResume is the only callback that shows the valid title
										// and subtitle.
										getActivityController().setTextResource(color.dev.com.tangerine.R.id.text_title, color.dev.com.tangerine.R.string.app_basic_file_promo_valid_title);
										getActivityController().setTextResource(color.dev.com.tangerine.R.id.text_subtitle, color.dev.com.tangerine.R.string.app_basic_file_promo_valid_subtitle);
										getActivityController().showView(color.dev.com.tangerine.R.id.button_continuar);
										getActivityController().hide(color.dev.com.tangerine.R.id.button_cancelar);
										getActivityController().hide(color.dev.com.tangerine.R.id.progress_bar);
									}
								} catch (Throwable t){
									// do nothing
								}
							}
							@Override
							public void onDestroy() {
								try {
									if (getActivityController().isActivityAlive()) {
										getActivityController().setTextResource(color.dev.com.tangerine.R.id.text_title, color.dev.com.tangerine.R.string.app_basic_file_promo_error_title);
										getActivityController().setTextResource(color.dev.com.tangerine.R.id.text_subtitle, color.dev.com.tangerine.R.string.app_basic_file_promo_error_subtitle);
										getActivityController().showView(color.dev.com.tangerine.R.id.button_continuar);
										getActivityController().hide(color.dev.com.tangerine.R.id.button_cancelar);
										getActivityController().hide(color.dev.com.tangerine.R.id.progress_bar);
									}
								} catch (Throwable t){
									// do nothing
								}
							}
						});
					}
				}
			}
		});
	}

	/** A granted promo restarts the app from the continue button; restarting here would check the same code again, now used. */
	@Override
	public void restartActivity() {
	}

	/**
	 * Gets the screen name.
	 * @return The screen name.
	 */
	@NonNull
	@Override
	public String getScreenName() {
		// Written out by hand, so renaming the class does not change it.
		return "ActivityPromo";
	}

	/**
	 * Holds no state or methods; the public constructor takes the marker argument and delegates to
	 * the private one.
	 */
	public static final class Companion {
		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}

		private Companion() {
		}
	}

	/**
	 * The single instance, created when the class is loaded.
	 */
	public static final Companion Companion = new Companion(null);
}
