/*
 * Gathers privacy settings and legal links on one screen. It has an analytics-consent checkbox and
 * buttons that open the privacy policy, the terms of service and the licences list. Each control
 * hands its action to the ads manager's launcher or to the config.
 */
package es.torrivex.sdk.activity.types;

import color.dev.com.tangerine.R;
import android.os.Bundle;
import android.view.View;

import es.torrivex.api.activity.ActivityBaseSDK;

import unnamed.BasePrivacyManager;
import unnamed.BoolCallback;
import unnamed.ClickListener;
public final class ActivityPrivacyAndLicenses extends ActivityBaseSDK {
    @Override
    public Integer[] getActionButtonIds() {
        return new Integer[]{R.id.button_back};
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.app_basic_activity_privacy_and_licenses);
        // The checkbox starts from the current analytics permission. Each toggle sends the new
        // value to setAnalyticsConsent.
        getActivityController().setCheckBox(R.id.setting_checkbox_analytics, R.id.setting_analytics, BasePrivacyManager.companion.isAnalyticsAllowed(), new BoolCallback() {
            @Override
            public void onResult(boolean checked) {
                ActivityPrivacyAndLicenses.this.getAdsManager().activityLauncher.setAnalyticsConsent(checked);
            }
        });
        getActivityController().setClick(R.id.button_privacy_policy, new ClickListener() {
            @Override
            public void onClick(View v) {
                getAdsManager().activityLauncher.showPrivacyPolicy(getActivity());
            }
        });
        getActivityController().setClick(R.id.button_terms_of_use, new ClickListener() {
            @Override
            public void onClick(View v) {
                getAdsManager().activityLauncher.showTermsOfService(getActivity());
            }
        });
        getActivityController().setClick(R.id.button_licenses, new ClickListener() {
            @Override
            public void onClick(View v) {
                // Opening licences goes through the config rather than starting a screen directly.
                getConfig().openLicenses(getActivity());
            }
        });
    }

    @Override
    public String getScreenName() {
        return "ActivityPrivacyAndLicenses";
    }
}
