/*
 * Holds a private, insertion-ordered set of Listener objects in which duplicates are ignored.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerRegistry {
	private final Set<Listener> listeners = new LinkedHashSet<>();
}
