/*
 * Thank-you screen for a donation, with a single close button that returns to the previous
 * activity and then finishes this one. Companion.launch opens it in a new task, adds the
 * previous-activity extra for the caller and finishes the caller. restartActivity does nothing, so
 * this screen is never restarted through it.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.sdk.activity.ActivityThemed;
import es.torrivex.sdk.activity.ActivityUtils;

import unnamed.ClickListener;
public final class ActivityThanksDonationBurger extends ActivityBaseSDK {

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so the layout inflates with it.
		setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar);
		setContentView(color.dev.com.tangerine.R.layout.app_activity_thanks_donation_burger);
		getActivityController().setClick(color.dev.com.tangerine.R.id.button_cerrar, new ClickListener() {
			@Override
			public void onClick(View view) {
				// The previous screen is launched first, then this one finishes.
				launchPreviousActivity();
				finish();
			}
		});
	}

	@Override
	public void restartActivity() {
		// do not restart
	}

	@NonNull
	@Override
	public String getScreenName() {
		return "ActivityThanksDonationBurger";
	}

	public static final class Companion {
		private Companion() {
		}

		public final void launch(@NonNull final ActivityThemed context) {
			// Throws on a null context before any intent is built.
			Intrinsics.checkNotNullParameter(context, "context");
			final Intent intent = new Intent();
			intent.setClass(context, ActivityThanksDonationBurger.class);
			// setFlags replaces any existing flags, leaving NEW_TASK as the only one.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			final ActivityUtils.Companion companion = ActivityUtils.Companion;
			companion.putPreviousActivityExtra(intent, context);
			// The caller is finished right after the start request, so this screen takes its
			// place.
			companion.startActivitySafely(intent, context);
			context.finish();
		}

		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}

	/**
	 * Shared instance through which launch is called.
	 */
	public static final Companion Companion = new Companion(null);
}
