/*
 * Abstract ActivityResultable whose getPlacement combines REVIEWABLE, CHECKABLE, CHECK_OPTIONAL
 * and SDK: the optional checkable set with SDK added.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityResultableCheckableSDK extends ActivityResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL,ActivityFlags.SDK); }
}
