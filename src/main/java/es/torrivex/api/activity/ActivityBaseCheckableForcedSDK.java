/*
 * Abstract ActivityNotResultable whose getPlacement combines REVIEWABLE, CHECKABLE, CHECK_FORCED
 * and SDK: the forced checkable set with SDK added.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityNotResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityBaseCheckableForcedSDK extends ActivityNotResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_FORCED,ActivityFlags.SDK); }
}
