package unnamed;

import android.os.Build;
import android.view.View;

public class TooltipCompat {
    /**
     * Sets the tooltip text of the view; before API 26 this is handled by m63.
     */
    public static void setTooltip(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Impl.setTooltipText(view, tooltipText);
        } else {
            m63.g(view, tooltipText);
        }
    }

    /**
     * Keeps the API 26 call in its own class, so that method is referenced only from code that
     * runs on API 26 or later.
     */
    static class Api26Impl {
        static void setTooltipText(View view, CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }
}
