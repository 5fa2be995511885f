/*
 * Wraps a plain Executor in an ExecutorDispatcher so that it can be used wherever a Dispatcher is
 * expected.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DispatcherFactory {
    public static final Dispatcher asDispatcher(Executor executor) {
        return new ExecutorDispatcher(executor);
    }
}
