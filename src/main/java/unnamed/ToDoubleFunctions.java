/*
 * Static helpers giving the commons-lang no-op FailableToDoubleBiFunction, and a method that
 * returns 0.0 for any two arguments.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableToDoubleBiFunction;

public final class ToDoubleFunctions {
	static {
		FailableToDoubleBiFunction function = FailableToDoubleBiFunction.NOP;
	}

	public static double nop(Object first, Object second) {
		return 0.0;
	}

	@SuppressWarnings("unchecked")
	public static <T, U, E extends Throwable> FailableToDoubleBiFunction<T, U, E> nopBiFunction() {
		// The shared NOP field is returned through an unchecked generic cast, so every call gets
		// the same instance.
		return FailableToDoubleBiFunction.NOP;
	}

}
