package unnamed;

import android.os.Bundle;

/**
 * One named value of an analytics event.
 */
public final class EventParam {

    private final String name;
    private final Object value;

    public EventParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** Puts the value into the event's bundle with its own type; other objects go in as text. */
    public void putInto(Bundle bundle) {
        if (value instanceof Integer) {
            bundle.putLong(name, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            bundle.putDouble(name, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            bundle.putBoolean(name, (Boolean) value);
        } else {
            bundle.putString(name, value == null ? null : String.valueOf(value));
        }
    }
}
