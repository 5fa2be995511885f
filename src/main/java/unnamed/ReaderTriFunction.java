/*
 * Adapts an UncheckedFilterReader to IOTriFunction: apply casts its three arguments to a char
 * array and two Integers, unboxes the Integers, and passes them with the reader to
 * UncheckedFilterReader.e. andThen hands this object to IoTriFunctions.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedFilterReader;

public final class ReaderTriFunction implements IOTriFunction {
    public final UncheckedFilterReader reader;

    public ReaderTriFunction(UncheckedFilterReader uncheckedFilterReader) {
        this.reader = uncheckedFilterReader;
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public final Object apply(Object chars, Object offset, Object length) throws IOException {
        // Wrong argument types fail with ClassCastException, and a null offset or length with
        // NullPointerException while unboxing.
        return UncheckedFilterReader.e(this.reader, (char[]) chars, ((Integer) offset).intValue(), ((Integer) length).intValue());
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public IOTriFunction andThen(IOFunction function) {
        return IoTriFunctions.andThen(this, function);
    }
}
