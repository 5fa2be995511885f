/*
 * Wraps a MaterialDynamicColors instance as a Function from a DynamicScheme to whatever the static
 * MaterialDynamicColors.M0 returns for that instance and scheme; applyV does the same through
 * MaterialDynamicColors.v.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    /**
     * Set once by the constructor and passed as the first argument to both M0 and v.
     */
    public final MaterialDynamicColors colors;

    public DynamicColorFunction(MaterialDynamicColors materialDynamicColors) {
        this.colors = materialDynamicColors;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // The cast means any input that is not a DynamicScheme throws ClassCastException.
        return MaterialDynamicColors.M0(this.colors, (DynamicScheme) obj);
    }

    /**
     * The other lambda of this shape (it stood in DynamicColorFunction.2.java): the same colors
     * mapped through MaterialDynamicColors.v.
     */
    public final Object applyV(Object obj) {
        Object color;
        MaterialDynamicColors materialDynamicColors = this.colors;
        // The same cast rule as apply holds here.
        color = MaterialDynamicColors.v(materialDynamicColors, (DynamicScheme) obj);
        return color;
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
