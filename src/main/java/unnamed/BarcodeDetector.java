package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Finds the barcodes of a picture, off the UI thread, with the same analysis as the pictures the
 * app opens ({@link ImageAnalyzer}); the list (maybe empty) reaches the callback on the activity's
 * UI thread.
 */
public class BarcodeDetector {

    public interface DetectCallback {
        void onDetected(ArrayList<BarcodeData> resultList);
    }

    /**
     * The three flags, the options object and the number are the scanning library's settings;
     * the analysis here has one setting (it always tries hard), so they are not read.
     */
    public static void detect(final Bitmap bitmap, boolean flag1, boolean flag2, boolean flag3, Object options, int number,
                              final DetectCallback callback, final Activity activity) {
        new Thread(() -> {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            final ArrayList<BarcodeData> found = ImageAnalyzer.findBarcodes(pixels, bitmap.getWidth(), bitmap.getHeight());
            activity.runOnUiThread(() -> callback.onDetected(found));
        }).start();
    }
}
