/*
 * Abstract ActivityResultable whose getPlacement combines REVIEWABLE, CHECKABLE, CHECK_OPTIONAL,
 * ADS, REWARDED_FORCED and PURCHASABLE, without the INTERSTITIAL flag that the non-forced rewarded
 * bases add.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityResultablePurchableRewardedForced extends ActivityResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL,ActivityFlags.ADS,ActivityFlags.REWARDED_FORCED,ActivityFlags.PURCHASABLE); }
}
