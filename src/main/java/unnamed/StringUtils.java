/*
 * Collects null-tolerant string helpers: defaults for null or empty input, filtering by character
 * set or digit, capitalising, reading a stream into text, and random letter strings. Most are
 * static; capitalize, digitsOnly and readText are reached through INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Random;

public final class StringUtils {
    public static final StringUtils INSTANCE = new StringUtils();

    private StringUtils() {
    }

    public static final String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static final String orDefault(String str, String b) {
        Intrinsics.checkNotNullParameter(b, "b");
        // Empty counts like null: orDefault("", "x") and orDefault(null, "x") both give "x".
        return (str == null || str.length() == 0) ? b : str;
    }

    public static final String randomString() {
        // Twenty characters drawn from the 52 ASCII letters.
        return randomStringFrom("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", 20);
    }

    public static final boolean isNotEmpty(String str) {
        return str != null && str.length() != 0;
    }

    public static final String retainChars(String str, String dic) {
        Intrinsics.checkNotNullParameter(dic, "dic");
        // Null or empty input is returned as is, so null stays null here, unlike digitsOnly.
        if (str == null || str.length() == 0) {
            return str;
        }
        String result = "";
        for (int i = 0; i < str.length(); i++) {
            // Keeps characters found in dic, in their original order: retainChars("a1b2",
            // "0123456789") gives "12".
            if (dic.contains("" + str.charAt(i))) {
                result = result + str.charAt(i);
            }
        }
        return result;
    }

    public final String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        // Uses the default locale, so results can differ by device setting; one character is
        // upper-cased whole, longer strings only at index 0, for example "hello" to "Hello".
        if (str.length() == 1) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String upperCase = str.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            return upperCase;
        }
        String substring = str.substring(0, 1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        Locale locale2 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
        String upperCase2 = substring.toUpperCase(locale2);
        Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
        String substring2 = str.substring(1);
        Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
        return upperCase2 + substring2;
    }

    public final String digitsOnly(String str) {
        String digits = "";
        // Null gives an empty string; Character.isDigit also accepts non-ASCII Unicode digits.
        if (str != null) {
            int length = str.length();
            for (int i = 0; i < length; i++) {
                if (Character.isDigit(str.charAt(i))) {
                    digits = digits + str.charAt(i);
                }
            }
        }
        return digits;
    }

    public final String readText(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        try {
            // Decodes with the platform default charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Every line, the last included, gets a trailing newline, so "a\nb" becomes
                // "a\nb\n".
                sb.append(readLine).append("\n");
            }
            bufferedReader.close();
        } catch (Throwable unused) {
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    /**
     * Empty characters throw IllegalArgumentException from nextInt(0) once length > 0. A negative
     * length fails when the StringBuilder is created.
     */
    public static final String randomStringFrom(String characters, int length) {
        Intrinsics.checkNotNullParameter(characters, "CHARACTERS");
        Random random = new Random();
        // The capacity equals length, so the builder needs no growth.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(characters.charAt(random.nextInt(characters.length())));
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }
}
