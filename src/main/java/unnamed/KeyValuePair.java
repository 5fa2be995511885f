/*
 * Holds a key and a value as two public final strings set once in the constructor; either may be
 * null.
 */
package unnamed;

public class KeyValuePair {

    public final String key;

    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
