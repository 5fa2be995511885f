/*
 * Function over DynamicScheme values that calls the instance method h1 on the held
 * MaterialDynamicColors with each scheme and returns its result; andThen and compose forward to
 * Function$_CC.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorHelper implements Function {
	public final MaterialDynamicColors colors;

	public DynamicColorHelper(MaterialDynamicColors colors) {
		this.colors = colors;
	}

	@Override // java.util.function.Function
	public Function andThen(Function function) {
		return Function$_CC.$default$andThen(this, function);
	}

	@Override // java.util.function.Function
	public final Object apply(Object obj) {
		// A null colors field makes this throw NullPointerException; a non-DynamicScheme argument
		// throws ClassCastException.
		return this.colors.h1((DynamicScheme) obj);
	}

	@Override // java.util.function.Function
	public Function compose(Function function) {
		return Function$_CC.$default$compose(this, function);
	}
}
