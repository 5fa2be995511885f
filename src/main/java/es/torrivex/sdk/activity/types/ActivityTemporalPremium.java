/*
 * Offers temporary premium in exchange for watching a rewarded ad. If a reward is already active,
 * it goes straight back to the previous screen. Otherwise the button starts disabled; it is
 * enabled when a rewarded ad closes and disabled while one is shown. A click asks the ads manager
 * for a rewarded ad whose completion turns on temporal premium and returns to the previous screen.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import es.torrivex.api.activity.ActivityBaseRewardedForcedSDK;

import unnamed.MonetizationManager;
import unnamed.Preconditions2;
/**
 * This activity is used to show the temporal premium activity.
 */
public final class ActivityTemporalPremium extends ActivityBaseRewardedForcedSDK {

	/**
	 * The reward button for the app (temporal premium).
	 */
	@Nullable
	private MaterialButton rewardButton;

	@NonNull
	@Override
	public Integer[] getActionButtonIds() {
		// Both back and cancel are reported as action buttons.
		return new Integer[]{R.id.button_back, R.id.button_cancel};
	}

	/**
	 * Interstitial events do not affect this screen.
	 */
	@Override
	public void onInterstitialClosed() {
	}
	@Override
	public void onInterstitialShown() {
		// do nothing
	}

	@Override
	public void onRewardedClosed() {
		@Nullable final View rewardBtn = this.rewardButton;
		Intrinsics.checkNotNull(rewardBtn);
		rewardBtn.setEnabled(true);
	}
	@Override
	public void onRewardedShown() {
		@Nullable final View rewardBtn = this.rewardButton;
		Intrinsics.checkNotNull(rewardBtn);
		rewardBtn.setEnabled(false);
	}

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns before setContentView, so none of this screen's layout is shown.
		if (getAdsManager().premiumChecker.isRewardActive()) {
			launchPreviousActivity();
			return;
		}
		setContentView(R.layout.app_basic_activity_temporal_premium);
		this.rewardButton = (MaterialButton) findViewById(R.id.button_show_rewarded);
		@Nullable final View rewardBtn = this.rewardButton;
		Intrinsics.checkNotNull(rewardBtn);
		// Stays disabled until onRewardedClosed enables it.
		rewardBtn.setEnabled(false);
		@Nullable final View rewardButton = this.rewardButton;
		Intrinsics.checkNotNull(rewardButton);
		rewardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getAdsManager().showRewarded(new MonetizationManager.Callback() {
					@Override
					public void onDone() {
						// Runs only from the onDone callback: passes true and 5 to
						// setTemporalPremium, then leaves the screen.
						getAdsManager().premiumChecker.setTemporalPremium(true, 5);
						launchPreviousActivity();
					}
				});
			}
		});
	}

	@Override
	public void launchPreviousActivity() {
		super.launchPreviousActivity();
	}

	@NonNull
	@Override
	public String getScreenName() {
		return "ActivityTemporalPremium";
	}
}
