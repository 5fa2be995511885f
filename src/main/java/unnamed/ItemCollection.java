/*
 * Interface for an ItemBase that can hold child items and accepts index-based add, remove, select,
 * deselect, move, count and offset calls.
 */
package unnamed;

public interface ItemCollection extends ItemBase {
    void addChild(ItemBase child);

    void addItem(int index);

    void addRange(int requestedResultCode, int requestedCallingUid);

    void clear();

    void deselectItem(int index);

    void moveItem(int code);

    void removeAt(int index);

    void removeItem(int index);

    void selectItem(int index);

    void setCount(int offset);

    void setOffset(int offset);
}
