package unnamed;

/**
 * Receives the id of the newly checked radio button.
 */
public interface IntCallback {
    void onResult(int checkedId);
}
