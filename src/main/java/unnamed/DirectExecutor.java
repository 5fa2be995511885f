package unnamed;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task directly on the calling thread.
 */
final class DirectExecutor implements Executor {

    /**
     * Stateless singleton; the private constructor stops other instances.
     */
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        // Runs synchronously; anything the task throws reaches the caller.
        command.run();
    }
}
