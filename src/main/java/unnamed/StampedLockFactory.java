/*
 * Factory that returns a new, unlocked StampedLock on each call.
 */
package unnamed;

import java.util.concurrent.locks.StampedLock;

public final class StampedLockFactory {
    public static StampedLock create() { return new StampedLock(); }
}
