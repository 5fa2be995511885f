package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Creates a component from a {@link Context}. {@link #dependencies()} lists the initializers
 * this one depends on.
 */
public interface StartupInitializer<T> {
    /**
     * Builds the component for the given context.
     */
    T create(Context context);

    /**
     * Initializers this one depends on; the type bound admits only StartupInitializer classes.
     */
    List<Class<? extends StartupInitializer<?>>> dependencies();
}
