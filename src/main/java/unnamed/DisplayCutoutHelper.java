/*
 * Singleton with one wrapper per edge that returns the DisplayCutout safe inset for that edge in
 * pixels. Each wrapper rejects a null cutout with a Kotlin null-check exception before calling the
 * platform getter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.DisplayCutout;

public final class DisplayCutoutHelper {
  public static final DisplayCutoutHelper INSTANCE = new DisplayCutoutHelper();

  /**
   * Private, so INSTANCE is the only instance.
   */
  private DisplayCutoutHelper() {
  }

  public final int getSafeInsetBottom(DisplayCutout displayCutout) {
    Intrinsics.checkNotNullParameter(displayCutout, "displayCutout");
    return displayCutout.getSafeInsetBottom();
  }

  public final int getSafeInsetLeft(DisplayCutout displayCutout) {
    Intrinsics.checkNotNullParameter(displayCutout, "displayCutout");
    return displayCutout.getSafeInsetLeft();
  }

  public final int getSafeInsetRight(DisplayCutout displayCutout) {
    Intrinsics.checkNotNullParameter(displayCutout, "displayCutout");
    return displayCutout.getSafeInsetRight();
  }

  public final int getSafeInsetTop(DisplayCutout displayCutout) {
    Intrinsics.checkNotNullParameter(displayCutout, "displayCutout");
    return displayCutout.getSafeInsetTop();
  }
}
