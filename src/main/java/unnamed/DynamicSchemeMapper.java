/*
 * Function that maps a DynamicScheme to a result by calling MaterialDynamicColors.r0 with the
 * stored colors instance; andThen and compose use the desugared Function defaults.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeMapper implements Function {
	public final MaterialDynamicColors colors;

	public DynamicSchemeMapper(MaterialDynamicColors colors) {
		this.colors = colors;
	}

	public Function andThen(Function function) {
		return Function$_CC.$default$andThen(this, function);
	}

	@Override
	public final Object apply(Object obj) {
		// An argument that is not a DynamicScheme throws ClassCastException.
		return MaterialDynamicColors.r0(colors, (DynamicScheme) obj);
	}

	public Function compose(Function function) {
		return Function$_CC.$default$compose(this, function);
	}
}
