/*
 * Runnable that, when run, asks the work runtime's processor to start the work spec with the
 * stored id and runtime extras. The constructor sets all state, which run only reads.
 */
package unnamed;

import androidx.work.WorkerParameters;

public class EnqueueRunnable implements Runnable {
    private WorkRuntime mWorkManager;
    private WorkerParameters.RuntimeExtras mRuntimeExtras;
    private String mWorkSpecId;

    public EnqueueRunnable(WorkRuntime workManagerImpl, String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras) {
        mWorkManager = workManagerImpl;
        mWorkSpecId = workSpecId;
        mRuntimeExtras = runtimeExtras;
    }

    @Override // java.lang.Runnable
    public void run() {
        mWorkManager.getProcessor().startWork(mWorkSpecId, mRuntimeExtras);
    }
}
