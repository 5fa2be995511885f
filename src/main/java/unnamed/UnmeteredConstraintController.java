package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * A controller that tracks whether the device is on an unmetered network.
 */
public class UnmeteredConstraintController extends ConstraintController<NetworkState> {
    public UnmeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasUnmeteredConstraint(WorkSpec workSpec) {
        // TEMPORARILY_UNMETERED counts only on API 30 and newer.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    boolean isNetworkSatisfied(NetworkState value) {
        // The constraint is met when the network is connected and unmetered.
        return value.isConnected() && !value.isMetered();
    }
}
