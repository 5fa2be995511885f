/*
 * Keeps up to capacity pooled objects in a deque guarded by a private lock. Release adds at the
 * front and take removes from the back, so the longest-held item comes out first. When the pool is
 * full, release evicts that oldest item and reports it to the optional listener.
 */
package unnamed;

import java.util.ArrayDeque;

public class ObjectPool<T> {
    private final Object lock = new Object();
    private final int capacity;
    private final ArrayDeque<T> items;

    final EvictionListener<T> evictionHandler;

    public ObjectPool(int capacity, EvictionListener<T> evictionHandler) {
        this.capacity = capacity;
        this.items = new ArrayDeque<T>(capacity);
        this.evictionHandler = evictionHandler;
    }

    public T take() {
        synchronized (lock) {
            // ArrayDeque.removeLast throws NoSuchElementException on an empty pool; there is no
            // null return.
            return this.items.removeLast();
        }
    }

    public void release(T item) {
        T evictedItem = null;
        synchronized (lock) {
            if (items.size() >= capacity) {
                // take() re-enters the same monitor, which Java allows, and eviction comes before
                // the add so the deque never exceeds capacity.
                evictedItem = take();
            }
            items.addFirst(item);
        }

        // The listener runs after the lock is released, so its work does not hold up other pool
        // calls.
        final EvictionListener<T> handler = this.evictionHandler;
        if (evictedItem != null && handler != null) {
            handler.onEvicted(evictedItem);
        }
    }

    public boolean isEmpty() {
        synchronized (lock) {
            return items.isEmpty();
        }
    }
}
