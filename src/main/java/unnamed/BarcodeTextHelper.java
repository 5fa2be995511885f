package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * Small text helpers shared by the pass model, the loaders and the editors.
 */
public class BarcodeTextHelper {

    private static final Random RANDOM = new Random();

    /**
     * The first value that is neither null nor empty, or "" when there is none.
     */
    public static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && value.length() > 0) {
                return value;
            }
        }
        return "";
    }

    /**
     * Joins the non-empty parts with one space.
     */
    public static String join(String first, String second) {
        if (first == null || first.isEmpty()) return second == null ? "" : second;
        if (second == null || second.isEmpty()) return first;
        return first + " " + second;
    }

    /**
     * The elements of first followed by those of second. A null array adds nothing.
     */
    public static <T> T[] join(T[] first, T[] second) {
        if (first == null) return second;
        if (second == null) return first;
        T[] result = java.util.Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static boolean contains(String[] values, String value) {
        if (value == null) return false;
        for (String element : values) {
            if (value.equals(element)) return true;
        }
        return false;
    }

    /**
     * True for one or more digits and nothing else.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) return false;
        }
        return true;
    }

    /**
     * True when the text holds at least one character of the alphabet.
     */
    public static boolean matchesAlphabet(String text, String alphabet) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (alphabet.indexOf(text.charAt(i)) >= 0) return true;
        }
        return false;
    }

    /**
     * The airline designator at the start of a flight number: its first two characters, spaces
     * left out, so "IB 3456" and "U21234" give "IB" and "U2".
     */
    public static String extractPrefix(String flightNumber) {
        String compact = flightNumber.replace(" ", "").toUpperCase();
        return compact.length() < 2 ? compact : compact.substring(0, 2);
    }

    /**
     * A random index from min to max, both included.
     */
    public static int randomIndex(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static List<String> toStringList(Collection<?> items) {
        List<String> list = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (item != null) list.add(item.toString());
            }
        }
        return list;
    }

    public static void bindAdapter(AutoCompleteTextView view, ArrayAdapter<String> adapter) {
        if (view != null) {
            view.setAdapter(adapter);
            view.setThreshold(1);
        }
    }

    public static void shareText(String text, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * What the Uri is, for choosing its loader: the MIME type the resolver gives and the file
     * name (display name, else the last path segment), joined by a space. Either part may be
     * missing; the result is never null.
     */
    public static String getType(Uri uri, Context context) {
        String type = null;
        String name = null;
        try {
            type = context.getContentResolver().getType(uri);
        } catch (Throwable ignored) {
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Throwable ignored) {
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return join(type, name);
    }
}
