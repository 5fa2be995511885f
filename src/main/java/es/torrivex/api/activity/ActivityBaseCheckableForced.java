/*
 * Same as ActivityBaseCheckable, except that getPlacement combines CHECK_FORCED in place of
 * CHECK_OPTIONAL, together with REVIEWABLE and CHECKABLE.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityNotResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityBaseCheckableForced extends ActivityNotResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_FORCED); }
}
