package unnamed;

/**
 * Listener for lifecycle state changes of a {@link LifecycleProvider}.
 */
public interface LifecycleCallbacks extends LifecycleListener {

    /**
     * Every callback receives the provider whose lifecycle state changed.
     */
    void onCreate(LifecycleProvider provider);

    void onDestroy(LifecycleProvider provider);

    void onPause(LifecycleProvider provider);

    void onResume(LifecycleProvider provider);

    void onStart(LifecycleProvider provider);

    void onStop(LifecycleProvider provider);
}
