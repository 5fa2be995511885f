package unnamed;

import android.content.Context;

/**
 * Applies only to jobs that require the condition, and blocks them while the tracked value is
 * false.
 */
public class NegatingCheck extends ConstraintCheck<Boolean> {
    public NegatingCheck(Context context, TaskScheduler scheduler) {
        super(TrackerRegistry.getInstance(context, scheduler).getStateTracker());
    }

    @Override
    boolean hasConstraint(JobSpec state) {
        return state.constraints.requiresCondition();
    }

    // The constraint is unmet while the tracked state is false.
    @Override
    boolean isConstrained(Boolean value) {
        // A null value throws NullPointerException on unboxing.
        return !value;
    }
}
