/*
 * Hands Robolectric a rewritten copy of the resource APK instead of the one the build produced. It
 * reads the build system's properties, repackages the APK named by android_resource_apk into a
 * temporary file, and points that property at the copy. Repackaging copies every zip entry's bytes
 * unchanged except AndroidManifest.xml, where each UTF-16LE occurrence of ORIGINAL is overwritten
 * in place with COPY.
 */
package host;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Runs a test on a copy of the app repackaged under another id, as a copier does it: the app's
 * resources.apk with the package of its manifest renamed (to one of the same length), code and
 * resources unchanged.
 */
public class RepackagedRunner extends RobolectricTestRunner {

    /**
     * Both names are 23 characters long, and replace depends on that: it overwrites bytes in
     * place, so equal lengths keep the manifest's size and internal offsets intact.
     */
    public static final String ORIGINAL = "color.dev.com.tangerine";
    public static final String COPY = "com.clone.app.tangerine";

    public RepackagedRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        // The inherited properties go into a fresh object, so the setProperty below changes this
        // one only.
        Properties properties = new Properties();
        properties.putAll(super.getBuildSystemApiProperties());
        try {
            Path copy = Files.createTempFile("repackaged", ".apk");
            // The copy is removed only when the JVM exits, not after the test.
            copy.toFile().deleteOnExit();
            repackage(Paths.get(properties.getProperty("android_resource_apk")), copy);
            properties.setProperty("android_resource_apk", copy.toString());
            return properties;
        } catch (IOException e) {
            // The override cannot declare IOException, so it is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }

    private static void repackage(Path apk, Path copy) throws IOException {
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(copy))) {
            for (Enumeration<? extends ZipEntry> entries = in.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                byte[] data;
                try (InputStream stream = in.getInputStream(entry)) {
                    data = stream.readAllBytes();
                }
                if (entry.getName().equals("AndroidManifest.xml")) {
                    data = replace(data, ORIGINAL.getBytes(StandardCharsets.UTF_16LE), COPY.getBytes(StandardCharsets.UTF_16LE));
                }
                // A new entry carrying only the name lets the stream compute size and CRC from the
                // written bytes; the old header's CRC would not match the edited manifest.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }

    private static byte[] replace(byte[] data, byte[] from, byte[] to) {
        // Every offset is tried; a match is overwritten with to.length bytes, here 46 bytes for 23
        // UTF-16LE characters, and the same array is returned, mutated.
        for (int i = 0; i + from.length <= data.length; i++) {
            if (java.util.Arrays.equals(data, i, i + from.length, from, 0, from.length)) {
                System.arraycopy(to, 0, data, i, to.length);
            }
        }
        return data;
    }
}
