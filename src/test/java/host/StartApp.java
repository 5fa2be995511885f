package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.media.ShadowMediaStoreImages;
import standin.pdf.ShadowPdfRenderer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command (README): starts the app as the launcher would, then runs the steps of the
 * script named by the system property {@code script}, printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class, ShadowSignedPackage.class,
        ShadowMediaStoreImages.class})
public class StartApp {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost(System.out).start();
        host.print("start");
        String script = System.getProperty("script");
        if (script == null) {
            return;
        }
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            host.step(line);
            host.print(line.trim());
        }
    }
}
