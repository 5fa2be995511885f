package es.torrivex.api.splash;

import android.app.Activity;

import unnamed.MonetizationActivityListener;

/**
 * Splash base on a plain {@link Activity} that listens to monetization events.
 */
public abstract class ActivityBaseSplashAdSupportedForced extends Activity implements MonetizationActivityListener {
}
