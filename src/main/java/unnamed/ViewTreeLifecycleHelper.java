/*
 * Stores the lifecycle owner as a view tag under ViewTreeIds.view_tree_lifecycle_owner. The view
 * must be non-null, but the owner is not checked.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class ViewTreeLifecycleHelper {
   public static final void setViewTreeLifecycleOwner(View view, LifecycleProvider lifecycleOwner) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      view.setTag(ViewTreeIds.view_tree_lifecycle_owner, lifecycleOwner);
   }
}
