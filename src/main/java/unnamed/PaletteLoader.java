package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main colours of a pass's pictures: each picture is fetched, shrunk to 32×32, its pixels
 * counted in 4-bit-per-channel buckets, and the buckets returned most frequent first as the mean
 * colour of their pixels.
 */
public class PaletteLoader {

    public interface Callback {
        void onPaletteLoaded(PaletteEntry[] palettes);
    }

    /**
     * Runs {@link #load(String[], Context)} off the UI thread and hands its result to the callback.
     */
    public static void load(final String[] urls, final Activity activity, final Callback callback) {
        new Thread(() -> callback.onPaletteLoaded(load(urls, activity))).start();
    }

    /**
     * Null when no picture could be read. Blocks while the pictures download.
     */
    public static PaletteEntry[] load(String[] urls, Context context) {
        Map<Integer, long[]> buckets = new HashMap<>();
        if (urls != null) {
            for (String url : urls) {
                Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    count(Bitmap.createScaledBitmap(bitmap, 32, 32, true), buckets);
                }
            }
        }
        if (buckets.isEmpty()) {
            return null;
        }
        List<long[]> sorted = new ArrayList<>(buckets.values());
        sorted.sort((a, b) -> Long.compare(b[3], a[3]));
        PaletteEntry[] palette = new PaletteEntry[sorted.size()];
        for (int i = 0; i < palette.length; i++) {
            long[] sum = sorted.get(i);
            palette[i] = new PaletteEntry(0xff000000 | (int) (sum[0] / sum[3]) << 16 | (int) (sum[1] / sum[3]) << 8 | (int) (sum[2] / sum[3]));
        }
        return palette;
    }

    private static void count(Bitmap bitmap, Map<Integer, long[]> buckets) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                int r = (pixel >> 16) & 0xff, g = (pixel >> 8) & 0xff, b = pixel & 0xff;
                long[] sum = buckets.computeIfAbsent((r >> 4) << 8 | (g >> 4) << 4 | (b >> 4), k -> new long[4]);
                sum[0] += r;
                sum[1] += g;
                sum[2] += b;
                sum[3]++;
            }
        }
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Throwable e) {
            return null;
        }
    }
}
