/*
 * Abstract ActivityNotResultable whose getPlacement combines REVIEWABLE, CHECKABLE,
 * CHECK_OPTIONAL, ADS, REWARDED_FORCED and SDK: the ActivityBaseRewardedForced set plus SDK.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityNotResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityBaseRewardedForcedSDK extends ActivityNotResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL,ActivityFlags.ADS,ActivityFlags.REWARDED_FORCED,ActivityFlags.SDK); }
}
