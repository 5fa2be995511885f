/*
 * Collects AdLoader providers into groups keyed by priority and returns them as one flat list,
 * with groups in descending priority and the providers inside each group in random order;
 * getProviders sorts and shuffles the stored lists in place.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProviderRegistry {

    /**
     * Holds at most one group per priority value, because addProvider reuses any group with an
     * equal priority before creating a new one.
     */
    private final List<PriorityGroup> groups = new ArrayList<>();

    @SuppressWarnings({"rawtypes", "WeakerAccess"})
    public final void addProvider(AdLoader provider, int priority) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        for (PriorityGroup group : groups) {
            if (group.getPriority() == priority) {
                group.addProvider(provider);
                return;
            }
        }
        groups.add(new PriorityGroup(provider, priority));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final ArrayList<AdLoader> getProviders() {
        ArrayList<AdLoader> result = new ArrayList<>();
        // Sorting the stored list in place keeps it ordered for later calls; groups added
        // afterwards are appended unsorted until the next call.
        Collections.sort(groups);
        for (PriorityGroup group : groups) {
            result.addAll(group.getShuffledProviders());
        }
        return result;
    }

    private final static class PriorityGroup implements Comparable<PriorityGroup> {

        private final int priority;

        private final ArrayList<AdLoader> providers;

        public PriorityGroup(AdLoader provider, int priority) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            this.priority = priority;
            providers = new ArrayList<>();
            addProvider(provider);
        }

        @SuppressWarnings("rawtypes")
        public final void addProvider(AdLoader provider) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            providers.add(provider);
        }

        // Higher priorities sort first
        @Override
        public int compareTo(PriorityGroup other) {
            if (other == null) {
                return 1;
            }
            // Example: for priorities 5 and 2 this returns 2 - 5 = -3 for the group with 5, so
            // that group sorts first.
            return other.priority - priority;
        }

        public final int getPriority() {
            return priority;
        }

        @SuppressWarnings("rawtypes")
        public final List<AdLoader> getShuffledProviders() {
            if (!providers.isEmpty()) {
                // Shuffles the group's own list and returns that list, so each call reorders the
                // stored providers and callers receive the live list rather than a copy.
                Collections.shuffle(providers);
            }
            return providers;
        }
    }
}
