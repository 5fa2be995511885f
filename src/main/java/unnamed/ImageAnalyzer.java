/*
 * The constructor starts the work at once on a new thread: it decodes the file, reads its ARGB
 * pixels once and hands the same array to both finders. The callback is called once, on that
 * worker thread, with whatever lists exist when the work ends, so a caller touching views must
 * switch threads itself.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.tesseract.TessBaseAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds the barcodes (zxing) and the text lines (Tesseract) of a picture on a background thread
 * and hands both lists to the callback. A picture that can't be read gives two empty lists.
 * The Tesseract language data is looked up in the folder named by the system property
 * "pass2pay.tessdata", else TESSDATA_PREFIX, else Debian's folder; without it no text is reported.
 */
public class ImageAnalyzer {

    public interface Callback {
        void onAnalyzed(ArrayList<BarcodeData> barcodes, ArrayList<OcrResult> texts);
    }

    /** The zxing formats of the barcode types the app knows. */
    private static final BarcodeFormat[] FORMATS = {BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC,
            BarcodeFormat.PDF_417, BarcodeFormat.CODE_128, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E};

    public ImageAnalyzer(final File file, Activity activity, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<BarcodeData> barcodes = new ArrayList<>();
                ArrayList<OcrResult> texts = new ArrayList<>();
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // One int per pixel, width times height. A picture too large for memory
                        // throws an error that the catch below absorbs, leaving both lists empty.
                        int[] pixels = new int[width * height];
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        barcodes = findBarcodes(pixels, width, height);
                        texts = findTexts(pixels, width, height);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                callback.onAnalyzed(barcodes, texts);
            }
        }).start();
    }

    static ArrayList<BarcodeData> findBarcodes(int[] pixels, int width, int height) {
        ArrayList<BarcodeData> barcodes = new ArrayList<>();
        // Restricting zxing to the app's formats and asking it to try harder trades speed for
        // fewer misses.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(FORMATS));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            Set<String> seen = new LinkedHashSet<>();
            // The multiple reader finds several codes in one picture. When there are none zxing
            // throws, and the catch leaves the list empty.
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binaryBitmap, hints)) {
                // The set keeps the first decoding of each payload in finding order, so the same
                // text read twice, even in two formats, is reported once with the first format.
                if (result.getText() != null && seen.add(result.getText())) {
                    // zxing's ITF is the app's ITF_14; the other names are the same.
                    String format = result.getBarcodeFormat() == BarcodeFormat.ITF ? "ITF_14" : result.getBarcodeFormat().name();
                    barcodes.add(new BarcodeData(result.getText(), format));
                }
            }
        } catch (Exception notFound) {
            // no barcode in the picture
        }
        return barcodes;
    }

    static ArrayList<OcrResult> findTexts(int[] pixels, int width, int height) {
        ArrayList<OcrResult> texts = new ArrayList<>();
        // The system property wins, then the environment variable, then the fixed folder below.
        String dataDir = System.getProperty("pass2pay.tessdata", System.getenv("TESSDATA_PREFIX"));
        if (dataDir == null) {
            dataDir = "/usr/share/tesseract-ocr/5/tessdata";
        }
        // Only the English data is used, so without that file text recognition is skipped and the
        // list stays empty.
        if (!new File(dataDir, "eng.traineddata").exists()) {
            return texts;
        }
        byte[] gray = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Luma from red, green and blue with weights 299, 587 and 114 per thousand, with alpha
            // ignored. Pure red 0xFFFF0000 gives 255*299/1000 = 76, and white gives 255, which is
            // kept in a signed byte as -1, the same bit pattern.
            gray[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
        }
        TessBaseAPI api = new TessBaseAPI();
        try {
            // A non-zero result means the data could not be loaded; the finally block still ends
            // and closes the engine.
            if (api.Init(dataDir, "eng") != 0) {
                return texts;
            }
            api.SetImage(gray, width, height, 1, width);
            BytePointer text = api.GetUTF8Text();
            if (text != null) {
                // Each non-blank line of the engine's output becomes one trimmed result, in output
                // order.
                for (String line : text.getString("UTF-8").split("\n")) {
                    if (!line.trim().isEmpty()) {
                        texts.add(new OcrResult(line.trim()));
                    }
                }
                text.deallocate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            api.End();
            api.close();
        }
        return texts;
    }
}
