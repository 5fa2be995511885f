/*
 * Each method passes its call unchanged to the wrapped SessionControl and returns that control's
 * value or future as is. The class keeps no state of its own besides the delegate. A subclass can
 * override single methods and leave the rest passing through. Callers see exactly the delegate's
 * threading, futures and exceptions.
 */
package unnamed;

import android.graphics.Rect;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class DelegatingCameraControl implements SessionControl {
    /**
     * Set once at construction and never null-checked, so a null delegate shows up only as a
     * NullPointerException on the first forwarded call.
     */
    private final SessionControl delegate;

    public DelegatingCameraControl(SessionControl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void applyConfig(CaptureConfig.CaptureConfigBuilder captureConfigBuilder) {
        delegate.applyConfig(captureConfigBuilder);
    }

    @Override
    public void setSessionConfig(SessionConfig sessionConfig) {
        delegate.setSessionConfig(sessionConfig);
    }

    @Override
    public ListenableFuture<List<Void>> submitCaptures(List<CaptureRequest2> captureList, int captureMode, int sequenceId) {
        return delegate.submitCaptures(captureList, captureMode, sequenceId);
    }

    @Override
    public Rect getViewport() {
        return delegate.getViewport();
    }

    @Override
    public void setTemplate(int captureType) {
        delegate.setTemplate(captureType);
    }

    @Override
    public void setCallback(CameraEvents.CameraListener listener) {
        delegate.setCallback(listener);
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean enabled) {
        return delegate.enableTorch(enabled);
    }

    @Override
    public SessionConfig getSessionConfig() {
        return delegate.getSessionConfig();
    }

    @Override
    public ListenableFuture<ZoomState> setExposureCompensation(int byLesser, int mode) {
        return delegate.setExposureCompensation(byLesser, mode);
    }

    @Override
    public void resetSession() {
        delegate.resetSession();
    }
}
