package unnamed;

import java.util.Locale;

public class HexColors {
    /** "#rrggbb" of an ARGB colour; the alpha is dropped. */
    public static String toHex(int color) {
        return String.format(Locale.ROOT, "#%06x", color & 0xffffff);
    }
}
