/*
 * Stores images in the app cache: a single image goes to image/1.png, and each rendered PDF page
 * goes to pdf/<page>.png, counting from 1. Each save first empties its own subdirectory, so only
 * the latest import is kept. The list methods read those directories back, and getImageCacheFile
 * hands out the same image/1.png path. Failures are swallowed and reported as false, an empty
 * array or null rather than thrown; copyFile is the only method that lets an IOException reach its
 * caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.io.FileUtils;

public class CacheFiles {

    public static void clearCacheDirectory(String dir, Context context) {
        try {
            // Any throwable from cleaning is ignored, so callers cannot tell whether old files
            // were removed.
            FileUtils.cleanDirectory(new File(context.getCacheDir(), dir));
        }catch (Throwable ignored) {}
    }

    public static boolean saveImageFromFile(File file, Context context) {
        try {
            // The directory is cleared before the null check, so a null file still deletes the
            // saved image and then returns false.
            clearCacheDirectory("image", context);

            if(file == null) {
                return false;
            }

            String dir = "image";
            File parentDir = new File(context.getCacheDir(), dir);
            File childFile = new File(parentDir, "1" + ".png");
            try {
                // After cleaning, the directory usually still exists; mkdirs then returns false,
                // which is ignored.
                parentDir.mkdirs();
            } catch (Exception ignored) {}


            // Copies the bytes unchanged, with no decoding or re-encoding, unlike
            // saveImageFromUri.
            copyFile(file, childFile);
            return true;
        } catch (Exception ignored) {}

        return false;
    }

    public static boolean saveImageFromUri(Uri uri, Context context) {
        try {
            clearCacheDirectory("image", context);

            if(uri == null) {
                return false;
            }

            // openInputStream can return null; then nothing is written and the method falls
            // through to false.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);

            if(null != inputStream) {
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    // Closed in finally, so the stream is released before writing, even if
                    // decoding throws.
                    inputStream.close();
                }

                if(bitmap != null) {
                    // Data that does not decode gives a null bitmap and falls through to false.
                    return writeBitmap(1, "image", bitmap, context);
                }
            }
        } catch (Exception ignored) {}

        return false;
    }

    public static boolean savePdfPages(Uri uri, Context context) {
        PdfRenderer pdfRenderer = null;
        try {
            clearCacheDirectory("pdf", context);

            // Starts true, so a document with zero pages returns true and leaves the pdf directory
            // empty.
            boolean success = true;

            pdfRenderer = PdfPageRenderer.openRenderer(UriFiles.openFileDescriptor(context, uri));
            int pagesNo = pdfRenderer.getPageCount();
            for (int i = 0; i < pagesNo; i++) {
                // Page indexes start at 0 here and are written as i + 1, so page 0 becomes 1.png.
                Bitmap bitmap = PdfPageRenderer.renderPage(pdfRenderer, i, true, context);

                // A null bitmap skips that page without changing the result; once a write has
                // failed, later pages are rendered but not written, and the method returns false.
                if(bitmap != null)
                    if(!success)
                        success = false;
                    else
                        success = writeBitmap(i + 1, "pdf", bitmap, context);
            }

            return success;
        } catch (Throwable ignored) {
        } finally {
            try {
                // Runs on success and on any throwable, so the renderer is always closed once it
                // was opened.
                if(pdfRenderer != null) pdfRenderer.close();
            } catch (Throwable ignored) {}
        }

        return false;
    }

    /**
     * On success the bitmap is recycled, so the caller must not use it afterwards; if writing
     * throws, it is left unrecycled and false is returned.
     */
    private static boolean writeBitmap(int page, String parent, Bitmap bitmap, Context context) {
        try {
            File parentDir = new File(context.getCacheDir(), parent);
            File childFile = new File(parentDir, page + ".png");

            try {
                parentDir.mkdirs();
            } catch (Exception ignored) {}

            try (OutputStream os = new FileOutputStream(childFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
            }
            bitmap.recycle();

            return true;
        } catch (Throwable ignored) {

        }

        return false;
    }

    /**
     * The target is created or overwritten, and try-with-resources closes both streams even when a
     * read or write fails.
     */
    public static void copyFile(File src, File target) throws IOException {

        try(InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(target)
        ) {
            byte[] buffer = new byte[1024];
            int length;
            // The loop stops when read returns -1 at the end of the stream.
            while ((length = in.read(buffer)) > 0){
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * Returns the path that saveImageFromFile and saveImageFromUri write; only the directory is
     * created, so the file itself may not exist yet.
     */
    public static File getImageCacheFile(Context context) {
        File parentDir;
        File childFile;
        try {
            String dir = "image";
            parentDir = new File(context.getCacheDir(), dir);
            childFile = new File(parentDir, "1" + ".png");
        } catch (Exception ignored) {
            return null;
        }

        try {
            parentDir.mkdirs();
        } catch (Exception ignored) {}

        return childFile;
    }

    public static File[] listImageFiles(Context context) {
        try {
            File[] folder = new File(context.getCacheDir(), "image").listFiles();

            // listFiles returns null when the path is not a readable directory, and that is mapped
            // to an empty array; unlike listPdfFiles, no order is imposed.
            if(folder != null) {
                return folder;
            }
        }catch (Throwable ignored) {}

        return new File[0];
    }

    public static File[] listPdfFiles(Context context) {
        try {
            File[] folder = new File(context.getCacheDir(), "pdf").listFiles();

            if(folder != null) {
                // In page order: listFiles is unordered, and "10.png" must come after "2.png".
                Arrays.sort(folder, Comparator.comparingInt((File f) -> f.getName().length()).thenComparing(File::getName));
                return folder;
            }
        }catch (Throwable ignored) {}

        return new File[0];
    }

}
