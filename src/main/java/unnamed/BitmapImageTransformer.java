/*
 * Sends a captured bitmap through the camera provider and builds a new captured bitmap from the
 * returned image. The new bitmap keeps the input's format, rotation, crop rectangle, EXIF data and
 * timestamp.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

public class BitmapImageTransformer implements ImageConverter<CapturedBitmap<Bitmap>, CapturedBitmap<Bitmap>> {
   private final CameraProvider processor;

   BitmapImageTransformer(CameraProvider processor) {
      this.processor = processor;
   }

   @Override
   public CapturedBitmap<Bitmap> apply(CapturedBitmap<Bitmap> input) throws ConversionException {
      CameraRequest request = new CameraRequest(new ImageWrapper(input), 1);
      androidx.camera.core.f image = this.processor.submit(request).get();
      // A null result makes requireNonNull throw a NullPointerException instead of being
      // converted.
      Objects.requireNonNull(image);
      Bitmap bitmap = BitmapConverter.toBitmap(image.Z(), image.getWidth(), image.getHeight());
      ImageFormat format = input.getFormat();
      Objects.requireNonNull(format);
      return CapturedBitmap.create(bitmap, format, input.getRotationDegrees(), input.getCropRect(), input.getExif(), input.getTimestamp());
   }
}
