package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * A binary heap, that can grow, shrink and remove arbitrary elements by keeping track of a object index inside the heap.
 *
 * [peekLocked], [remove] and [poll] are synchronized on [this].
 */
public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {
    /**
     * Slots from index size() onward are null, and each stored node's own index always equals its
     * slot.
     */
    private T[] heap;
    private volatile int _size = 0;
    private static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(BinaryHeap.class, "_size");

    // returns a heap array with free space to put new elements at [size]
    private T[] ensureCapacity() {
        T[] heap = this.heap;
        if (heap == null) {
            // The first insert allocates four slots. After that the capacity doubles whenever the
            // array is full, for example 4, then 8, then 16.
            T[] t = (T[]) new HeapNode[4];
            this.heap = t;
            return t;
        }
        if (size() >= heap.length) {
            T[] t = (T[]) Arrays.copyOf(heap, size() * 2);
            this.heap = t;
            return t;
        }
        return heap;
    }

    private void setSize(int i) {
        sizeUpdater.set(this, i);
    }

    private void siftDown(int i) {
        while (true) {
            int left = i * 2 + 1; // left child index
            if (left >= size()) break; // down to bottom
            T[] heap = this.heap;
            NullChecks.checkNotNull(heap);
            int right = i * 2 + 2; // right child index
            // The smaller child is picked, so whichever element moves up is no larger than its
            // sibling.
            int j = right < size() && ((Comparable) heap[right]).compareTo(heap[left]) < 0 ? right : left;
            if (((Comparable) heap[i]).compareTo(heap[j]) <= 0) break; // heap is ok
            swap(i, j);
            i = j; // go down
        }
    }

    private void siftUp(int i) {
        while (i > 0) {
            T[] heap = this.heap;
            NullChecks.checkNotNull(heap);
            // Children of slot 2 are slots 5 and 6, and both map back here: (5 - 1) / 2 = 2 and (6
            // - 1) / 2 = 2.
            int j = (i - 1) / 2;                                // parent index
            if (((Comparable) heap[j]).compareTo(heap[i]) <= 0) break; // heap is ok
            swap(i, j);
            i = j;                                              // go up
        }
    }

    private void swap(int i, int j) {
        T[] heap = this.heap;
        NullChecks.checkNotNull(heap);
        T first = heap[i];
        NullChecks.checkNotNull(first);
        T second = heap[j];
        NullChecks.checkNotNull(second);
        heap[i] = second;
        heap[j] = first;
        // Both indices are updated on every swap, so remove can find a node by its index without
        // searching.
        first.setIndex(j);
        second.setIndex(i);
    }

    /**
     * This method takes no lock of its own.
     */
    public final void add(T node) {
        // A non-null heap marks the node as a member. remove relies on this, and removeAt clears
        // it.
        node.setHeap(this);
        // put at the end of the free part of the heap and sift up
        T[] heap = ensureCapacity();
        int i = size();
        setSize(i + 1);
        heap[i] = node;
        node.setIndex(i);
        siftUp(i);
    }

    public final T peek() {
        // should be invoked from synchronized(this)
        T[] heap = this.heap;
        // Returns null both before the first insert and after the last element is removed, since
        // the freed slot is nulled.
        return heap != null ? heap[0] : null;
    }

    public final int size() {
        return sizeUpdater.get(this);
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final T peekLocked() {
        synchronized (this) {
            return peek();
        }
    }

    public final boolean remove(T node) {
        // Note: node.heap can become null when we lock(this), so check for that case first.
        synchronized (this) {
            // A node already taken by poll or remove has a null heap, so removing it again returns
            // false.
            if (node.getHeap() == null) return false;
            removeAt(node.getIndex());
            return true;
        }
    }

    public final T removeAt(int i) {
        // should be invoked from synchronized(this)
        T[] heap = this.heap;
        NullChecks.checkNotNull(heap);
        // Size is decremented first so that size() names the last occupied slot, which the target
        // is swapped into.
        setSize(size() - 1);
        // put last element into the cleaned up spot
        if (i < size()) {
            // move last elem to index i
            swap(i, size());
            int p = (i - 1) / 2; // parent
            // now sift up or down?
            if (i > 0 && ((Comparable) heap[i]).compareTo(heap[p]) < 0) {
                // sift up
                swap(i, p);
                // The earlier swap already moved the element to p, so sifting continues from
                // there.
                siftUp(p);
            } else {
                // sift down
                siftDown(i);
            }
        }
        // With size 5, removeAt(1) sets size to 4 and swaps slots 1 and 4, so the removed node is
        // now at index 4.
        T rv = heap[size()];
        NullChecks.checkNotNull(rv);
        rv.setHeap(null); // mark as removed
        rv.setIndex(-1);
        heap[size()] = null; // let GC do its work
        return rv;
    }

    public final T poll() {
        synchronized (this) {
            // An empty heap yields null instead of an exception.
            return size() > 0 ? removeAt(0) : null;
        }
    }
}
