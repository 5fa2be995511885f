/*
 * Checks once, at construction, whether the quirk lookup holds Preview3AThreadCrashQuirk, and
 * afterwards reports that cached answer.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;

public class Preview3AThreadCrashChecker {
    private final boolean hasThreadCrashQuirk;

    public Preview3AThreadCrashChecker(QuirkLookup quirks) {
        this.hasThreadCrashQuirk = quirks.contains(Preview3AThreadCrashQuirk.class);
    }

    public boolean isPreview3AThreadCrash() {
        return this.hasThreadCrashQuirk;
    }
}
