// Stand-in for androidx.camera (CameraX, not served here): the capture use case of a device
// stand-in. takePicture writes the picture from the file that the system property
// "pass2pay.cameraPicture" names; without one the capture fails as a camera without a picture would.
package androidx.camera.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /**
     * Empty in this stub; CameraX's results also carry the saved picture's Uri through
     * getSavedUri.
     */
    public static final class OutputFileResults {
    }

    public void takePicture(final OutputFileOptions options, Executor executor, final OnImageSavedCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String picture = System.getProperty("pass2pay.cameraPicture");
                    if (picture == null) {
                        throw new IOException("no picture set for the camera (pass2pay.cameraPicture)");
                    }
                    Files.copy(new File(picture).toPath(), options.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    callback.onError(new ImageCaptureException("capture failed", e));
                    return;
                }
                callback.onImageSaved(new OutputFileResults());
            }
        });
    }

    public static final class Builder {
        /**
         * The capture mode is ignored in this stub; in CameraX it chooses between lower latency
         * and higher quality.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }
}
