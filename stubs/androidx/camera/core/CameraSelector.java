// Stand-in for androidx.camera (CameraX, not served here): chooses the lens (1 back, 0 front);
// the stand-in device has one picture for both lenses.
package androidx.camera.core;

public final class CameraSelector {

    public static final class Builder {
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
