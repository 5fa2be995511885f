package unnamed;

/**
 * The theme the user picked: follow the system, light or dark.
 */
public enum ThemeMode {
    AUTO(0),
    CLARO(1),
    OSCURO(2);

    private final int value;

    ThemeMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** An unknown value reads as AUTO. */
    public static ThemeMode fromValue(int value) {
        for (ThemeMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return AUTO;
    }
}
