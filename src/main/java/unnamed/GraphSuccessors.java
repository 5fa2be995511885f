/*
 * Stateless Guava SuccessorsFunction created through a no-argument constructor.
 */
package unnamed;

import com.google.common.graph.SuccessorsFunction;

public final class GraphSuccessors implements SuccessorsFunction {
	public GraphSuccessors() {
	}
}
