/*
 * Converts a Bundle to newline-separated key=value text and back. Parsing yields only String
 * values, whatever types the Bundle held.
 */
package unnamed;

import android.os.Bundle;

/**
 * The "key=value" lines an event's parameters are stored as in the server's caches.
 */
public final class BundleParser {
    private BundleParser() {
    }

    public static String toKeyValue(Bundle bundle) {
        StringBuilder builder = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (builder.length() != 0) {
                builder.append('\n');
            }
            builder.append(key).append('=').append(bundle.get(key));
        }
        return builder.toString();
    }

    public static Bundle parseKeyValue(String content) {
        Bundle bundle = new Bundle();
        if (content != null) {
            for (String line : content.split("\n")) {
                int split = line.indexOf('=');
                // A line with no '=', or one starting with '=', is skipped. The first '=' splits
                // the line, so "a=b=c" gives key "a" and value "b=c".
                if (split > 0) {
                    bundle.putString(line.substring(0, split), line.substring(split + 1));
                }
            }
        }
        return bundle;
    }
}
