/*
 * Predicate over strings bound to a SuffixFileFilter and a name. test passes the filter, the
 * stored name and the tested string to SuffixFileFilter.a, so an argument that is not a String
 * throws ClassCastException. The and, negate and or methods use the shared default
 * implementations.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.apache.commons.io.filefilter.SuffixFileFilter;

public final class SuffixFilterPredicate implements Predicate {
    public final SuffixFileFilter filter;
    public final String name;

    public SuffixFilterPredicate(SuffixFileFilter suffixFileFilter, String str) {
        this.filter = suffixFileFilter;
        this.name = str;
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

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return SuffixFileFilter.a(this.filter, this.name, (String) obj);
    }
}
