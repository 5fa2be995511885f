/*
 * Walks a tree of iterators depth-first in pre-order. Each item returned by next is passed to the
 * mapper, and a non-empty child iterator is descended into while its parent is pushed on a stack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FlatteningIterator<T> implements Iterator<T> {
    private final Function1<T, Iterator<T>> mapper;
    private final List<Iterator<T>> stack;
    private Iterator<? extends T> current;

    public FlatteningIterator(Iterator<? extends T> current, Function1<? super T, ? extends Iterator<? extends T>> mapper) {
        this.mapper = (Function1<T, Iterator<T>>) (Function1) mapper;
        this.stack = new ArrayList<>();
        this.current = current;
    }

    private final void advance(T value) {
        Iterator<T> it = this.mapper.invoke(value);
        if (it != null && it.hasNext()) {
            this.stack.add((Iterator<T>) this.current);
            this.current = it;
        } else {
            // Pops back up until an iterator with items remains or the stack is empty, so hasNext
            // can check only current. For example, after the last child of the last root item,
            // both levels are empty and hasNext turns false.
            while (!this.current.hasNext() && !this.stack.isEmpty()) {
                this.current = ListExtensions.last(this.stack);
                ListExtensions.removeLast(this.stack);
            }
        }
    }

    public boolean hasNext() {
        return this.current.hasNext();
    }

    @Override
    public T next() {
        T item = this.current.next();
        advance(item);
        return item;
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
