/*
 * Frees an object with the call that fits its type. AutoCloseable objects are closed, executors
 * shut down, a TypedArray recycled, and the media, DRM and content-provider clients released.
 * Anything else goes to FallbackCloser. The first matching check wins, so an object that is
 * AutoCloseable is closed even if it also matches a later type.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public final class ResourceCloser {

    public static void close3(final Object o2) throws IOException {
        try {
            if (o2 instanceof AutoCloseable) {
                ((AutoCloseable) o2).close();
                return;
            }
            if (o2 instanceof ExecutorService) {
                ExecutorShutdown.shutdown((ExecutorService) o2);
                return;
            }
            if (o2 instanceof TypedArray) {
                ((TypedArray) o2).recycle();
                return;
            }
            if (o2 instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) o2).release();
                return;
            }
            if (o2 instanceof MediaDrm) {
                ((MediaDrm) o2).release();
                return;
            }
            if (o2 instanceof DrmManagerClient) {
                ((DrmManagerClient) o2).release();
                return;
            }
            if (o2 instanceof ContentProviderClient) {
                ((ContentProviderClient) o2).release();
                return;
            }

            FallbackCloser.close(o2);
        } catch (final Throwable t) {
            // Any throwable from the release is rethrown as it is through sneakyThrow, so checked
            // exceptions reach the caller unwrapped and undeclared.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown. The RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
