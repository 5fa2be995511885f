/*
 * Stops a single piece of work by its id against the processor's work database. The foreground
 * flag picks one of two stop calls on the processor, and the work id is logged with the result.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public class StopWorkRunnable implements Runnable {
    private static final String TAG = Logger2.createTag("StopWorkRunnable");
    private final boolean foreground;
    private final WorkRunner processor;
    private final String workSpecId;

    public StopWorkRunnable(WorkRunner workRunner, String workSpecId, boolean foreground) {
        this.processor = workRunner;
        this.workSpecId = workSpecId;
        this.foreground = foreground;
    }

    @Override
    public void run() {
        WorkDatabase workDatabase = this.processor.getWorkDatabase();
        od2 processor2 = this.processor.getProcessor();
        dk3 workSpecDao = workDatabase.B();
        // g runs in finally whatever happens inside the try, while r is reached only when the stop
        // and the log finish without throwing.
        workDatabase.c();
        try {
            // h is queried once before the branch, but only the non-foreground branch reads
            // isEnqueued.
            boolean isEnqueued = processor2.h(this.workSpecId);
            boolean stopped;
            if (this.foreground) {
                stopped = this.processor.getProcessor().n(this.workSpecId);
            } else {
                // Running work that the processor no longer tracks goes back to the queue.
                if (!isEnqueued && workSpecDao.d(this.workSpecId) == nj3.a.RUNNING) {
                    workSpecDao.t(nj3.a.ENQUEUED, this.workSpecId);
                }
                stopped = this.processor.getProcessor().o(this.workSpecId);
            }
            Logger2.get().debug(TAG, String.format("StopWorkRunnable for %s; Processor.stopWork = %s", this.workSpecId, Boolean.valueOf(stopped)));
            workDatabase.r();
        } finally {
            workDatabase.g();
        }
    }
}
