package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives a Uri's content as a local file that can be opened as a file descriptor: the content is
 * copied to the cache ("uri/document"), replacing the previous copy.
 */
public class UriFiles {

    public static File openFileDescriptor(Context context, Uri uri) throws IOException {
        File dir = new File(context.getCacheDir(), "uri");
        dir.mkdirs();
        File file = new File(dir, "document");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
        return file;
    }
}
