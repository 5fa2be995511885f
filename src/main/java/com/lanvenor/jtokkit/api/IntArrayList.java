package com.lanvenor.jtokkit.api;

import java.util.ArrayList;
import java.util.List;

/**
 * A very basic implementation of {@link java.util.ArrayList} but for primitive {@code int} values.
 */
public class IntArrayList {

    /**
     * b is the element count and a the backing array; only the first b slots of a hold list
     * elements.
     */
    private int b = 0;
    private int[] a;

    /**
     * Constructs an list with a default initial capacity of 10.
     */
    public IntArrayList() {
        this(10);
    }

    /**
     * Constructs an empty list with the specified initial capacity.
     *
     * @param initialCapacity the initial capacity of the list
     */
    public IntArrayList(int initialCapacity) {
        if (initialCapacity < 0)
            throw new IllegalArgumentException("Illegal Capacity: " + initialCapacity);
        a = new int[initialCapacity];
    }

    /**
     * Doubles the capacity, and Math.max lets an empty array grow too, so capacity 0 becomes 2 and
     * 10 becomes 20.
     */
    private void f() {
        d(Math.max(1, a.length) * 2);
    }

    /**
     * Appends the specified element to the end of this list.
     *
     * @param value the element to append
     */
    public void a(int value) {
        if (b >= a.length) {
            f();
        }
        a[b++] = value;
    }

    /**
     * Convert the current list to a standard Java {@link List}.
     * <p>
     * <em>This method will instantiate a new list on every call, so use it sparsely and probably not in performance-critical code.</em>
     *
     * @return convenient representation of this data structure
     */
    public List<Integer> b() {
        List<Integer> result = new ArrayList<>(b);
        for (int i = 0; i < b; i++) {
            result.add(a[i]);
        }
        return result;
    }

    /**
     * Removes all elements from this list.
     */
    public void c() {
        // Only the count resets; the backing array and its capacity are kept for reuse.
        b = 0;
    }

    /**
     * Ensures that this list can hold the specified number of elements without having to grow.
     *
     * @param capacity the minimum capacity to be ensured
     */
    public void d(int capacity) {
        // Any capacity above the size replaces the array, even one below its current length; only
        // the first b elements are copied.
        if (capacity <= b) return; // Don't shrink the list
        int[] newData = new int[capacity];
        if (b > 0)
            System.arraycopy(a, 0, newData, 0, b);
        a = newData;
    }

    /**
     * Returns the element at the specified index in this list.
     *
     * @param index the index of the element to return
     * @return the element at the specified index
     */
    public int e(int index) {
        // The index must stay below h(); only the backing array's own bounds are enforced here.
        return a[index];
    }

    /**
     * Indicates if some other object is "equal to" this list. Returns true if and only if the specified object is also a IntArrayList, the two lists have the same size, and every primitive value within the two lists is the same.
     *
     * @param o the reference object with which to compare.
     * @return true if and only if the specified object is also a IntArrayList, both lists have the same size, and all corresponding pairs of elements in the two lists are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IntArrayList that = (IntArrayList) o;
        // Only the first b elements are compared, so lists with equal contents but different
        // capacities are equal.
        if (b != that.b) return false;
        for (int i = 0; i < b; i++) {
            if (a[i] != that.a[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces the element at the specified position in this list with the specified element.
     *
     * @param index   the index of the element to replace
     * @param element the new value of the element
     * @return the old value of the element
     */
    public int g(int index, int element) {
        // Same precondition as e: the index must stay below h().
        int oldValue = a[index];
        a[index] = element;
        return oldValue;
    }

    /**
     * Returns the number of elements in this list.
     *
     * @return the number of elements in this list
     */
    public int h() {
        return b;
    }

    /**
     * Returns the hash code value of this list.
     *
     * @return the hash code value of this list
     */
    @Override
    public int hashCode() {
        // Same formula as List.hashCode on the boxed values, so [1, 2] gives 31 * (31 * 1 + 1) + 2
        // = 994 both here and from b().
        int result = 1;
        for (int i = 0; i < b; i++) {
            result = 31 * result + a[i];
        }
        return result;
    }

    /**
     * Returns a string representation of this object.
     *
     * @return a string representation of this object.
     * @implNote The default implementation converts the list to a standard Java {@link List} and calls {@code toString()} on that.
     */
    @Override
    public String toString() {
        return b().toString();
    }
}
