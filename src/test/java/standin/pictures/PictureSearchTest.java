package standin.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.renlarel.pass2pay2.form2.json.extend.subclasses.Image;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import unnamed.ImageFetcher;

/** The editor's picture search against the picture-search stand-in (plain JUnit). */
public class PictureSearchTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void searchForAWordWithAPictureGivesThatPictureWithItsCredit() throws Exception {
        File pictures = folder.newFolder("pictures");
        // The files hold only a four-byte PNG-style header, since the test checks URLs and never
        // the image content.
        Files.write(new File(pictures, "concert-hall.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Files.write(new File(pictures, "train.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        PictureSearchStandIn standIn = PictureSearchStandIn.start(pictures);
        try {
            CompletableFuture<Image> found = new CompletableFuture<>();
            new ImageFetcher(null, "Concert Live ticket", found::complete).fetch();
            Image image = found.get(10, TimeUnit.SECONDS);
            // The expected URL is that property's value followed by files/ and the file name
            // matching the phrase's first word.
            assertEquals(System.getProperty("unsplash.api.root") + "files/concert-hall.png", image.getImageUrl());
            assertTrue(image.getSourceName().contains("Unsplash"));
        } finally {
            standIn.stop();
        }
    }
}
