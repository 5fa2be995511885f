/*
 * Consumer that appends each accepted item to the end of the LinkedList it was built with, so
 * insertion order follows call order.
 */
package unnamed;

import java.util.LinkedList;
import java.util.function.Consumer;

import org.apache.commons.compress.archivers.sevenz.SevenZMethodConfiguration;

public final class LinkedListConsumer implements Consumer {
    public final LinkedList items;

    public LinkedListConsumer(LinkedList items) {
        this.items = items;
    }

    @Override
    public final void accept(Object item) {
        // The cast makes any item that is not a SevenZMethodConfiguration throw ClassCastException
        // before the list is touched.
        this.items.addLast((SevenZMethodConfiguration)item);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
