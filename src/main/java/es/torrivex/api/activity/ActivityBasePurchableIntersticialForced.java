/*
 * Abstract ActivityNotResultable whose getPlacement combines REVIEWABLE, CHECKABLE,
 * CHECK_OPTIONAL, INTERSTITIAL_FORCED and PURCHASABLE; like ActivityBaseIntersticialForced, it
 * passes no ADS flag.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityNotResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityBasePurchableIntersticialForced extends ActivityNotResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL,ActivityFlags.INTERSTITIAL_FORCED,ActivityFlags.PURCHASABLE); }
}
