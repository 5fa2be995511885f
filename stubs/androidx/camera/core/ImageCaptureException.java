// Stand-in for androidx.camera (CameraX, not served here): a failed capture.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
