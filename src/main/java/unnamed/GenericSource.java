/*
 * Combines SourceMarker and ElementSource for element type E, adding no members.
 */
package unnamed;

public interface GenericSource<E> extends SourceMarker, ElementSource<E> {
}
