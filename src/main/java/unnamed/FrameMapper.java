/*
 * Rewraps the image held by a CapturedBitmap into a new androidx.camera.core.j carrying the
 * capture's size and an info object built from the raw image's A0() values plus the capture's
 * rotation and transform.
 */
package unnamed;

public class FrameMapper implements ImageConverter<CapturedBitmap<androidx.camera.core.f>, androidx.camera.core.f> {
    @Override
    public androidx.camera.core.f apply(CapturedBitmap<androidx.camera.core.f> capturedBitmap) {
        androidx.camera.core.f rawImage = capturedBitmap.getImage();
        SensorListener imageInfo = ImageInfoFactory.create(rawImage.A0().b(), rawImage.A0().getTimestamp(), capturedBitmap.getRotation(), capturedBitmap.getTransform());
        androidx.camera.core.j immutableImageProxy = new androidx.camera.core.j(rawImage, capturedBitmap.getSize(), imageInfo);
        // The crop rect is applied after construction, so it comes from the capture rather than
        // the raw image.
        immutableImageProxy.F(capturedBitmap.getCropRect());
        return immutableImageProxy;
    }
}
