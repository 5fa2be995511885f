package unnamed;

/**
 * Retry policy that stops once a result reports status 1.
 */
public final class CameraRetryPolicy implements CameraRetryStrategy {

    /**
     * Retry policy for initialization that takes the available camera count into account.
     */
    public static final class CameraInitRetryPolicy implements CameraRetryStrategy {
        /**
         * The base policy, built with the same value as its limit and delay.
         */
        private final RetryPolicy delegate;

        public CameraInitRetryPolicy(long delay) {
            delegate = new CameraRetryPolicy(delay);
        }

        @Override
        public long getDelay() {
            return delegate.getDelay();
        }

        @Override
        public RetryPolicy.Decision evaluate(RetryPolicy.Result result) {
            // The base policy decides while retries remain.
            RetryPolicy.Decision decision = delegate.evaluate(result);
            if (!decision.isStop()) {
                return decision;
            }

            final Throwable cause = result.getCause();
            if (cause instanceof CameraErrors.CameraInitException) {
                // This is logged for every CameraInitException, even when the camera count is
                // zero.
                DebugLogger.warn(
                        "CameraX",
                        "The device might underreport the amount of the cameras."
                                + " Finish the initialize task since we are already reaching the "
                                + "maximum number of retries.");
                // If at least one camera was found, the task completes instead of failing. Any
                // other cause, or a count of zero, stops.
                if (((CameraErrors.CameraInitException) cause).getAvailableCameraCount() > 0) {
                    return RetryPolicy.Decision.COMPLETE;
                }
            }

            return RetryPolicy.Decision.STOP;
        }

        @Override
        public RetryPolicy withLimit(long delay) {
            // The argument becomes both the new limit and the new delay.
            return new CameraInitRetryPolicy(delay);
        }
    }

    private final RetryPolicy delegate;

    /**
     * Constructs an instance of the {@link CameraRetryPolicy}
     *
     * @param limit The limit passed to the underlying {@link LimitedRetryPolicy}.
     */
    public CameraRetryPolicy(long limit) {
        // One value serves as both the LimitedRetryPolicy limit and the inner delay. For example,
        // 500 gives a limit of 500 and a delay of 500.
        final long delay = limit;
        delegate = new LimitedRetryPolicy(limit,
                new RetryPolicy() {
                    @Override
                    public long getDelay() {
                        return delay;
                    }

                    @Override
                    public RetryPolicy.Decision evaluate(RetryPolicy.Result result) {
                        // Only status 1 continues. Every other status stops.
                        if (result.getStatus() == 1) {
                            return RetryPolicy.Decision.CONTINUE;
                        } else {
                            return RetryPolicy.Decision.STOP;
                        }
                    }
                });
    }

    @Override
    public long getDelay() {
        return delegate.getDelay();
    }

    @Override
    public RetryPolicy.Decision evaluate(RetryPolicy.Result result) {
        return delegate.evaluate(result);
    }

    @Override
    public RetryPolicy withLimit(long delay) {
        return new CameraRetryPolicy(delay);
    }
}
