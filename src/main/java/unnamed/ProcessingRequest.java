/*
 * Carries the settings for one capture request (output format, JPEG quality, rotation, crop and
 * transform) together with its callback, and turns pipeline events into callback calls. The
 * constructor copies the stage ids out of the capture bundle and derives a tag key from the
 * bundle's hash. Later steps therefore need no reference to the bundle. Progress reports are
 * de-duplicated through lastProgress, and completeProcessing closes out any progress that was
 * started.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

class ProcessingRequest {
    private final int requestIndex;
    private final Listeners.OutputOptions outputFormat;
    private final int jpegQuality;
    private final int rotationDegrees;
    private final Rect cropRect;
    private final Matrix transform;
    /**
     * -1 means that no progress has been reported yet; completeProcessing checks this before
     * sending a final 100.
     */
    private int lastProgress = -1;
    private final String tagKey;
    private final List<Integer> captureIds;
    final ListenableFuture<Void> captureFuture;
    private final CaptureCallback callback;

    ProcessingRequest(CaptureBundle captureBundle, Listeners.OutputOptions outputFormat, Rect cropRect, int rotationDegrees, int jpegQuality, Matrix transform, CaptureCallback callback, ListenableFuture<Void> captureFuture, int requestIndex) {
        this.requestIndex = requestIndex;
        this.outputFormat = outputFormat;
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.cropRect = cropRect;
        this.transform = transform;
        this.callback = callback;
        // The tag key is the bundle's hashCode written as decimal text, so two bundles with equal
        // hash codes share a key.
        this.tagKey = String.valueOf(captureBundle.hashCode());
        this.captureIds = new ArrayList<>();
        List<CaptureStage> stages = captureBundle.getCaptureStages();
        // Fails with NullPointerException, before any id is copied, when the bundle returns no
        // stage list.
        Objects.requireNonNull(stages);

        for (CaptureStage captureStage : stages) {
            this.captureIds.add(captureStage.getId());
        }

        this.captureFuture = captureFuture;
    }

    ListenableFuture<Void> getCaptureFuture() {
        return this.captureFuture;
    }

    Rect getCropRect() {
        return this.cropRect;
    }

    int getJpegQuality() {
        return this.jpegQuality;
    }

    Listeners.OutputOptions getOutputFormat() {
        return this.outputFormat;
    }

    public int getRequestId() {
        return this.requestIndex;
    }

    int getRotationDegrees() {
        return this.rotationDegrees;
    }

    Matrix getTransform() {
        return this.transform;
    }

    List<Integer> getCaptureIds() {
        return this.captureIds;
    }

    String getTagKey() {
        return this.tagKey;
    }

    boolean isAborted() {
        return this.callback.isAborted();
    }

    boolean isOutputFormatNull() {
        return this.getOutputFormat() == null;
    }

    void notifyCaptureResult(ConversionException captureResult) {
        this.callback.onCaptureResult(captureResult);
    }

    void setProgress(int progress) {
        // Repeated values are dropped: reporting 40, 40 and then 55 calls onProgress only for 40
        // and 55.
        if (this.lastProgress != progress) {
            this.lastProgress = progress;
            this.callback.onProgress(progress);
        }

    }

    void notifyCaptureStarted() {
        this.callback.onCaptureStarted();
    }

    void notifyProcessingError(Listeners.OutputResult error) {
        this.callback.onProcessingError(error);
    }

    void notifyImageAvailable(androidx.camera.core.f image) {
        this.callback.onImageAvailable(image);
    }

    void completeProcessing() {
        // If no progress was ever reported, no 100 is sent. Otherwise 100 is sent before
        // onProcessingComplete, unless 100 was already the last value.
        if (this.lastProgress != -1) {
            this.setProgress(100);
        }

        this.callback.onProcessingComplete();
    }

    void notifyBitmap(Bitmap bitmap) {
        this.callback.onBitmap(bitmap);
    }

    void notifyCaptureCompleted(ConversionException conversionException) {
        this.callback.onCaptureCompleted(conversionException);
    }
}
