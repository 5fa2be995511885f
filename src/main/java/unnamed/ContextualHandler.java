/*
 * Declares a handler that exposes its ExecutionContext, acts on a state object and tests whether
 * it matches a state and a hint.
 */
package unnamed;

public interface ContextualHandler<R> 
{
	public ExecutionContext getContext();
	public void handle(Object state);
	public boolean matches(Object state, Object hint);
}
