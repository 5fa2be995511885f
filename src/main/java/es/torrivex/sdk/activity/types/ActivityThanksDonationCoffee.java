package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.annotation.NonNull;

import es.torrivex.sdk.activity.ActivityThemed;

public final class ActivityThanksDonationCoffee extends ActivityThanks {

	@Override
	protected int getLayout() {
		return color.dev.com.tangerine.R.layout.app_activity_thanks_donation_coffee;
	}

	public static final class Companion {
		private Companion() {
		}

		public final void launch(@NonNull final ActivityThemed context) {
			ActivityThanks.launch(context, ActivityThanksDonationCoffee.class);
		}

		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}

	public static final Companion Companion = new Companion(null);
}
