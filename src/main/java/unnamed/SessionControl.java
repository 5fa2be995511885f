/*
 * Declares the operations a camera session control offers: applying capture configs, holding a
 * session config, template and listener, exposure compensation, resetting, submitting capture
 * bursts and reporting the viewport. EMPTY implements them with no effect: setters do nothing,
 * queries return null or an empty Rect, and its futures are already complete. Exposure
 * compensation and callback registration in EMPTY defer to DefaultSessionControl. SessionCallback
 * and SessionException are nested types for capture results and coded errors.
 */
package unnamed;

import android.graphics.Rect;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

public interface SessionControl extends SessionBase {
    /**
     * Callers chaining on these futures continue at once; submitCaptures reports an empty list
     * rather than one entry per request.
     */
    public static final SessionControl EMPTY = new SessionControl() {
        @Override
        public void setSessionConfig(SessionConfig sessionConfig) {
        }

        @Override
        public SessionConfig getSessionConfig() {
            return null;
        }

        @Override
        public ListenableFuture setExposureCompensation(int captureMode, int flashMode) {
            return DefaultSessionControl.setExposureCompensation(this, captureMode, flashMode);
        }

        @Override
        public void setTemplate(int template) {
        }

        @Override
        public void resetSession() {
        }

        @Override
        public ListenableFuture<List<Void>> submitCaptures(List<CaptureRequest2> captureRequestList, int burstMode, int shutterMode) {
            return Futures.immediateFuture(Collections.EMPTY_LIST);
        }

        @Override
        public void applyConfig(CaptureConfig.CaptureConfigBuilder captureConfigBuilder) {
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean enabled) {
            return Futures.immediateFuture(null);
        }

        @Override
        public Rect getViewport() {
            // A new all-zero Rect is made on every call, never null, so callers may modify it.
            return new Rect();
        }

        @Override
        public void setCallback(CameraEvents.CameraListener cameraListener) {
            DefaultSessionControl.setCallback(this, cameraListener);
        }
    };

    void applyConfig(CaptureConfig.CaptureConfigBuilder captureConfigBuilder);

    SessionConfig getSessionConfig();

    Rect getViewport();

    void resetSession();

    void setCallback(CameraEvents.CameraListener cameraListener);

    ListenableFuture<ZoomState> setExposureCompensation(int captureMode, int flashMode);

    void setSessionConfig(SessionConfig sessionConfig);

    void setTemplate(int cameraDevice);

    ListenableFuture<List<Void>> submitCaptures(List<CaptureRequest2> captureRequestList, int burstMode, int shutterMode);

    public interface SessionCallback {
        void onCaptureResult(List<CaptureRequest2> list);

        void onComplete();
    }

    /**
     * Holds the ErrorCode given at construction; no message or cause is set.
     */
    public final class SessionException extends Exception {
        private ErrorCode errorCode;

        public SessionException(ErrorCode error) {
            this.errorCode = error;
        }
    }
}
