/*
 * Immutable value pair of two PairElement items; of returns the AutoValue-generated
 * implementation.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Pair2 {
    public static Pair2 of(final PairElement first, final PairElement second) {
        return new AutoValue_Pair2(first, second);
    }
    
    public abstract PairElement getFirst();
    
    public abstract PairElement getSecond();
}
