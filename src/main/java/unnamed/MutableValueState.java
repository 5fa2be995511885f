/*
 * State holder with read and write access to a value and its own equality test.
 */
package unnamed;

public interface MutableValueState<T> extends StateFlow<T>, Observable, ValueEmitter {
    public boolean isEqualValue(T t, T t2);

    public T getValue();

    public void setValue(T t);
}
