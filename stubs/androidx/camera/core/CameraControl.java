// Stand-in for androidx.camera (CameraX, not served here): controls of the bound camera.
package androidx.camera.core;

public interface CameraControl {
    void enableTorch(boolean torch);
}
