package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Look of the SDK's screens: the theme for the themed (dark) and plain (light) look, null keeping
 * the manifest's, and the status and navigation bar colours taken from the window background.
 */
public final class MonetizationConfig {
    private final Integer themedTheme;
    private final Integer plainTheme;

    public MonetizationConfig(Integer themedTheme, Integer plainTheme) {
        this.themedTheme = themedTheme;
        this.plainTheme = plainTheme;
    }

    public final Integer getThemedTheme() {
        return themedTheme;
    }

    public final Integer getPlainTheme() {
        return plainTheme;
    }

    public final Integer themeResId(boolean themed) {
        return themed ? themedTheme : plainTheme;
    }

    public final int statusBarColor(boolean themed, Context context) {
        return backgroundColor(context);
    }

    public final int navigationBarColor(boolean themed, Context context) {
        return backgroundColor(context);
    }

    private static int backgroundColor(Context context) {
        TypedArray values = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        try {
            return values.getColor(0, 0xFFFFFFFF);
        } finally {
            values.recycle();
        }
    }
}
