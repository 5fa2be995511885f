package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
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

/**
 * A thanks screen after a purchase or donation: its layout, whose close button goes back to the
 * screen before the purchase.
 */
public abstract class ActivityThanks extends ActivityBaseSDK {

	/** The screen's layout; it holds the close button (button_cerrar). */
	protected abstract int getLayout();

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar);
		setContentView(getLayout());
		getActivityController().setClick(color.dev.com.tangerine.R.id.button_cerrar, new ClickListener() {
			@Override
			public void onClick(View view) {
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
		return getClass().getSimpleName();
	}

	/** Opens the thanks screen in the place of the screen that made the purchase. */
	static void launch(@NonNull final ActivityThemed context, final Class<? extends ActivityThanks> screen) {
		Intrinsics.checkNotNullParameter(context, "context");
		final Intent intent = new Intent();
		intent.setClass(context, screen);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final ActivityUtils.Companion companion = ActivityUtils.Companion;
		companion.putPreviousActivityExtra(intent, context);
		companion.startActivitySafely(intent, context);
		context.finish();
	}
}
