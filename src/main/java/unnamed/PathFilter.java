/*
 * Predicate that matches String inputs against the stored path through WildcardFilter.a, with and,
 * or and negate delegating to the default-method helpers in Predicate$_CC.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.WildcardFilter;

public final class PathFilter implements Predicate {

    public final Path path;

    public PathFilter(Path path) {
        this.path = path;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // obj is cast to String before matching, so any other type throws ClassCastException.
        return WildcardFilter.a(this.path, (String) obj);
    }
}
