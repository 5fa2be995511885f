package es.torrivex.sdk.activity.types;

import android.os.Bundle;
import android.view.View;

import es.torrivex.api.activity.ActivityBaseSDK;

import unnamed.BasePrivacyManager;
import unnamed.CheckedListener;
import unnamed.ClickListener;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * Settings screen for analytics consent, privacy policy, terms of use and licences.
 */
public final class ActivityPrivacyAndLicenses extends ActivityBaseSDK {
    @Override
    public Integer[] getActionButtonIds() {
        return new Integer[]{ViewIds.button_back};
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.app_basic_activity_privacy_and_licenses);
        // The checkbox starts from the current analytics setting. Each change is passed straight
        // to privacyManager.setAnalyticsConsent.
        getActivityController().setCheckBox(ViewIds.setting_checkbox_analytics, ViewIds.setting_analytics, BasePrivacyManager.Companion.isAnalyticsEnabled(), new CheckedListener() {
            @Override
            public void onChanged(boolean checked) {
                ActivityPrivacyAndLicenses.this.getAdsManager().privacyManager.setAnalyticsConsent(checked);
            }
        });
        getActivityController().setClick(ViewIds.button_privacy_policy, new ClickListener() {
            @Override
            public void onClick(View v) {
                getAdsManager().privacyManager.showPrivacyPolicy(getActivity());
            }
        });
        getActivityController().setClick(ViewIds.button_terms_of_use, new ClickListener() {
            @Override
            public void onClick(View v) {
                getAdsManager().privacyManager.showTermsOfService(getActivity());
            }
        });
        getActivityController().setClick(ViewIds.button_licenses, new ClickListener() {
            @Override
            public void onClick(View v) {
                // The licences screen is opened through the config, not started here directly.
                getConfig().openLicenses(getActivity());
            }
        });
    }

    @Override
    public String getScreenName() {
        return "ActivityPrivacyAndLicenses";
    }
}
