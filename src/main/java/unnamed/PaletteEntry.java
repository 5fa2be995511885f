package unnamed;

/**
 * One colour of a picture's palette.
 */
public class PaletteEntry {
    private final int color;

    public PaletteEntry(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** The colour as "#rrggbb". */
    public String getHexColor() {
        return HexColors.toHex(color);
    }
}
