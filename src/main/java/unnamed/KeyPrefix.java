package unnamed;

/**
 * The name a group of config sources is resolved under (the app's package for the app's
 * sources).
 */
public final class KeyPrefix {
    private final String name;

    public KeyPrefix(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
