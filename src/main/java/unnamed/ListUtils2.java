/*
 * Builds a one-element list holding value through ListUtils.unmodifiableListOf.
 */
package unnamed;

import java.util.List;

public final class ListUtils2 {

  public static List listOf(Object value) {
    return ListUtils.unmodifiableListOf(new Object[]{value});
  }
}
