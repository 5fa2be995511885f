/*
 * Abstract ActivityResultable whose getPlacement returns BitFlags.Companion.combine of the
 * REVIEWABLE flag alone.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityResultableReviewable extends ActivityResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE); }
}
