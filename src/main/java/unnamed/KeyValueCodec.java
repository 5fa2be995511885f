/*
 * Writes each value as its own "key=value&" piece, so pieces for several keys can be joined into
 * one string. It reads one back by splitting on '&' and matching the text before the first '='.
 * Only values are URL-encoded; keys go in raw and must not contain '=' or '&'.
 */
package unnamed;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stores values as "key=value&" pieces, URL-encoded so no piece breaks another or a line.
 */
public final class KeyValueCodec {
    public static final KeyValueCodec INSTANCE = new KeyValueCodec();

    private KeyValueCodec() {
    }

    /**
     * A null value writes nothing, so decoding that key later gives null; "a b&c" under "n"
     * becomes "n=a+b%26c&".
     */
    public final String encodeString(String value, String key) {
        return value == null ? "" : key + "=" + encode(value) + "&";
    }

    public final String encodeLong(long value, String key) {
        return key + "=" + value + "&";
    }

    public final String encodeInt(int value, String key) {
        return key + "=" + value + "&";
    }

    public final String decodeString(String text, String key) {
        if (text == null) {
            return null;
        }
        for (String piece : text.split("&")) {
            int split = piece.indexOf('=');
            // split > 0 skips pieces with no '=' or an empty key, and the first matching piece
            // wins when a key repeats.
            if (split > 0 && piece.substring(0, split).equals(key)) {
                try {
                    return URLDecoder.decode(piece.substring(split + 1), StandardCharsets.UTF_8.name());
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    public final Long decodeLong(String text, String key) {
        String value = decodeString(text, key);
        try {
            return value == null ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return "";
        }
    }
}
