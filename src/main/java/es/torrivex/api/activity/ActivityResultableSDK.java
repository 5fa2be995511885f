/*
 * Abstract ActivityResultable whose getPlacement returns BitFlags.Companion.combine of NORMAL and
 * SDK, and nothing else.
 */
package es.torrivex.api.activity;

import es.torrivex.sdk.activity.ActivityResultable;

import unnamed.BitFlags;
import unnamed.ActivityFlags;

public abstract class ActivityResultableSDK extends ActivityResultable {
    @Override public int getPlacement() { return BitFlags.Companion.combine(ActivityFlags.NORMAL,ActivityFlags.SDK); }
}
