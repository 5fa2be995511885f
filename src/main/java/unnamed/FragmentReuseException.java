package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

/**
 * Reported when a fragment that already had an ID is being reused.
 */
public final class FragmentReuseException extends FragmentStateException {
    private final String previousFragmentId;

    /**
     * Neither argument may be null. The message names the fragment and the ID it held before.
     */
    public FragmentReuseException(final Fragment fragment, String previousFragmentId) {
        super(fragment, buildMessage(fragment, previousFragmentId));
        this.previousFragmentId = previousFragmentId;
    }

    // Argument checks run before the superclass constructor, as in the original.
    private static String buildMessage(final Fragment fragment, String previousFragmentId) {
        Intrinsics.checkNotNull(fragment, "fragment");
        Intrinsics.checkNotNull(previousFragmentId, "previousFragmentId");
        // Built from the fragment's toString, so the text shows whatever that method prints.
        return "Attempting to reuse fragment " + fragment + " with previous ID "
                + previousFragmentId;
    }

} // class FragmentReuseException
