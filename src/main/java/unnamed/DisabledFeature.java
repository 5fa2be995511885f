package unnamed;

/**
 * A {@link BaseFeature} that is never enabled.
 */
public class DisabledFeature extends BaseFeature {
    /**
     * @return Always {@code false}.
     */
    @Override
    public boolean isEnabled() {
        // The result is constant whatever state BaseFeature holds.
        return false;
    }
}
