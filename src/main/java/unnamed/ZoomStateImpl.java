/*
 * Zoom through the CONTROL_ZOOM_RATIO request key. The min and max come from
 * CONTROL_ZOOM_RATIO_RANGE, read once at construction. applyTo writes the current ratio as a
 * required request option. onCaptureCompleted completes a waiting future once a finished capture
 * carries the awaited ratio. reset puts the ratio back to 1 and fails any waiting future with
 * OperationCanceledException, so a caller is never left waiting after reset.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

final class ZoomStateImpl implements ZoomControl.ZoomImpl {
    private final CameraCharacteristicsWrapper characteristics;
    /**
     * The caller's pending future; null when nothing is waiting. It is cleared right after being
     * completed or failed, so it is settled only once.
     */
    private FutureAdapter.Completer<Void> completer;
    /**
     * The ratio the pending future waits for. It is compared by exact float equality, so a capture
     * whose ratio differs by any rounding does not complete it.
     */
    private float pendingZoomRatio = 1.0F;
    private final Range<Float> zoomRange;
    private float zoomRatio = 1.0F;
    private boolean supportsZoomRatio = false;

    ZoomStateImpl(CameraCharacteristicsWrapper characteristics) {
        this.characteristics = characteristics;
        this.zoomRange = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
        this.supportsZoomRatio = characteristics.supportsZoomRatio();
    }

    @Override
    public void onCaptureCompleted(TotalCaptureResult result) {
        if (this.completer != null) {
            CaptureRequest request = result.getRequest();
            Float requestedRatio;
            // A capture with no request, or no zoom ratio key in it, leaves the future pending.
            if (request == null) {
                requestedRatio = null;
            } else {
                requestedRatio = request.get(CaptureRequest.CONTROL_ZOOM_RATIO);
            }

            if (requestedRatio != null) {
                float ratio = requestedRatio;
                // Complete the pending request once a capture used the awaited ratio
                if (this.pendingZoomRatio == ratio) {
                    this.completer.set(null);
                    this.completer = null;
                }
            }
        }

    }

    @Override
    public float getMinZoomRatio() {
        return this.zoomRange.getLower().floatValue();
    }

    @Override
    public void applyTo(RequestOptions.Builder builder) {
        builder.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, this.zoomRatio, SessionConfig.Priority.REQUIRED);
        // When zoom ratio is supported, ZoomRequestOverrides adds its own required options to the
        // same builder after the ratio.
        if (this.supportsZoomRatio) {
            ZoomRequestOverrides.apply(builder, SessionConfig.Priority.REQUIRED);
        }

    }

    @Override
    public void reset() {
        this.zoomRatio = 1.0F;
        FutureAdapter.Completer<Void> pending = this.completer;
        if (pending != null) {
            pending.setException(new SessionBase.OperationCanceledException("Camera is not active."));
            this.completer = null;
        }

    }

    @Override
    public float getMaxZoomRatio() {
        return this.zoomRange.getUpper().floatValue();
    }
}
