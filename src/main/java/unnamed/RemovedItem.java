/*
 * Wraps a removed item; toString renders it as "Removed[item]".
 */
package unnamed;

final class RemovedItem {
    public final Item item;

    public RemovedItem(Item item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "Removed[" + this.item + "]";
    }
}
