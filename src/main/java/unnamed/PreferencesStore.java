/*
 * Implements PreferenceAccess by handing every call to one PreferenceStore, made when the instance
 * is built from a file name and an application context. Stores built from a name alone take that
 * context from the shared Holder, so Holder.init or attach must run before any such store is
 * built, or getContext throws.
 */
package unnamed;

import android.content.Context;

/**
 * Preferences under a file name, read and written through {@link PreferenceStore}. The stores
 * built without a context use the application context that ApplicationBase hands to
 * {@link #instance} at start.
 */
public final class PreferencesStore implements PreferenceAccess {

    public static final Holder instance = new Holder();

    private final PreferenceStore store;

    public PreferencesStore(String name) {
        this(name, instance.getContext());
    }

    public PreferencesStore(Context context) {
        // Passes a null name on to PreferenceStore; which file that selects is decided there.
        this(null, context);
    }

    public PreferencesStore(String name, Context context) {
        // Only the application context is kept, so a store built from an activity does not hold on
        // to that activity.
        this.store = new PreferenceStore(name, context.getApplicationContext());
    }

    @Override
    public boolean getBoolean(String variable, boolean defaultValue) {
        return store.getBoolean(variable, defaultValue);
    }

    @Override
    public int getInt(String variable, int defaultValue) {
        return store.getInt(variable, defaultValue);
    }

    @Override
    public long getLong(String variable, long defaultValue) {
        return store.getLong(variable, defaultValue);
    }

    @Override
    public String getString(String variable, String defaultValue) {
        return store.getString(variable, defaultValue);
    }

    @Override
    public void setBoolean(String variable, boolean value) {
        store.setBoolean(variable, value);
    }

    @Override
    public void setInt(String variable, int value) {
        store.setInt(variable, value);
    }

    @Override
    public void setLong(String variable, long value) {
        store.setLong(variable, value);
    }

    @Override
    public void setString(String variable, String value) {
        store.setString(variable, value);
    }

    /** Keeps the application context for the stores built without one. */
    public static final class Holder {
        private Context context;

        private Holder() {
        }

        public void init(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Same as init; both replace any context set before.
         */
        public void attach(Context context) {
            init(context);
        }

        public Context getContext() {
            // Throws here rather than handing a null context on to PreferenceStore.
            if (context == null) {
                throw new IllegalStateException("PreferencesStore used before the application started");
            }
            return context;
        }
    }
}
