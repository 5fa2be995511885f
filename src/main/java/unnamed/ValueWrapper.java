/*
 * Holds a single Object, built through create, with equals, hashCode and toString generated by
 * AutoValue.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ValueWrapper {
	
	public abstract Object getValue();
	
	public static ValueWrapper create(final Object value) {
		return new AutoValue_ValueWrapper(value);
	}
	
}
