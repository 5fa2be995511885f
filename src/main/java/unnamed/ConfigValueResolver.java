package unnamed;

/**
 * Turns a raw config value into the value handed out. Values are taken as written; null stays
 * null.
 */
public final class ConfigValueResolver {
    private ConfigValueResolver() {
    }

    public static String resolve(String value, KeyPrefix prefix) {
        return value;
    }
}
