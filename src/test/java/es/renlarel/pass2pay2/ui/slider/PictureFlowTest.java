/*
 * Drives the running app through a host harness to check that a PDF, a picked or shared picture,
 * or a camera photo ends in the loyalty editor with the decoded barcode value, or in the
 * barcode-not-found screen with its recognised text lines. The inputs are built inside the tests:
 * picture draws a barcode and text into an image, png writes that image to a file, and pdf places
 * such images onto pages. Each test gets a newly started app from startApp, steps it with text
 * commands, and then reads the editor's form back from its start intent through editorForm.
 */
package es.renlarel.pass2pay2.ui.slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import es.renlarel.pass2pay2.form2.json.Form2;

import host.AppHost;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.pdf.ShadowPdfRenderer;
import unnamed.OcrResult;

/** Picture flows as a user runs them: a PDF, a picture or a photo leads to the editor or the not-found screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PictureFlowTest {

    // Each test gets a new directory for its generated PNG and PDF files, and JUnit deletes it
    // afterwards.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppHost host;

    @Before
    public void startApp() {
        // The host's output goes to a stream that discards it, and the wait gives the app 5 s to
        // reach its first screen before a test steps it.
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
    }

    /** A white picture with a QR code or a Code 128 barcode (format null: none) and text lines below it. */
    public static BufferedImage picture(BarcodeFormat format, String code, String... lines) throws Exception {
        // The height grows by 45 px for each text line above a 300 px base. For example, two lines
        // give a 600 x 390 image whose baselines at 290 and 335 both fall inside it.
        BufferedImage image = new BufferedImage(600, 300 + 45 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // A new TYPE_INT_RGB image starts black, so without this white fill the black bars and
        // text would not show.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        if (format != null) {
            // A QR code is requested square at 220 x 220 and a linear code wide and short at 400 x
            // 100. The loops below read the matrix's own width and height rather than these
            // requested sizes.
            BitMatrix matrix = new MultiFormatWriter().encode(code, format, format == BarcodeFormat.QR_CODE ? 220 : 400, format == BarcodeFormat.QR_CODE ? 220 : 100);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) {
                        // Each set module becomes one pixel, shifted 40 px right and 20 px down. A
                        // 220 px high QR code therefore ends at y = 240, above the first text
                        // baseline at 290.
                        g.fillRect(40 + x, 20 + y, 1, 1);
                    }
                }
            }
        }
        g.setFont(new Font("SansSerif", Font.PLAIN, 28));
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 40, 290 + 45 * i);
        }
        g.dispose();
        return image;
    }

    // Writes the image to the given file as PNG and returns the absolute path, which is the form
    // the host's pick and share commands are given here.
    public static String png(File file, BufferedImage image) throws Exception {
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /** A PDF of that many pages whose last page holds a QR code of that value, the others a line of text. */
    private String pdf(int pages, String code) throws Exception {
        // The file name depends only on the page count. TemporaryFolder.newFile throws if the name
        // already exists, so one test can build only one PDF of each size.
        File pdf = folder.newFile(pages + "-pages.pdf");
        try (PDDocument document = new PDDocument()) {
            for (int page = 1; page <= pages; page++) {
                PDPage pdPage = new PDPage(PDRectangle.A4);
                document.addPage(pdPage);
                try (PDPageContentStream content = new PDPageContentStream(document, pdPage)) {
                    // Only the last page carries the QR code and the other pages carry text only,
                    // so a test must choose the last page to reach the editor.
                    BufferedImage image = page == pages ? picture(BarcodeFormat.QR_CODE, code, "ROW 7") : picture(null, null, "CONCERT HALL");
                    // The image is drawn at half its pixel size, 60 by 300 points from the page's
                    // bottom-left corner. For example, the one-line picture of 600 x 345 px
                    // becomes 300 x 172.5 points.
                    content.drawImage(LosslessFactory.createFromImage(document, image), 60, 300, image.getWidth() / 2f, image.getHeight() / 2f);
                }
            }
            document.save(pdf);
        }
        return pdf.getAbsolutePath();
    }

    // Checks the foreground screen's simple class name against the expected editor, then parses
    // the form2 string extra of its start intent as JSON into a Form2.
    private Form2 editorForm(String editor) {
        host.waitFor(15000);
        Activity screen = host.foreground();
        assertEquals(editor, screen.getClass().getSimpleName());
        return new Gson().fromJson(screen.getIntent().getStringExtra("form2"), Form2.class);
    }

    @Test
    public void pageTwoOfAPdfIsPickedAndItsQrCodeReachesTheEditor() throws Exception {
        // The pick step hands the generated two-page PDF to the chooser that this menu button
        // opened.
        host.step("click button_menu_2");
        host.step("pick " + pdf(2, "EVENT-2024-ROW7"));
        host.waitFor(8000);

        assertEquals(ContentSelector.class, host.foreground().getClass());
        // The page selector must show both page counters. The visible texts are the failure
        // message, so a failing run shows what was actually on screen.
        assertTrue(host.texts().toString(), host.texts().contains("1 / 2") && host.texts().contains("2 / 2"));
        // Chooses the Use this page label marked for page 2, the last page and so the only one
        // that holds the QR code.
        host.step("click-text Use this page#2");

        assertEquals("EVENT-2024-ROW7", editorForm("ActivityEditorLoyalty").getBarcode().getValue());
    }

    @Test
    public void pageThreeOfAPdfIsScrolledToAndPicked() throws Exception {
        host.step("click button_menu_2");
        host.step("pick " + pdf(3, "EVENT-PAGE-3"));
        host.waitFor(8000);
        // The selector is scrolled to the 3 / 3 counter first so that the third page's button can
        // be clicked.
        host.step("scroll-to 3 / 3");
        host.step("click-text Use this page#3");

        assertEquals("EVENT-PAGE-3", editorForm("ActivityEditorLoyalty").getBarcode().getValue());
    }

    @Test
    public void aPngWithACode128SharedFromAnotherAppReachesTheEditor() throws Exception {
        String png = png(folder.newFile("ticket.png"), picture(BarcodeFormat.CODE_128, "TICKET-0042", "CONCERT HALL"));

        // The PNG is shared with MIME type image/png as if from another app, without any menu step
        // first.
        host.step("share " + png + " image/png");

        Form2 form = editorForm("ActivityEditorLoyalty");
        assertEquals("TICKET-0042", form.getBarcode().getValue());
        // The barcode type is stored under the ZXing format name.
        assertEquals("CODE_128", form.getBarcode().getType());
    }

    @Test
    public void aPictureWithoutBarcodeReachesBarcodeNotFoundWithItsLines() throws Exception {
        String png = png(folder.newFile("lines.png"), picture(null, null, "CONCERT HALL", "ROW 12 SEAT 7"));

        host.step("click button_menu_3");
        host.step("pick " + png);
        host.waitFor(15000);

        assertEquals("ActivityBarcodeNotFound", host.foreground().getClass().getSimpleName());
        ArrayList<String> lines = new ArrayList<>();
        // The texts extra is a serialized ArrayList of OcrResult. The text of each element is
        // collected so the check compares exact line strings in any order.
        for (Object line : (ArrayList<?>) host.foreground().getIntent().getSerializableExtra("texts")) {
            lines.add(((OcrResult) line).getText());
        }
        assertTrue(lines.toString(), lines.contains("CONCERT HALL") && lines.contains("ROW 12 SEAT 7"));
    }

    @Test
    public void aRefusedCameraIsNotAskedAgainAndAnAllowedOneTakesThePicture() throws Exception {
        String png = png(folder.newFile("photo.png"), picture(BarcodeFormat.CODE_128, "TICKET-0042"));

        host.step("click button_menu_4");
        // The outside log is cleared so that the emptiness check below covers only what happens
        // after the denial.
        host.outside.clear();
        host.step("deny");
        // Denying the camera permission leaves the menu in front.
        assertEquals("ActividadMenu", host.foreground().getClass().getSimpleName());
        assertTrue(host.outside.isEmpty());

        host.step("click button_menu_4");
        // This time the permission is granted, and the PNG is supplied as the picture that the
        // capture click then takes.
        host.step("allow");
        host.step("pick " + png);
        host.waitFor(1000);
        host.step("click capture");

        assertEquals("TICKET-0042", editorForm("ActivityEditorLoyalty").getBarcode().getValue());
    }

    @Test
    public void theBlankPassPickerOpensTheChosenEditorWithAnEmptyForm() throws Exception {
        host.step("click button_menu_5");
        host.step("back");
        // Going back from the picker returns to the menu, so Blank pass is visible and the
        // picker's Event ticket option is not.
        assertTrue(host.texts().toString(), host.texts().contains("Blank pass") && !host.texts().contains("Event ticket"));
        host.step("click button_menu_5");
        host.step("click-text Event ticket");

        Form2 form = editorForm("ActivityEditorEvent");
        // The editor's form is empty apart from its type, so the event name and the barcode value
        // are both null.
        assertEquals("event", form.getPass2pay_type());
        assertNull(form.getEventName());
        assertNull(form.getBarcode().getValue());
    }
}
