/*
 * Abstract ActivityResultable whose getPlacement combines REVIEWABLE, CHECKABLE, CHECK_OPTIONAL,
 * ADS, INTERSTITIAL and PURCHASABLE: the ActivityResultableIntersticial set plus PURCHASABLE.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityResultablePurchableIntersticial extends ActivityResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL,ActivityFlags.ADS,ActivityFlags.INTERSTITIAL,ActivityFlags.PURCHASABLE); }
}
