/*
 * Finds a caller frame by scanning a fresh Exception's stack trace.
 */
package unnamed;

public final class CallerLocator {

    public final StackTraceElement getCallerLocation() {
        return StackTraceUtils.findCallerFrame(new Exception(), CallSiteMarker.class.getSimpleName());
    }
}
