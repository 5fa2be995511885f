/*
 * Keeps a process-wide list of at most 20 distinct errors and a total of all reports, both guarded
 * by the class lock. add records one report, merging repeats, and current takes a sorted snapshot
 * of what has been kept.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The errors logged in this run, one entry per distinct error with its count, highest weight
 * first; the support report lists them.
 */
public final class ErrorSummary {
    private static final int MAX_ENTRIES = 20;
    private static final List<ErrorLogEntry> ENTRIES = new ArrayList<>();
    /**
     * Rises on every call to add, including repeats and reports dropped once 20 entries are kept.
     */
    private static int total;

    private final List<ErrorLogEntry> entries;
    private final int totalCount;

    private ErrorSummary(List<ErrorLogEntry> entries, int totalCount) {
        this.entries = entries;
        this.totalCount = totalCount;
    }

    public final List<ErrorLogEntry> getEntries() {
        return entries;
    }

    public final Integer getTotalCount() {
        return totalCount;
    }

    static synchronized ErrorSummary current() {
        // Sorting a copy leaves the shared list untouched for later adds and gives callers a list
        // no later add changes.
        List<ErrorLogEntry> copy = new ArrayList<>(ENTRIES);
        Collections.sort(copy);
        return new ErrorSummary(copy, total);
    }

    /** A repeat of a kept error only raises its count. */
    static synchronized void add(LogCategory category, String tag, Throwable throwable) {
        total++;
        Bundle bundle = new Bundle();
        // The category name lowercased, or "error" when there is none.
        bundle.putString("type", category == null ? "error" : category.name().toLowerCase());
        if (tag != null) {
            bundle.putString("tag", tag);
        }
        if (throwable != null) {
            bundle.putString("message", String.valueOf(throwable));
            StackTraceElement[] trace = throwable.getStackTrace();
            // Only the top five stack frames are kept, as line_0 to line_4.
            for (int i = 0; i < trace.length && i < 5; i++) {
                bundle.putString("line_" + i, trace[i].toString());
            }
        }
        for (ErrorLogEntry entry : ENTRIES) {
            // Repeats are found by comparing the bundles' text, so a report merges only when its
            // type, tag, message and kept frames all give the same text.
            if (entry.getBundle().toString().equals(bundle.toString())) {
                entry.addCount(1);
                return;
            }
        }
        // Once 20 distinct entries exist, new kinds of error are dropped, though total still
        // counts them.
        if (ENTRIES.size() < MAX_ENTRIES) {
            ENTRIES.add(new ErrorLogEntry(bundle, System.currentTimeMillis()));
        }
    }
}
