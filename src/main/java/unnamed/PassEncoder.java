package unnamed;

import com.google.gson.FormattingStyle;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Writes a form's JSON as the text of a .pass2pay file, which the import reads back with Gson.
 */
public class PassEncoder {
    /** The indent of an exported file. */
    public static String defaultKey() {
        return "  ";
    }

    /**
     * The same JSON, parsed and written again: indented with indent when options ask for it, on
     * one line otherwise. The last argument is unused.
     */
    public static String encode(String indent, String json, EncoderOptions options, Object unused) {
        GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
        if (options.isPretty()) {
            builder.setFormattingStyle(FormattingStyle.PRETTY.withIndent(indent));
        }
        return builder.create().toJson(JsonParser.parseString(json));
    }
}
