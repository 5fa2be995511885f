package unnamed;

/**
 * Receives the new state of a check box or switch.
 */
public interface BoolCallback {
    void onResult(boolean checked);
}
