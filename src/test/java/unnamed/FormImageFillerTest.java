/*
 * Checks that FormImageFiller gives a form that keeps the default colour the main colour of its
 * logo. The test paints a solid 8×8 PNG and serves it from a loopback HttpServer. It points the
 * form's logo at that URL, runs fillFormImages and compares the hex background colour.
 * PreferencesStore is initialised before the fill, and the server is stopped in finally so a
 * failed assertion still frees its port.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormImageFillerTest {

    @Test
    public void aFormWithTheDefaultColourTakesItsLogosMainColour() throws Exception {
        // Every pixel is set to 0x204080, so the image holds exactly one colour and the expected
        // result can only be #204080.
        BufferedImage logo = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                logo.setRGB(x, y, 0x204080);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(logo, "png", png);
        // Port 0 lets the OS pick a free port, which is read back from getAddress when the logo
        // URL is built; backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/logo.png", exchange -> {
            // The declared length is the exact PNG byte count, so the body is sent with a fixed
            // length rather than chunked.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            PreferencesStore.instance.init(RuntimeEnvironment.getApplication());
            Form2 form = new Form2();
            form.setLogo(new Image("http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png"));

            FormImageFiller.fillFormImages(form, RuntimeEnvironment.getApplication());

            // Lower-casing lets the check pass whichever hex letter case the filler produces.
            assertEquals("#204080", form.getHexBackgroundColor().toLowerCase());
        } finally {
            server.stop(0);
        }
    }
}
