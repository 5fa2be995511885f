/*
 * IOBiFunction bound to a SimplePathVisitor. apply casts its arguments to a Path and an
 * IOException and forwards both, with the visitor, to SimplePathVisitor.b, and may throw
 * IOException. andThen and asBiFunction pass this instance to BiFunctionAdapters.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BiFunction;

import org.apache.commons.io.file.SimplePathVisitor;
import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

public final class PathVisitorBiFunction implements IOBiFunction {
    public final SimplePathVisitor visitor;

    public PathVisitorBiFunction(SimplePathVisitor simplePathVisitor) {
        this.visitor = simplePathVisitor;
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public IOBiFunction andThen(IOFunction afterFunction) {
        return BiFunctionAdapters.andThen(this, afterFunction);
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public final Object apply(Object obj, Object obj2) throws IOException {
        // A null second argument passes the cast, while an argument of any type other than
        // IOException throws ClassCastException before the visitor is reached.
        return SimplePathVisitor.b(this.visitor, (Path) obj, (IOException) obj2);
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public BiFunction asBiFunction() {
        return BiFunctionAdapters.asBiFunction(this);
    }
}
