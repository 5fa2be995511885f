package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public final class UserVisibleHintException extends FragmentException {
   private final boolean userVisibleHint;

   public UserVisibleHintException(Fragment fragment, boolean flag) {
      // Runs before super, so a null fragment is rejected before the message is built.
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      super(fragment, "Attempting to set user visible hint to " + flag + " for fragment " + fragment);
      this.userVisibleHint = flag;
   }
}
