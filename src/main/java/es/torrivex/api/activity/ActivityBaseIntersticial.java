/*
 * Abstract ActivityNotResultable whose getPlacement combines REVIEWABLE, CHECKABLE,
 * CHECK_OPTIONAL, ADS and INTERSTITIAL through BitFlags.Companion.combine.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityNotResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityBaseIntersticial extends ActivityNotResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL,ActivityFlags.ADS,ActivityFlags.INTERSTITIAL); }
}
