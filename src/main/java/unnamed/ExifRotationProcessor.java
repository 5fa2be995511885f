/*
 * Turns a processing packet holding an image and its capture request into an ImagePacket. JPEG
 * images have their EXIF read first. When ExifRotationCheck.DEFAULT says the image needs rotation,
 * the output size, crop rectangle and transform are rebuilt for the rotation left over after the
 * EXIF rotation. Otherwise the request's crop, rotation and transform pass through unchanged.
 * Either way the capture metadata comes from the image info when it is a SourceAdapter and falls
 * back to a default otherwise.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import androidx.camera.core.ImageProxy;

import java.io.IOException;

final class ExifRotationProcessor implements ImageConverter<ImageProcessingNode.ProcessingPacket, ImagePacket<ImageProxy>> {
    private static ImagePacket<ImageProxy> buildNodeWithoutRotation(CaptureProcessingRequest request, ExifData exif, ImageProxy image) {
        return ImagePacket.of(image, exif, request.getCropRect(), request.getRotationDegrees(), request.getTransform(), extractSettings(image));
    }

    private static ImagePacket<ImageProxy> buildRotatedNode(CaptureProcessingRequest request, ExifData exif, ImageProxy image) {
        Size originalSize = new Size(image.getWidth(), image.getHeight());
        // The remaining rotation is the requested rotation minus what EXIF already records: a
        // request of 270 with EXIF 90 leaves 180, and a request of 0 with EXIF 90 gives -90.
        int rotationNeeded = request.getRotationDegrees() - exif.getExifRotation();
        // The width and height swap only for a quarter turn, which is tested after
        // normalizeDegrees so that negative values such as -90 are handled. A 4000x3000 buffer
        // with 90 remaining becomes 3000x4000, while 180 keeps 4000x3000.
        Size targetSize = swapSizeIfRotated(rotationNeeded, originalSize);
        // Maps the original buffer rectangle onto the target rectangle, rotating by the remaining
        // angle.
        Matrix exifToRotatedBuffer = TransformHelper.rectToRect(new RectF(0.0f, 0.0f, originalSize.getWidth(), originalSize.getHeight()), new RectF(0.0f, 0.0f, targetSize.getWidth(), targetSize.getHeight()), rotationNeeded);
        // The packet takes the EXIF rotation instead of the request's, the crop moved through the
        // same matrix, and the request transform followed by that matrix.
        return ImagePacket.ofRotated(image, exif, targetSize, mapRectBounds(request.getCropRect(), exifToRotatedBuffer), exif.getExifRotation(), concatMatrices(request.getTransform(), exifToRotatedBuffer), extractSettings(image));
    }

    private static CaptureMetadata extractSettings(ImageProxy image) {
        if (image.getImageInfo() instanceof SourceAdapter) {
            return ((SourceAdapter) image.getImageInfo()).getSource();
        }
        return CaptureMetadata.DefaultMetadata.createDefault();
    }

    private static Size swapSizeIfRotated(int rotationDegrees, Size size) {
        if (TransformHelper.is90or270(TransformHelper.normalizeDegrees(rotationDegrees))) {
            return new Size(size.getHeight(), size.getWidth());
        }
        return size;
    }

    private static Rect mapRectBounds(Rect rect, Matrix matrix) {
        RectF cropRectF = new RectF(rect);
        matrix.mapRect(cropRectF);
        // Rotating can leave left greater than right or top greater than bottom, so the corners
        // are reordered before rounding.
        cropRectF.sort();
        Rect bounds = new Rect();
        cropRectF.round(bounds);
        return bounds;
    }

    private static Matrix concatMatrices(Matrix m1, Matrix m2) {
        Matrix result = new Matrix(m1);
        // postConcat applies m2 after m1, so points go through the request transform first and the
        // buffer rotation second.
        result.postConcat(m2);
        return result;
    }

    @Override // unnamed.ImageConverter
    public ImagePacket<ImageProxy> apply(ImageProcessingNode.ProcessingPacket processingPacket) throws ConversionException {
        ExifData exif;
        ImageProxy image = processingPacket.getImageProxy();
        CaptureProcessingRequest request = processingPacket.getRequest();
        if (BitmapConverter.isJpeg(image.getFormat())) {
            try {
                exif = ExifData.read(image);
                // Rewinds the first plane's buffer so that later readers start at position zero
                // after the EXIF read.
                image.getPlanes()[0].getBuffer().rewind();
            } catch (IOException e) {
                // Any EXIF read failure becomes a ConversionException with code 1, keeping the
                // IOException as its cause.
                throw new ConversionException(1, "Failed to extract EXIF data.", e);
            }
        } else {
            // Non-JPEG images carry no EXIF, so the value stays null and only the no-rotation path
            // can accept it.
            exif = null;
        }
        if (ExifRotationCheck.DEFAULT.requiresRotation(image)) {
            // The rotation path needs EXIF rotation, so an image that requires rotation but is not
            // JPEG fails here.
            Checks.checkNotNull(exif, "JPEG image must have exif.");
            return buildRotatedNode(request, exif, image);
        }
        return buildNodeWithoutRotation(request, exif, image);
    }
}
