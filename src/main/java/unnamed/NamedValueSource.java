package unnamed;

/**
 * One source of configuration values, looked up by key; null when the source has no value.
 */
public interface NamedValueSource {
    String getValue(String key);

    String getName();
}
