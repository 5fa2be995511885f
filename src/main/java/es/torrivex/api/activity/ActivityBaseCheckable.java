/*
 * Abstract ActivityNotResultable whose getPlacement returns BitFlags.Companion.combine of
 * REVIEWABLE, CHECKABLE and CHECK_OPTIONAL, with no other members.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityNotResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityBaseCheckable extends ActivityNotResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL); }
}
