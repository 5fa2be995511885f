/*
 * Predicate bound to one File. test casts its argument to an IOFileFilter and returns
 * OrFileFilter.b applied to the file and that filter, so any other argument type throws
 * ClassCastException. and, negate and or use the default Predicate composition.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public final class FileNamePredicate implements Predicate {
    public final File file;

    public FileNamePredicate(File file) {
        this.file = file;
    }

    public Predicate and(Predicate other) {
        return Predicate$_CC.$default$and(this, other);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate other) {
        return Predicate$_CC.$default$or(this, other);
    }

    @Override
    public final boolean test(Object filter) {
        return OrFileFilter.b(this.file, (IOFileFilter) filter);
    }
}
