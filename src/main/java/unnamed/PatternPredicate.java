/*
 * Wraps a regex Pattern as a raw Predicate over Path objects; test hands the pattern and the path
 * to the static method b. The and, negate and or methods forward to the default combinators in the
 * Predicate$_CC companion class.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.nio.file.Path;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.apache.commons.compress.archivers.zip.ZipSplitReadOnlySeekableByteChannel;

public final class PatternPredicate implements Predicate {
    public final Pattern pattern;

    public PatternPredicate(Pattern pattern) {
        this.pattern = pattern;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The cast means a non-Path argument throws ClassCastException, while null passes the cast
        // unchanged.
        return ZipSplitReadOnlySeekableByteChannel.b(this.pattern, (Path) obj);
    }
}
