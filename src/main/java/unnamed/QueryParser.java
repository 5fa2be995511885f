/*
 * Splits a URI's raw query on "&" and each pair on "=", URL-decoding names and values as UTF-8
 * into the caller's map. A name with no value maps to null, and repeated names keep the last
 * value.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Scanner;

public final class QueryParser {

  public static final QueryParser INSTANCE = new QueryParser();

  private QueryParser() {}

  /**
   * Null arguments are rejected by the Kotlin checks; a URI without a query adds nothing.
   */
  public final void parseQueryInto(final URI encodedURI, final Map<String, String> results) {
    Intrinsics.checkNotNullParameter(encodedURI, "encodedURI");
    Intrinsics.checkNotNullParameter(results, "results");

    String rawQuery = encodedURI.getRawQuery();
    Scanner queries = new Scanner(rawQuery == null ? "" : rawQuery);
    queries.useDelimiter("&");
    try {
      while (queries.hasNext()) {
        String query = queries.next();
        Intrinsics.checkNotNull(query);
        List<String> nvp = new Regex("=").split(query, 0);
        // Drop trailing empty parts
        Collection trimmed;
        // The regex split keeps trailing empty strings, so they are removed here: "c=" splits to
        // [c, ""] and becomes [c], which stores c with a null value.
        trim: {
          if (!nvp.isEmpty()) {
            ListIterator<String> iterator = nvp.listIterator(nvp.size());
            while (iterator.hasPrevious()) {
              if (iterator.previous().length() != 0) {
                trimmed = CollectionsKt.take(nvp, iterator.nextIndex() + 1);
                break trim;
              }
            }
          }
          trimmed = CollectionsKt.emptyList();
        }
        String[] parts = (String[]) trimmed.toArray(new String[0]);
        if (parts.length == 1) {
          results.put(URLDecoder.decode(parts[0], "UTF-8"), null);
        } else if (parts.length != 2) {
          throw new IllegalArgumentException("query parameter invalid");
        } else {
          String value = URLDecoder.decode(parts[1], "UTF-8");
          results.put(URLDecoder.decode(parts[0], "UTF-8"), value);
        }
      }
    } catch (UnsupportedEncodingException e) {
    }
  }
}
