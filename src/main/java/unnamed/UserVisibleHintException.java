package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public final class UserVisibleHintException extends FragmentException {
   private final boolean userVisibleHint;

   public UserVisibleHintException(Fragment fragment, boolean flag) {
      // Checked in the first super argument, so a null fragment is rejected before the message is built.
      super(checkFragment(fragment), "Attempting to set user visible hint to " + flag + " for fragment " + fragment);
      this.userVisibleHint = flag;
   }

   private static Fragment checkFragment(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      return fragment;
   }
}
