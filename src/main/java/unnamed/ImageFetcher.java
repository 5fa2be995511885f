package unnamed;

import android.app.Activity;

import es.renlarel.pass2pay2.unsplash.json.UnsplashImage;

import java.util.List;

/**
 * Finds a picture for a pass: searches the query off the UI thread and hands the first photo
 * found, as a form Image, to the callback. Nothing is called back when nothing is found.
 */
public class ImageFetcher {
    private final Activity activity;
    private final String query;
    private final ImageCallback callback;

    public ImageFetcher(Activity activity, String query, ImageCallback callback) {
        this.activity = activity;
        this.query = query;
        this.callback = callback;
    }

    public void fetch() {
        new Thread(() -> {
            List<UnsplashImage> images = new UnsplashImageLoader().search(query, activity);
            if (!images.isEmpty()) {
                String url = UnsplashImageLoader.getDownloadUrl(images.get(0), activity);
                if (url != null) {
                    callback.onImageReady(UnsplashImageLoader.fetchImage(url, images.get(0), activity));
                }
            }
        }).start();
    }
}
