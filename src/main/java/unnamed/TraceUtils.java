/*
 * Static pass-throughs to android.os.Trace that check whether tracing is enabled and set a named
 * integer counter.
 */
package unnamed;

import android.os.Trace;

final class TraceUtils {

    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }

    public static void setTraceCounter(
            String counterName,
            int counterValue
    ) {
        Trace.setCounter(counterName, counterValue);
    }

}
