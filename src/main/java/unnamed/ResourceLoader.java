/*
 * Parses a defaults XML resource into a key-to-value map by walking the pull-parser events. It
 * remembers the open element, takes key and value texts from it, and stores the pair when its
 * entry closes.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a defaults XML resource (a defaultsMap of entry/key/value elements, the remote-config
 * defaults format) into a map.
 */
public final class ResourceLoader {
    public static final ResourceLoader INSTANCE = new ResourceLoader();

    private ResourceLoader() {
    }

    public final Map<String, String> load(Context context, int resourceId) {
        Map<String, String> values = new HashMap<>();
        // The parser is closed by try-with-resources, and any failure is logged, so the caller
        // gets the entries read up to that point.
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String element = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    element = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(element)) {
                        key = parser.getText();
                    } else if ("value".equals(element)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // An entry with no key is dropped, and a missing value is stored as "". Keys
                    // are trimmed but values are not, and a repeated key overwrites the earlier
                    // one.
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key.trim(), value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    // Clearing the element on every end tag keeps whitespace between tags from
                    // being read as a key or value.
                    element = null;
                }
            }
        } catch (Throwable e) {
            Log.logThrowable(e);
        }
        return values;
    }
}
