/*
 * Animates a value with a damped spring that is stepped forward by the difference between
 * successive interpolation inputs. start sets the spring's parameters and resets the input clock.
 * Each getInterpolation call then integrates from the previous input to the new one and snaps to
 * the target once isReversed reports the motion has settled. Optional boundary flags reflect the
 * value off 0 and 1.
 */
package unnamed;

public class SpringInterpolator implements Interpolator2 {
    double dampingRatio = 0.5d;
    private double initialOffset;
    private float lastInput;
    private float mass;
    private float position;
    private boolean started = false;
    private double stiffness;
    private double target;
    private int boundaryFlags = 0;
    private float valueThreshold;
    private float velocity;

    // Advances the spring by dt, split into small integration steps.
    private void simulate(double dt) {
        // A zero or negative dt, as when the input repeats or moves backwards, leaves position and
        // velocity unchanged.
        if (!(dt <= 0.0d)) {
            double stiffness = this.stiffness;
            double damping = this.dampingRatio;
            // The step count is 9 / (4 · sqrt(k/m) · dt) + 1, truncated: with stiffness 100 and
            // mass 1, a dt of 0.5 gives 0.45 + 1, so one step, while a dt of 0.01 gives 22.5 + 1,
            // so 23 steps; a positive dt always gets at least one step.
            int steps = (int) ((9.0d / (Math.sqrt(stiffness / ((double) this.mass)) * dt * 4.0d)) + 1.0d);
            double step = dt / ((double) steps);
            for (int i = 0; i < steps; i++) {
                float velocity = this.velocity;
                float position = this.position;
                double target = this.target;
                float mass = this.mass;
                // In this midpoint scheme, midVelocity is the velocity half a step ahead under the
                // spring force -k(x - target) and the damping -c·v, and deltaVelocity uses the
                // force at the estimated midpoint position.
                double midVelocity = velocity + (-stiffness * (position - target) - velocity * damping) / mass * step / 2.0d;
                double deltaVelocity = (-(position + step * midVelocity / 2.0d - target) * stiffness - midVelocity * damping) / mass * step;
                float newVelocity = this.velocity = velocity + (float) deltaVelocity;
                // Position advances by the mean of the old and new velocity times the step.
                float newPosition = position + (float) ((velocity + deltaVelocity / 2.0d) * step);
                this.position = newPosition;
                int flags = this.boundaryFlags;
                if (flags > 0) {
                    // Bit 1 reflects the value off 0 and bit 2 off 1, each flipping velocity: a
                    // position of -0.1 becomes 0.1, and 1.2 becomes 2 - 1.2 = 0.8.
                    if (newPosition < 0.0f && (flags & 1) == 1) {
                        this.position = -newPosition;
                        this.velocity = -newVelocity;
                    }
                    float bounded = this.position;
                    if (bounded > 1.0f && (flags & 2) == 2) {
                        this.position = 2.0f - bounded;
                        this.velocity = -this.velocity;
                    }
                }
            }
        }
    }

    @Override
    public float getStartValue() {
        // Always 0, whatever values start was given.
        return 0.0f;
    }

    // True once the spring's energy falls to the threshold.
    @Override
    public boolean isReversed() {
        double offset = ((double) this.position) - this.target;
        double stiffness = this.stiffness;
        double velocity = this.velocity;
        // With stiffness 100, mass 1, velocity 0 and an offset of 0.01, this gives sqrt(0.01 /
        // 100) = 0.01, so a threshold of 0.01 counts as settled.
        return Math.sqrt(((velocity * velocity * this.mass) + (stiffness * offset * offset)) / stiffness) <= ((double) this.valueThreshold);
    }

    /**
     * Must run before getInterpolation, because simulate divides by mass and uses stiffness;
     * resetting lastInput to 0 makes the next call integrate from input 0.
     */
    public void start(float position, float target, float initialOffset, float mass, float stiffness, float dampingRatio, float valueThreshold, int boundaryFlags) {
        this.target = (double) target;
        this.dampingRatio = (double) dampingRatio;
        this.started = false;
        this.position = position;
        this.initialOffset = (double) initialOffset;
        this.stiffness = (double) stiffness;
        this.mass = mass;
        this.valueThreshold = valueThreshold;
        this.boundaryFlags = boundaryFlags;
        this.lastInput = 0.0f;
    }

    @Override
    public float getInterpolation(float input) {
        simulate((double) (input - this.lastInput));
        this.lastInput = input;
        // Once settled, position is set exactly to target, so the returned value lands on it
        // instead of staying within the threshold of it.
        if (isReversed()) {
            this.position = (float) this.target;
        }
        return this.position;
    }
}
