/*
 * Tests PassLoader, which unpacks a .pkpass zip into the cache folder of a context and reads
 * pass.json into a PKPass. Each test builds the zip in memory with zip(). It passes a
 * ContextWrapper whose getCacheDir points at a temporary folder, so the unpacked files and the
 * effect of cleanup can be checked there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import es.renlarel.pass2pay2.pkpass.json.PKPass;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PassLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A zip of the given entries: name, text, name, text, … */
    public static byte[] zip(String... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Entries are read in pairs, so an odd count makes entries[i + 1] throw
            // ArrayIndexOutOfBoundsException. Each text is stored as UTF-8 bytes.
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private Context cacheContext(final File cache) {
        // The wrapper has a null base and overrides only getCacheDir, so these tests hold only
        // while PassLoader asks the context for nothing else.
        return new ContextWrapper(null) {
            @Override
            public File getCacheDir() {
                return cache;
            }
        };
    }

    @Test
    public void localizedStringsReplaceKeysAndCommentsAreSkipped() throws IOException {
        // The strings file opens with a comment that itself holds quoted text. The loader must
        // skip that comment and map the key title to Boarding pass, which replaces logoText.
        byte[] pkpass = zip(
                "pass.json", "{\"formatVersion\":1,\"serialNumber\":\"S1\",\"description\":\"boarding\",\"logoText\":\"title\"}",
                "en.lproj/pass.strings", "/* shown on the \"front\" */ \"title\" = \"Boarding pass\";\n");

        PassLoader loader = new PassLoader(cacheContext(folder.getRoot()), new ByteArrayInputStream(pkpass));
        PKPass pass = loader.loadPass();

        assertEquals("Boarding pass", pass.getLogoText());
        assertEquals("S1", pass.getSerialNumber());
    }

    @Test
    public void aFileTwoFoldersDeepWithoutFolderEntriesIsUnpacked() throws IOException {
        // The zip has no entries for images/ or images/2x/, so the loader must create the parent
        // folders itself before it writes icon.txt.
        byte[] pkpass = zip("pass.json", "{\"serialNumber\":\"S2\"}", "images/2x/icon.txt", "icon");

        PKPass pass = new PassLoader(cacheContext(folder.getRoot()), new ByteArrayInputStream(pkpass)).loadPass();

        assertEquals("S2", pass.getSerialNumber());
    }

    @Test
    public void cleanupRemovesOnlyItsOwnFolder() throws IOException {
        File other = folder.newFile("other.txt");
        PassLoader loader = new PassLoader(cacheContext(folder.getRoot()), new ByteArrayInputStream(zip("pass.json", "{}")));
        loader.loadPass();

        // After cleanup the cache root holds only other.txt, which shows that cleanup removed the
        // loader's own unpack folder and nothing beside it.
        loader.cleanup();

        assertTrue(other.exists());
        assertEquals(1, folder.getRoot().list().length);
    }
}
