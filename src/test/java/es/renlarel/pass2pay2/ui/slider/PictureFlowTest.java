package es.renlarel.pass2pay2.ui.slider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.camera.ActivityCameraX;
import es.renlarel.pass2pay2.ui.load.AbrirImagen;
import es.renlarel.pass2pay2.ui.load.ActivityBarcodeNotFound;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CacheFiles;
import unnamed.OcrResult;

/** Jobs B5, B6 and B7: a picture (shared or taken) is analysed and leads to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class PictureFlowTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File picture(String code128, String... lines) throws Exception {
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 400);
        g.setColor(Color.BLACK);
        if (code128 != null) {
            BitMatrix matrix = new MultiFormatWriter().encode(code128, BarcodeFormat.CODE_128, 400, 100);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) {
                        g.fillRect(100 + x, 20 + y, 1, 1);
                    }
                }
            }
        }
        g.setFont(new Font("SansSerif", Font.PLAIN, 28));
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 40, 180 + 45 * i);
        }
        g.dispose();
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return file;
    }

    private static Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void aSharedPictureWithACode128ReachesTheEditorWithItsValue() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture("TICKET-0042", "CONCERT HALL")));
        Robolectric.buildActivity(AbrirImagen.class, share).setup();
        Intent content = nextStarted();
        assertEquals(ContentImage.class.getName(), content.getComponent().getClassName());

        Robolectric.buildActivity(ContentImage.class, content).setup();
        Intent editor = nextStarted();
        Form2 form = new Gson().fromJson(editor.getStringExtra("form2"), Form2.class);
        assertEquals("TICKET-0042", form.getBarcode().getValue());
        assertEquals("CODE_128", form.getBarcode().getType());
    }

    @Test
    public void aPictureWithoutBarcodeReachesBarcodeNotFoundWithItsLines() throws Exception {
        CacheFiles.saveImageFromFile(picture(null, "CONCERT HALL", "ROW 12 SEAT 7"), RuntimeEnvironment.getApplication());

        Robolectric.buildActivity(ContentImage.class).setup();
        Intent notFound = nextStarted();
        assertEquals(ActivityBarcodeNotFound.class.getName(), notFound.getComponent().getClassName());
        ArrayList<String> lines = new ArrayList<>();
        for (Object line : (ArrayList<?>) notFound.getSerializableExtra("texts")) {
            lines.add(((OcrResult) line).getText());
        }
        assertTrue(lines.toString(), lines.contains("CONCERT HALL"));
    }

    @Test
    public void theCameraStoresItsPictureForTheAnalysis() throws Exception {
        File photo = picture("TICKET-0042");
        System.setProperty("pass2pay.cameraPicture", photo.getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        ActivityCameraX camera = Robolectric.buildActivity(ActivityCameraX.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.capture).performClick();

        assertEquals(ContentImage.class.getName(), nextStarted().getComponent().getClassName());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(CacheFiles.listImageFiles(camera)[0].toPath()));
    }
}
