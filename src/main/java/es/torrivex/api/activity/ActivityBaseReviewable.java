/*
 * Abstract ActivityNotResultable whose getPlacement returns BitFlags.Companion.combine of the
 * REVIEWABLE flag alone.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityNotResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityBaseReviewable extends ActivityNotResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE); }
}
