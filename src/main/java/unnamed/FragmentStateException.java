/*
 * Base for unchecked exceptions tied to a Fragment. The constructor rejects a null fragment before
 * storing it, so getFragment never returns null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public abstract class FragmentStateException
        extends RuntimeException {

    private final Fragment fragment;

    public FragmentStateException(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNull(fragment, "fragment");
        this.fragment = fragment;
    }

    public final Fragment getFragment() {
        return this.fragment;
    }
}
