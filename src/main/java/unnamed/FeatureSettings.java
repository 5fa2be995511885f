/*
 * An immutable value holding the four settings: camera mode, required maximum bit depth, and the
 * preview stabilization and Ultra HDR flags. The getters override FeatureSupport.Settings. equals
 * and hashCode cover all four fields.
 */
package unnamed;

/** Value implementation of the feature settings used to pick a camera configuration. */
final class FeatureSettings extends FeatureSupport.Settings {
    private final int cameraMode;
    private final int requiredMaxBitDepth;
    private final boolean previewStabilizationOn;
    private final boolean ultraHdrOn;

    FeatureSettings(int cameraMode, int requiredMaxBitDepth, boolean previewStabilizationOn, boolean ultraHdrOn) {
        this.cameraMode = cameraMode;
        this.requiredMaxBitDepth = requiredMaxBitDepth;
        this.previewStabilizationOn = previewStabilizationOn;
        this.ultraHdrOn = ultraHdrOn;
    }

    /** Returns the camera mode. */
    @Override
    int getCameraMode() {
        return cameraMode;
    }

    /** Returns the maximum bit-depth required. */
    @Override
    int getRequiredMaxBitDepth() {
        return requiredMaxBitDepth;
    }

    /** Returns whether preview stabilization is on. */
    @Override
    boolean isPreviewStabilizationOn() {
        return previewStabilizationOn;
    }

    /** Returns whether Ultra HDR is on. */
    @Override
    boolean isUltraHdrOn() {
        return ultraHdrOn;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Settings instance is accepted and compared through its getters. A different
        // implementation with the same four values is therefore equal to this one.
        if (o instanceof FeatureSupport.Settings) {
            FeatureSupport.Settings other = (FeatureSupport.Settings) o;
            // Equality needs all four to match. Two settings that differ only in the Ultra HDR
            // flag are not equal.
            if (cameraMode == other.getCameraMode() && requiredMaxBitDepth == other.getRequiredMaxBitDepth()
                    && previewStabilizationOn == other.isPreviewStabilizationOn() && ultraHdrOn == other.isUltraHdrOn()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fields are folded in order, each step multiplying by 1000003 and XORing in the next
        // field. Booleans add 1231 for true and 1237 for false, the same values Boolean.hashCode
        // gives.
        return (((cameraMode ^ 0xf4243) * 1000003 ^ requiredMaxBitDepth) * 1000003 ^ (previewStabilizationOn ? 1231 : 1237)) * 1000003
                ^ (ultraHdrOn ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // Lists every field by name, so two instances that print identically hold equal values.
        return "FeatureSettings{cameraMode=" + cameraMode + ", requiredMaxBitDepth=" + requiredMaxBitDepth
                + ", previewStabilizationOn=" + previewStabilizationOn + ", ultraHdrOn=" + ultraHdrOn + "}";
    }
}
