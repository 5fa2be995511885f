package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Implemented by classes that expose a {@link Lifecycle}.
 */

public interface LifecycleProvider {
    /**
     * Returns the Lifecycle that observers of this object attach to.
     */
    Lifecycle getLifecycle();
}
