/*
 * Wraps Files.probeContentType as a Commons IO IOFunction from a Path to a content-type string, so
 * it can be chained or composed with other functions. apply holds the only real logic; every
 * andThen, compose and asFunction overload forwards to a matching static helper in
 * IOFunctionAdapters. Any failure from probing, IOException included, leaves apply unwrapped
 * through the private rethrow.
 */
package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class ContentTypeFunction implements IOFunction {
	@Override // org.apache.commons.io.function.IOFunction
	public Function asFunction() {
		return IOFunctionAdapters.asFunction(this);
	}

	@Override // org.apache.commons.io.function.IOFunction
	public IOConsumer andThen(Consumer consumer) {
		return IOFunctionAdapters.andThenConsumer(this, consumer);
	}

	@Override // org.apache.commons.io.function.IOFunction
	public IOConsumer andThen(IOConsumer consumer) {
		return IOFunctionAdapters.andThenIOConsumer(this, consumer);
	}

	@Override // org.apache.commons.io.function.IOFunction
	public IOFunction andThen(Function function) {
		return IOFunctionAdapters.andThenFunction(this, function);
	}

	@Override // org.apache.commons.io.function.IOFunction
	public final Object apply(Object obj) {
		try {
			// The result is the detected type string, or null when none can be determined; a
			// non-Path argument throws ClassCastException, which is caught and rethrown like any
			// other failure.
			return Files.probeContentType((Path) obj);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override // org.apache.commons.io.function.IOFunction
	public IOFunction andThen(IOFunction function) {
		return IOFunctionAdapters.andThenIOFunction(this, function);
	}

	@Override // org.apache.commons.io.function.IOFunction
	public IOFunction compose(Function function) {
		return IOFunctionAdapters.composeFunction(this, function);
	}

	@Override // org.apache.commons.io.function.IOFunction
	public IOFunction compose(IOFunction function) {
		return IOFunctionAdapters.composeIOFunction(this, function);
	}

	@Override // org.apache.commons.io.function.IOFunction
	public IOSupplier compose(Supplier supplier) {
		return IOFunctionAdapters.composeSupplier(this, supplier);
	}

	@Override // org.apache.commons.io.function.IOFunction
	public IOSupplier compose(IOSupplier supplier) {
		return IOFunctionAdapters.composeIOSupplier(this, supplier);
	}

	// Rethrows any throwable, checked or not, without wrapping it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the generic cast is erased, so a
		// checked exception passes through without being declared; the throw in apply only marks
		// that path as ending.
		throw (T) thrown;
	}
}
