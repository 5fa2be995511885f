/*
 * Abstract ActivityNotResultable whose getPlacement combines REVIEWABLE, CHECKABLE,
 * CHECK_OPTIONAL, ADS, REWARDED and INTERSTITIAL: the rewarded set without PURCHASABLE.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityNotResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityBaseRewarded extends ActivityNotResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL,ActivityFlags.ADS,ActivityFlags.REWARDED,ActivityFlags.INTERSTITIAL); }
}
