/*
 * Function over DynamicScheme values that passes the held MaterialDynamicColors and the scheme to
 * the static MaterialDynamicColors.P helper and returns its result; andThen and compose forward to
 * Function$_CC.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorApplier implements Function {
	public final MaterialDynamicColors colors;

	public DynamicColorApplier(MaterialDynamicColors colors) {
		this.colors = colors;
	}

	@Override // java.util.function.Function
	public Function andThen(Function function) {
		return Function$_CC.$default$andThen(this, function);
	}

	@Override // java.util.function.Function
	public final Object apply(Object obj) {
		// The argument must be a DynamicScheme, otherwise the cast throws ClassCastException.
		return MaterialDynamicColors.P(this.colors, (DynamicScheme) obj);
	}

	@Override // java.util.function.Function
	public Function compose(Function function) {
		return Function$_CC.$default$compose(this, function);
	}
}
