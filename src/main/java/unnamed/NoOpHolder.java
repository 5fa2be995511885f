/*
 * Holds one static method that does nothing when it is called.
 */
package unnamed;

public final class NoOpHolder {

    public static void noOp() {
        // "no operation"
    }
}
