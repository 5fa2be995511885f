package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.pdf.ShadowPdfRenderer;

/** Job B4: every page of a PDF goes to the cache in page order, and page 2's QR code is found. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class CacheFilesPdfTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pagesAreRenderedInOrderAndPageTwoHoldsTheQrCode() throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode("EVENT-2024-ROW7", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage qr = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                qr.setRGB(x, y, matrix.get(x, y) ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
            }
        }
        File pdf = folder.newFile("two-pages.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int page = 1; page <= 2; page++) {
                PDPage pdPage = new PDPage(PDRectangle.A4);
                document.addPage(pdPage);
                try (PDPageContentStream content = new PDPageContentStream(document, pdPage)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 18);
                    content.newLineAtOffset(60, 760);
                    content.showText("Page " + page);
                    content.endText();
                    if (page == 2) {
                        content.drawImage(LosslessFactory.createFromImage(document, qr), 60, 400, 200, 200);
                    }
                }
            }
            document.save(pdf);
        }
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(CacheFiles.savePdfPages(Uri.fromFile(pdf), context));

        File[] pages = CacheFiles.listPdfFiles(context);
        assertEquals(2, pages.length);
        assertEquals("1.png", pages[0].getName());
        final List<List<BarcodeData>> found = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(2);
        for (File page : pages) {
            final List<BarcodeData> ofPage = new ArrayList<>();
            found.add(ofPage);
            new ImageAnalyzer(page, Robolectric.buildActivity(android.app.Activity.class).get(), (barcodes, lines) -> {
                ofPage.addAll(barcodes);
                done.countDown();
            });
        }
        assertTrue(done.await(60, TimeUnit.SECONDS));
        assertTrue(found.get(0).isEmpty());
        assertEquals(1, found.get(1).size());
        assertEquals("EVENT-2024-ROW7", found.get(1).get(0).getValue());
    }
}
