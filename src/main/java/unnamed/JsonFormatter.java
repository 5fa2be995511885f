/*
 * Turns any value into JSON text by testing its type in a fixed order. The order is null, a
 * self-serializing JsonStringSource, Number, Boolean or an existing JSON value, Map, Collection,
 * array and Enum. Any other object falls through to its quoted toString. The first match wins, so
 * a Map that also implements JsonStringSource uses toJsonString.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public class JsonFormatter
{
    public static String format(final Object obj) {
        // Also treats as null any object whose equals reports it as equal to null.
        if (obj == null || obj.equals(null)) {
            return "null";
        }
        if (obj instanceof JsonStringSource) {
            String js;
            try {
                js = ((JsonStringSource)obj).toJsonString();
            }
            catch (final Exception e) {
                // Any exception from toJsonString is wrapped in JsonFormatException.
                throw new JsonFormatException(e);
            }
            if (Objects.nonNull(js)) {
                return js;
            }
            // A null result from toJsonString is rejected rather than written.
            throw new JsonFormatException("Bad value from toJSONString: " + js);
        }
        else {
            if (obj instanceof Number) {
                final String numStr = JsonObject.numberToString((Number)obj);
                try {
                    // Used only as a validity test: text that BigDecimal cannot parse is emitted
                    // quoted rather than as a bare number.
                    new BigDecimal(numStr);
                    return numStr;
                }
                catch (final NumberFormatException t) {
                    return JsonObject.quote(numStr);
                }
            }
            // These types already render themselves as JSON.
            if (obj instanceof Boolean || obj instanceof JsonObject || obj instanceof JsonArray) {
                return obj.toString();
            }
            if (obj instanceof Map) {
                final Map<?, ?> map = (Map<?, ?>)obj;
                return new JsonObject((Map)map).toString();
            }
            if (obj instanceof Collection) {
                final Collection<?> coll = (Collection<?>)obj;
                return new JsonArray((Collection)coll).toString();
            }
            if (obj.getClass().isArray()) {
                return new JsonArray(obj).toString();
            }
            if (obj instanceof Enum) {
                // Enums are written by name, not by toString.
                return JsonObject.quote(((Enum)obj).name());
            }
            return JsonObject.quote(obj.toString());
        }
    }
}
