/*
 * Same as ActivityResultableCheckable, except that getPlacement combines CHECK_FORCED in place of
 * CHECK_OPTIONAL, together with REVIEWABLE and CHECKABLE.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityResultableCheckableForced extends ActivityResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_FORCED); }
}
