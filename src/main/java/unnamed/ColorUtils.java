package unnamed;

/**
 * Colour helpers for the system bars.
 */
public final class ColorUtils {

    public static final ColorUtils instance = new ColorUtils();

    private ColorUtils() {
    }

    /** True when dark icons read better over the colour (its luminance is above the middle). */
    public boolean isLightColor(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5;
    }
}
