/*
 * Gives the SDK one abstract face for remote config and event logging. Concrete trackers supply
 * the abstract getters and loggers, and the final methods below only forward to them, so each
 * alias behaves exactly as its target. The SecondaryConfig may be null, and each config-backed
 * query then answers null or false instead of failing. Analytics permission is not taken from the
 * config but asked of the privacy manager on each call. Errors are kept for the support report
 * through dispatchError and read back through Companion.getErrors.
 */
package unnamed;

import android.os.Bundle;

/**
 * The SDK's remote-config reader and event logger. ConfigAnalyticsTracker is the working one;
 * NoOpAnalyticsTracker stands in where no application component exists. The final methods at the
 * end are the names callers use for the same calls.
 */
public abstract class Analytics {
    /**
     * Shared instance through which callers reach getErrors without holding a tracker.
     */
    public static final Companion Companion = new Companion();

    /**
     * Null is allowed: every method reading it checks for null first, answering null or false.
     */
    private final SecondaryConfig config;

    protected Analytics(SecondaryConfig config) {
        this.config = config;
    }

    public abstract <T> T getObject(String key, Class<T> classOfT);

    public abstract <T> T getObjectWithDefault(String key, Class<T> classOfT);

    public abstract <T> T[] getArray(String key, Class<T> classOfT);

    public abstract boolean getBoolean(String key, boolean defaultValue);

    public abstract boolean getBooleanWithDefault(String key, boolean defaultValue);

    public abstract int getInt(String key, int defaultValue);

    public abstract int getIntWithDefault(String key, int defaultValue);

    public abstract String getString(String key, String defaultValue);

    public abstract String getStringWithDefault(String key, String defaultValue);

    public abstract void logThrowable(LogCategory category, String tag, Throwable throwable);

    public abstract void logDataEvent(DataEvent dataEvent);

    public abstract void logEventName(String name);

    public abstract void logStringEvent(String name, String value);

    public abstract void sendToServer(String name, String screenName, Bundle params);

    public abstract void logPairsEvent(String name, EventParam... pairs);

    public abstract void sendStringToServer(String name, String value);

    public abstract void logBooleanEvent(String name, boolean value);

    public abstract void logScreenView(String activityName, String screenName);

    public abstract void setAnalyticsEnabled(boolean enabled);

    public String getSourceName() {
        return config == null ? null : config.getSourceName();
    }

    public boolean isMonitoringEnabled() {
        return config != null && config.isMonitoringEnabled();
    }

    public boolean isTrackingEnabled() {
        return config != null && config.isTrackingEnabled();
    }

    /** The id the app is published under, as its config gives it. */
    public String getAppInstanceId() {
        return config == null ? null : config.getAppId();
    }

    /**
     * Does not read config at all. The answer comes from the privacy manager on each call, so it
     * can change during a tracker's life.
     */
    public boolean isAnalyticsEnabled() {
        return BasePrivacyManager.companion.isAnalyticsAllowed();
    }

    public boolean isAdsEnabled() {
        return config != null && config.isAdsEnabled();
    }

    /** Keeps the error for the support report. */
    protected final void dispatchError(LogCategory category, String tag, Throwable throwable) {
        // Adds to ErrorSummary, whose current summary Companion.getErrors returns; nothing is sent
        // to a server from here.
        ErrorSummary.add(category, tag, throwable);
    }

    /**
     * logError, log and logWithThrowable are interchangeable: all three pass straight to
     * logThrowable.
     */
    public final void logError(LogCategory category, String tag, Throwable throwable) {
        logThrowable(category, tag, throwable);
    }

    public final void log(LogCategory category, String tag, Throwable throwable) {
        logThrowable(category, tag, throwable);
    }

    public final void logWithThrowable(LogCategory category, String tag, Throwable throwable) {
        logThrowable(category, tag, throwable);
    }

    /**
     * logEvent, track and event all hand the same varargs array to logPairsEvent; a call with no
     * pairs passes an empty array.
     */
    public final void logEvent(String name, EventParam... params) {
        logPairsEvent(name, params);
    }

    public final void track(String name, EventParam... params) {
        logPairsEvent(name, params);
    }

    public final void event(String name, EventParam... params) {
        logPairsEvent(name, params);
    }

    public final void sendEvent(DataEvent dataEvent) {
        logDataEvent(dataEvent);
    }

    public final void trackScreen(String activityName, String screenName) {
        logScreenView(activityName, screenName);
    }

    /**
     * get, getConfig and getTypedValue all call getObject, not getObjectWithDefault, so they
     * follow getObject's handling of a missing key.
     */
    public final <T> T get(String key, Class<T> classOfT) {
        return getObject(key, classOfT);
    }

    public final <T> T getConfig(String key, Class<T> classOfT) {
        return getObject(key, classOfT);
    }

    public final <T> T getTypedValue(String key, Class<T> classOfT) {
        return getObject(key, classOfT);
    }

    public final <T> T[] readArray(String key, Class<T> classOfT) {
        return getArray(key, classOfT);
    }

    public final boolean getFlag(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    /**
     * The boolean overload goes to logBooleanEvent, while the String overload below goes to
     * sendStringToServer, so the two reach different tracker methods.
     */
    public final void setUserProperty(String name, boolean value) {
        logBooleanEvent(name, value);
    }

    public final void setUserProperty(String name, String value) {
        sendStringToServer(name, value);
    }

    /**
     * What is set here does not feed isAnalyticsEnabled, which asks the privacy manager instead.
     */
    public final void setCollectionEnabled(boolean enabled) {
        setAnalyticsEnabled(enabled);
    }

    public static final class Companion {
        private Companion() {
        }

        /** The errors logged in this run, for the support report. */
        public final ErrorSummary getErrors() {
            return ErrorSummary.current();
        }
    }
}
