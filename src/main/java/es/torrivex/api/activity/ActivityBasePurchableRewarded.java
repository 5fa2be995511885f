/*
 * Abstract ActivityNotResultable whose getPlacement combines REVIEWABLE, CHECKABLE,
 * CHECK_OPTIONAL, ADS, REWARDED, PURCHASABLE and INTERSTITIAL, so this rewarded set also carries
 * INTERSTITIAL.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityNotResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityBasePurchableRewarded extends ActivityNotResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL,ActivityFlags.ADS,ActivityFlags.REWARDED,ActivityFlags.PURCHASABLE,ActivityFlags.INTERSTITIAL); }
}
