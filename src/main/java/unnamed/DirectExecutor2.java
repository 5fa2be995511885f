/*
 * Executor that runs each command synchronously on the caller's thread, shared through one lazily
 * created instance.
 */
package unnamed;

import java.util.concurrent.Executor;

final class DirectExecutor2 implements Executor {

    private static volatile DirectExecutor2 instance = null;

    static Executor getInstance() {
        if (instance != null) {
            return instance;
        }

        // Checking again under the lock keeps two racing first callers from each creating an
        // instance.
        synchronized (DirectExecutor2.class) {
            if (instance == null) {
                instance = new DirectExecutor2();
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
