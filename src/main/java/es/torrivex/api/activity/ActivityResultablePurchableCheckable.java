/*
 * Abstract ActivityResultable whose getPlacement combines REVIEWABLE, CHECKABLE, CHECK_OPTIONAL
 * and PURCHASABLE: the optional checkable set plus PURCHASABLE.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityResultablePurchableCheckable extends ActivityResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.REVIEWABLE,ActivityFlags.CHECKABLE,ActivityFlags.CHECK_OPTIONAL,ActivityFlags.PURCHASABLE); }
}
