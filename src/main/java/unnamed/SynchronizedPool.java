/*
 * Lets SimplePool be used from several threads by running each acquire and release inside a block
 * on one private lock object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public class SynchronizedPool<T> extends SimplePool<T> {
    private final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T instance) {
        // Null is rejected before the lock is taken.
        Intrinsics.checkNotNull(instance, "instance");
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}
