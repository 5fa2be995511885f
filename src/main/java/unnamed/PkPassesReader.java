/*
 * Copies each top-level .pkpass entry of a zip stream into a new folder under the cache's pkpasses
 * directory, named by a random UUID, so each call writes to a folder of its own. readPasses reads
 * the stream to its end and closes it with the zip, so one reader serves one call.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a .pkpasses bundle (a zip of .pkpass files) into its own cache folder.
 */
public class PkPassesReader {
    private final Context context;
    private final InputStream inputStream;

    public PkPassesReader(Context context, InputStream inputStream) {
        this.context = context;
        this.inputStream = inputStream;
    }

    /**
     * The .pkpass files of the bundle, in the bundle's order. Entries in folders and other files
     * are left out.
     */
    public List<File> readPasses() throws IOException {
        File folder = new File(new File(context.getCacheDir(), "pkpasses"), UUID.randomUUID().toString());
        // mkdirs also returns false when the folder already exists; any false stops the read with
        // an IOException before the stream is touched.
        if (!folder.mkdirs()) throw new IOException("Cannot create " + folder);

        List<File> passes = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(inputStream)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // Names holding a slash or backslash are skipped, so every written file sits
                // directly in the folder; the suffix test ignores case, so "A.PKPASS" is kept.
                if (entry.isDirectory() || name.contains("/") || name.contains("\\") || !name.toLowerCase().endsWith(".pkpass")) {
                    continue;
                }
                File file = new File(folder, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                }
                passes.add(file);
            }
        }
        return passes;
    }
}
