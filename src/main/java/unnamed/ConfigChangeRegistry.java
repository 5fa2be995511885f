package unnamed;

import android.content.res.Configuration;

/**
 * Registration point for callbacks that receive the new Configuration. Each added listener is
 * meant to be removed through removeOnConfigurationChangedListener.
 */
public interface ConfigChangeRegistry {

    /**
     * Adds a listener to the configuration change events.
     *
     * @param listener The listener that will be run
     *
     * @see #removeOnConfigurationChangedListener(c40)
     */
    void addOnConfigurationChangedListener(c40<Configuration> listener);

    /**
     * Removes a listener that was previously added by
     * {@link #addOnConfigurationChangedListener(c40)}.
     *
     * @param listener The listener that will be removed
     *
     * @see #addOnConfigurationChangedListener(c40)
     */
    void removeOnConfigurationChangedListener(c40<Configuration> listener);
}
