/*
 * Draws a picture with a QR code, a Code 128 barcode and two text lines, saves it as a PNG and
 * checks that ImageAnalyzer reports both barcodes and both lines. The analysis reports back
 * through a callback. The callback copies the barcodes and the OCR line texts into lists and
 * releases a latch, and the test waits on that latch before asserting. Barcode order is not
 * assumed: each result is matched by its format name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The picture's barcodes (every one, with the app's type name) and its text lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageAnalyzerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Paints each set module of a ZXing BitMatrix as a 1×1 rectangle offset by (x0, y0), in the
     * current colour; unset modules keep the background.
     */
    static void draw(Graphics2D g, BitMatrix matrix, int x0, int y0) {
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    g.fillRect(x0 + x, y0 + y, 1, 1);
                }
            }
        }
    }

    @Test
    public void findsQrAndCode128AndTheTextLines() throws Exception {
        // On the white 700×600 canvas, the QR code spans x 20–260 and the Code 128 code starts at
        // x 280. Both end above y 340, so the text baselines at 420 and 500 overlap neither code.
        BufferedImage image = new BufferedImage(700, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 700, 600);
        g.setColor(Color.BLACK);
        draw(g, new MultiFormatWriter().encode("M1DOE/JOHN EABC123 MADBCNIB 3456", BarcodeFormat.QR_CODE, 240, 240), 20, 20);
        draw(g, new MultiFormatWriter().encode("TICKET-0042", BarcodeFormat.CODE_128, 400, 100), 280, 80);
        g.setFont(new Font("SansSerif", Font.PLAIN, 30));
        g.drawString("CONCERT HALL", 40, 420);
        g.drawString("ROW 12 SEAT 7", 40, 500);
        g.dispose();
        File file = folder.newFile("picture.png");
        ImageIO.write(image, "png", file);

        final List<BarcodeData> barcodes = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        // Constructing the analyzer starts the work, and results arrive only through the callback.
        // The activity is built without setup because it only serves as a context.
        new ImageAnalyzer(file, Robolectric.buildActivity(android.app.Activity.class).get(), (found, lines) -> {
            barcodes.addAll(found);
            for (OcrResult line : lines) {
                texts.add(line.getText());
            }
            done.countDown();
        });
        // await returns false on timeout, so a callback that never fires fails here instead of
        // hanging the run.
        assertTrue(done.await(60, TimeUnit.SECONDS));

        // Exactly two results are expected, so a second detection of either code would fail this
        // count.
        assertEquals(2, barcodes.size());
        for (BarcodeData barcode : barcodes) {
            if (barcode.getFormat().equals("QR_CODE")) {
                assertEquals("M1DOE/JOHN EABC123 MADBCNIB 3456", barcode.getValue());
            } else {
                assertEquals("CODE_128", barcode.getFormat());
                assertEquals("TICKET-0042", barcode.getValue());
            }
        }
        // The whole list is the failure message, so a miss shows what OCR actually read.
        assertTrue(texts.toString(), texts.contains("CONCERT HALL"));
        assertTrue(texts.toString(), texts.contains("ROW 12 SEAT 7"));
    }
}
