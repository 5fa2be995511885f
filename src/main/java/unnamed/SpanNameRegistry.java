/*
 * Keeps a set of span names that callers record. createDefault returns a recorder whose
 * recordSpanNames null-checks the collection and adds its names under a lock on the set, so
 * duplicates collapse. SampledSpanCounts.of copies two count maps into unmodifiable snapshots.
 */
package unnamed;

import java.util.DesugarCollections;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Registry of recorded span names.
 */
public abstract class SpanNameRegistry {
    protected SpanNameRegistry() {
    }

    static SpanNameRegistry createDefault() {
        return new SpanNameRegistry.SpanNameRecorder();
    }

    /**
     * Add spanNames.
     *
     * @param spanNames input spanNames.
     */
    @Deprecated
    public abstract void recordSpanNames(Collection<String> spanNames);

    private static final class SpanNameRecorder extends SpanNameRegistry {
        private static final SpanNameRegistry.SampledSpanCounts EMPTY_COUNTS;
        /**
         * HashSet does no locking of its own, so each add synchronizes on this set.
         */
        private final Set<String> spanNames = new HashSet<>();

        static {
            Map map = Collections.EMPTY_MAP;
            // One empty map fills both the latency and error slots; of copies it into a separate
            // map for each.
            EMPTY_COUNTS = SpanNameRegistry.SampledSpanCounts.of(map, map);
        }

        @Override
        public void recordSpanNames(Collection<String> spanNames) {
            Preconditions2.checkNotNull(spanNames, "spanNames");
            synchronized(this.spanNames) {
                this.spanNames.addAll(spanNames);
            }
        }
    }

    public abstract static class SampledSpanCounts {
        SampledSpanCounts() {
        }

        public abstract Map<Object, Integer> latencySampledCounts();

        public abstract Map<SpanCodes.SpanCode, Integer> errorSampledCounts();

        public static SampledSpanCounts of(Map<Object, Integer> numbersOfLatencySampledSpans, Map<SpanCodes.SpanCode, Integer> numbersOfErrorSampledSpans) {
            // Each map is null-checked, copied into a new HashMap and wrapped unmodifiable, so
            // later changes to the caller's maps do not reach the snapshot.
            return new ImmutableSampledSpanCounts(DesugarCollections.unmodifiableMap(new HashMap<>(Preconditions2.checkNotNull(numbersOfLatencySampledSpans, "numbersOfLatencySampledSpans"))), DesugarCollections.unmodifiableMap(new HashMap<>(Preconditions2.checkNotNull(numbersOfErrorSampledSpans, "numbersOfErrorSampledSpans"))));
        }
    }
}
