/*
 * Base for handlers that are attached to a JobOwner through setJob and detach themselves via
 * removeWorker when performed. It is always ready and reports no validator scope. setJob must run
 * before perform, getJob or toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
/**
 * Worker bound to a job; performing it removes it from that job.
 */
public abstract class JobWorker extends HandlerBase implements Action, Validatable {

    public JobOwner job;

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public StaticValidator getScope() {
        return null;
    }

    @Override
    public void perform() {
        getJob().removeWorker(this);
    }

    public final JobOwner getJob() {
        JobOwner job = this.job;
        if (job == null) {
            // Reading the job before setJob throws an uninitialized-property error.
            Intrinsics.throwUninitializedProperty("job");
        }

        return job;
    }

    @Override
    public java.lang.String toString() {
        // Shows the job's address as well, so it also fails when no job is set.
        return DebugNames.classSimpleName(this) + '@' + DebugNames.hexAddress(this) + "[job@" + DebugNames.hexAddress(this.getJob()) + ']';
    }

    public final void setJob(JobOwner job) {
        this.job = job;
    }
}
