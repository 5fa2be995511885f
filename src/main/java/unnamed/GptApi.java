package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The AI chat service's address and its key check. The address is the system property
 * "pass2pay.aiServiceUrl" when set (a stand-in server on this machine), else the service's own.
 */
public class GptApi {

    public static String getBaseUrl() {
        return System.getProperty("pass2pay.aiServiceUrl", "https://api.openai.com");
    }

    static HttpURLConnection open(String path, String key) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(120000);
        connection.setRequestProperty("Authorization", "Bearer " + key);
        return connection;
    }

    /**
     * Blocking: asks the service for its model list with the key. Only a 200 answer counts as
     * valid; a refused key or no connection gives false.
     */
    public static boolean isValidKey(String key) {
        try {
            HttpURLConnection connection = open("/v1/models", key);
            try {
                return connection.getResponseCode() == 200;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
