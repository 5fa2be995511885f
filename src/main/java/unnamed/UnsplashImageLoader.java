package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import es.renlarel.pass2pay2.form2.json.extend.subclasses.Image;
import es.renlarel.pass2pay2.unsplash.json.UnsplashImage;
import es.renlarel.pass2pay2.unsplash.json.UnsplashSearchResult;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture search on the Unsplash API: search, the download link of a photo, and the form Image of
 * it with its credit line. The API root comes from the system property "unsplash.api.root"
 * (default https://api.unsplash.com/) and the access key from "unsplash.access.key".
 */
public class UnsplashImageLoader {

    static String apiRoot() {
        String root = System.getProperty("unsplash.api.root", "https://api.unsplash.com/");
        return root.endsWith("/") ? root : root + "/";
    }

    /**
     * The photos found for the keyword; empty when the search fails.
     */
    public List<UnsplashImage> search(String keyword, Context context) {
        try {
            String url = apiRoot() + "search/photos?per_page=10&query=" + URLEncoder.encode(keyword, "UTF-8");
            UnsplashSearchResult result = get(url, UnsplashSearchResult.class);
            if (result != null && result.getResults() != null) {
                return result.getResults();
            }
        } catch (Throwable ignored) {
        }
        return new ArrayList<>();
    }

    /**
     * The photo's file link, asked from its download_location (which also counts the download, as
     * the API requires); null when that fails.
     */
    public static String getDownloadUrl(UnsplashImage image, Context context) {
        try {
            JsonObject answer = get(image.getLinks().getDownloadLocation(), JsonObject.class);
            return answer.get("url").getAsString();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The form picture for the link, credited in HTML to the photographer and Unsplash.
     */
    public static Image fetchImage(String url, UnsplashImage image, Context context) {
        Image result = new Image(url);
        try {
            String profile = image.getUser().getLinks().getHtml();
            result.setSourceName("<a href=\"" + profile + "\">" + image.getUser().getName() + "</a> / <a href=\"https://unsplash.com\">Unsplash</a>");
        } catch (Throwable ignored) {
        }
        return result;
    }

    private static <T> T get(String url, Class<T> type) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Accept-Version", "v1");
        String key = System.getProperty("unsplash.access.key", "");
        if (!key.isEmpty()) {
            connection.setRequestProperty("Authorization", "Client-ID " + key);
        }
        try (InputStream in = connection.getInputStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } finally {
            connection.disconnect();
        }
    }
}
