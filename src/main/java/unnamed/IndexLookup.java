/*
 * Declares a count and an index lookup within an ItemSource.
 */
package unnamed;

public interface IndexLookup {

  int count();

  int indexOf(ItemSource itemSource, String fromItem, int itemNumber);
}
