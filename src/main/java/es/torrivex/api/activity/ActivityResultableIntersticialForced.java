/*
 * Abstract ActivityResultable whose getPlacement combines REVIEWABLE, CHECKABLE, CHECK_OPTIONAL
 * and INTERSTITIAL_FORCED; unlike ActivityResultableIntersticial, it passes no ADS flag.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityResultableIntersticialForced extends ActivityResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL,ActivityFlags.INTERSTITIAL_FORCED); }
}
