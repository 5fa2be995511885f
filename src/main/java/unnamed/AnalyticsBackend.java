/*
 * Posts analytics events and user properties to the server as JSON, each stamped with the current
 * time. Nothing is posted until setCollectionEnabled(true), since the flag starts false and the
 * constructor ignores its arguments. Screen views become an ordinary screen_view event.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import es.torrivex.sdk.server.analytics.cache.event.CachedServiceLogEvent;
import es.torrivex.sdk.server.analytics.cache.profile.CachedServiceLogProfile;

/**
 * The analytics service behind ConfigAnalyticsTracker: events, screen views and user properties
 * go to the maker's server (LoaderBase) while collection is on.
 */
public final class AnalyticsBackend {
    /**
     * Volatile so that a change made on one thread is seen by posting calls on another.
     */
    private volatile boolean collectionEnabled;

    public AnalyticsBackend(SecondaryConfig config, Context context) {
    }

    public final void setCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }

    public final void logEvent(String name, String screenName, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        // Copies params so that adding the screen key leaves the caller's Bundle unchanged.
        Bundle content = new Bundle(params);
        if (screenName != null) {
            content.putString("screen", screenName);
        }
        LoaderBase.post("analytics/events", new CachedServiceLogEvent(name, BundleParser.toKeyValue(content), System.currentTimeMillis()).toJSON());
    }

    public final void setUserProperty(String name, String value) {
        if (collectionEnabled) {
            LoaderBase.post("analytics/profile", new CachedServiceLogProfile(name, value, System.currentTimeMillis()).toJSON());
        }
    }

    public final void setCurrentScreen(String activityName, String screenName) {
        Bundle params = new Bundle();
        // setCurrentScreen("Main", "Home") posts screen_view with screen_class Home and, through
        // logEvent, screen Main.
        params.putString("screen_class", screenName);
        logEvent("screen_view", activityName, params);
    }
}
