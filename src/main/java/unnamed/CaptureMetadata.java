/*
 * Describes one camera capture's metadata: flash, focus, exposure and white balance states, scene,
 * timestamp and the underlying CaptureResult, plus a hook to apply a request. The nested fallback
 * reports empty, UNKNOWN, -1 or null for every getter and hands request handling to
 * CaptureMetadataDefaults.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

public interface CaptureMetadata {
    /**
     * Used where no real capture data exists, so callers can read it without null checks except on
     * getCaptureResult.
     */
    final class DefaultMetadata implements CaptureMetadata {
        public static CaptureMetadata createDefault() {
            return new DefaultMetadata();
        }

        @Override
        public ArrayBundle getFlashMode() {
            return ArrayBundle.empty();
        }

        @Override
        public AutoFocusState getAfState() {
            return AutoFocusState.UNKNOWN;
        }

        @Override
        public WhiteBalanceState getAwbState() {
            return WhiteBalanceState.UNKNOWN;
        }

        @Override
        public FlashState getFlashState() {
            return FlashState.UNKNOWN;
        }

        @Override
        public long getTimestamp() {
            // -1 marks a timestamp that is not available.
            return -1;
        }

        @Override
        public AutoExposureState getAeState() {
            return AutoExposureState.UNKNOWN;
        }

        @Override
        public MeteringState getLensState() {
            return MeteringState.UNKNOWN;
        }

        @Override
        public SceneMode getSceneMode() {
            return SceneMode.UNKNOWN;
        }

        @Override
        public ExposureMode getAeMode() {
            return ExposureMode.UNKNOWN;
        }

        @Override
        public void applyRequest(SensorEvents.SensorEvent request) {
            // Passes itself, so the shared logic works on this unknown-valued instance.
            CaptureMetadataDefaults.applyRequest(this, request);
        }

        @Override
        public CaptureResult getCaptureResult() {
            // Null because no underlying CaptureResult exists; callers must check before use.
            return null;
        }
    }

    ArrayBundle getFlashMode();

    AutoFocusState getAfState();

    AutoExposureState getAeState();

    CaptureResult getCaptureResult();

    WhiteBalanceState getAwbState();

    FlashState getFlashState();

    long getTimestamp();

    MeteringState getLensState();

    SceneMode getSceneMode();

    ExposureMode getAeMode();

    void applyRequest(SensorEvents.SensorEvent request);
}
