/*
 * Serializable pair of two final ints that declares no getters, equals or hashCode.
 */
package unnamed;

import java.io.Serializable;

public class IntPair implements Serializable {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
