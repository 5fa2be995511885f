/*
 * An Analytics implementation that records and sends nothing. Getters return null or the caller's
 * default, and both enabled flags report false. Most log and send methods only null-check their
 * parameters. Only two calls reach Log: logThrowable forwards when an error is given, and
 * logEventName writes the name under the "event" tag. getAppInstanceId returns what
 * ChecksumBuilder's fixed chain of append steps produces.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

public final class NoOpAnalyticsTracker extends Analytics {
    public NoOpAnalyticsTracker() {
        // The superclass receives null, and none of the overrides here read anything the
        // superclass stores.
        super(null);
    }

    @Override
    public <T> T getObject(String key, Class<T> classOfT) {
        // The parameters are still checked, so a null key or class throws even though the result
        // is always null.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(classOfT, "classOfT");
        return null;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The default passes through unchanged, e.g. getBoolean("x", true) returns true for any
        // key.
        return defaultValue;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return defaultValue;
    }

    @Override
    public <T> T[] getArray(String key, Class<T> classOfT) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(classOfT, "classOfT");
        return null;
    }

    @Override
    public String getAppInstanceId() {
        // The result depends only on this fixed sequence of appends, never on the instance or on
        // any stored id.
        return ChecksumBuilder.companion.create().appendStepIndia().appendStepIndia().appendStepBravo().appendStepUniformLowerSecond().appendStepFoxtrotLowerSecond().appendStepNovemberLowerSecond().appendStepHotelSecond().getResult();
    }

    @Override
    public <T> T getObjectWithDefault(String key, Class<T> classOfT) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(classOfT, "classOfT");
        return null;
    }

    @Override
    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return defaultValue;
    }

    @Override
    public int getIntWithDefault(String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return defaultValue;
    }

    @Override
    public String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return defaultValue;
    }

    @Override
    public String getStringWithDefault(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return defaultValue;
    }

    @Override
    public boolean isAnalyticsEnabled() {
        // Always false, whatever setAnalyticsEnabled was given.
        return false;
    }

    @Override
    public boolean isAdsEnabled() {
        return false;
    }

    @Override
    public void logThrowable(LogCategory category, String message, Throwable error) {
        // A null error means nothing is logged, even when a message is given.
        if (error != null) {
            Log.logWithThrowable(category, message, error);
        }
    }

    @Override
    public void logDataEvent(DataEvent dataEvent) {
        // The event is null-checked and then discarded.
        Intrinsics.checkNotNullParameter(dataEvent, "dataEvent");
    }

    @Override
    public void logEventName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Event names go only to the debug log under the "event" tag.
        Log.debugTagged("event", name);
    }

    @Override
    public void sendStringToServer(String name, String eventValue) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(eventValue, "eventValue");
    }

    @Override
    public void sendToServer(String name, String value, Bundle params) {
        Intrinsics.checkNotNullParameter(name, "name");
        // value is not checked, so it may be null while name and params may not.
        Intrinsics.checkNotNullParameter(params, "params");
    }

    @Override
    public void logPairsEvent(String name, EventParam... dataPairs) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The pairs array must be non-null, but its elements are never inspected.
        Intrinsics.checkNotNullParameter(dataPairs, "dataPairs");
    }

    @Override
    public void logStringEvent(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
    }

    @Override
    public void logBooleanEvent(String name, boolean value) {
        // The boolean value is ignored after the name check.
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override
    public void logScreenView(String activityName, String screenClass) {
        // Only activityName is checked, so screenClass may be null.
        Intrinsics.checkNotNullParameter(activityName, "activityName");
    }

    /**
     * Ignored: isAnalyticsEnabled keeps returning false whatever is passed.
     */
    @Override
    public void setAnalyticsEnabled(boolean enabled) {
    }
}
