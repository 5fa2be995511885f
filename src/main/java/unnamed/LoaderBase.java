package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the maker's server is. The base URLs come from the system property
 * {@value #SERVER_URL_PROPERTY} (comma-separated, each ending in "/"); without it the SDK works
 * offline. Paths on the server are "v19/" plus the asset or report path.
 */
public abstract class LoaderBase {
    public static final String SERVER_URL_PROPERTY = "pass2pay.serverUrl";

    protected final String[] getServerURLs(boolean online) {
        return serverUrls();
    }

    static String[] serverUrls() {
        List<String> urls = new ArrayList<>();
        String property = System.getProperty(SERVER_URL_PROPERTY, "");
        for (String url : property.split(",")) {
            url = url.trim();
            if (url.length() != 0) {
                urls.add(url.endsWith("/") ? url : url + "/");
            }
        }
        return urls.toArray(new String[0]);
    }

    /** Sends a JSON report to the first server that takes it, off the calling thread. */
    static void post(final String path, final String json) {
        final String[] urls = serverUrls();
        if (urls.length == 0) {
            return;
        }
        Background.execute(new Runnable() {
            @Override
            public void run() {
                for (String base : urls) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(base + "v19/" + path).openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(json.getBytes(StandardCharsets.UTF_8));
                        }
                        int code = connection.getResponseCode();
                        connection.disconnect();
                        if (code >= 200 && code < 300) {
                            return;
                        }
                    } catch (Throwable e) {
                        Log.logThrowable(e);
                    }
                }
            }
        });
    }
}
