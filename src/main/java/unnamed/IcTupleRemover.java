/*
 * Consumer that removes each received IcTuple from the list it was built with. List.remove(Object)
 * drops only the first equal element.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.compress.harmony.unpack200.IcTuple;

public final class IcTupleRemover implements Consumer {
	public final List list;

	public IcTupleRemover(List list) {
		this.list = list;
	}

	@Override
	public final void accept(Object obj) {
		// Non-IcTuple arguments throw ClassCastException before the list is changed.
		list.remove((IcTuple) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
