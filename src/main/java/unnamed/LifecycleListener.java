/*
 * Callback contract with five hooks: start, stop, pause, resume and destroy.
 */
package unnamed;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();

}
