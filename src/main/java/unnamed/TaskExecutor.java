package unnamed;

import java.util.concurrent.Executor;

/**
 * Singleton that forwards all tasks to a delegate, by default a {@link vc0}.
 */
public class TaskExecutor extends v33 {

    /**
     * Must stay volatile for the double-checked locking in getInstance. Without it, another thread
     * could see a partly constructed instance.
     */
    private static volatile TaskExecutor instance;
    /**
     * Both executors look up the singleton at each execute call. The instance is not captured when
     * the class is initialised.
     */
    private static final Executor mainThreadExecutor = runnable ->
            getInstance().c(runnable);
    private static final Executor diskIOExecutor = runnable -> getInstance().a(runnable);

    private final v33 defaultTaskExecutor;
    /**
     * Starts as the default executor. a, b and c all forward to it.
     */
    private v33 delegate;

    private TaskExecutor() {
        defaultTaskExecutor = new vc0();
        delegate = defaultTaskExecutor;
    }

    /**
     * Returns an {@link Executor} that delegates to {@link #a(Runnable)} on the
     * {@link TaskExecutor} singleton.
     *
     * @return an {@link Executor} that executes a task on a disk IO thread.
     */
    public static Executor getDiskIOExecutor() {
        return diskIOExecutor;
    }

    /**
     * Returns the singleton, creating it on first use.
     */
    public static TaskExecutor getInstance() {
        // Fast path that skips the lock once the instance exists.
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            // Checked again under the lock, so two racing threads create only one instance.
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public void a(Runnable runnable) {
        delegate.a(runnable);
    }

    @Override
    public boolean b() {
        return delegate.b();
    }

    @Override
    public void c(Runnable runnable) {
        delegate.c(runnable);
    }
}
