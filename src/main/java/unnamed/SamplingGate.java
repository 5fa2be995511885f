package unnamed;

import java.util.Random;

/**
 * Passes with the given probability in percent.
 */
public final class SamplingGate {
    public static final SamplingGate companion = new SamplingGate();

    private SamplingGate() {
    }

    public final boolean matches(int percent, Random random) {
        return random.nextInt(100) < percent;
    }
}
