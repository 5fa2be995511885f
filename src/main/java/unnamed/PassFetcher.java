/*
 * Downloads the current version of a pass from its web service and loads it through PassLoader.
 * Any non-200 response or any throwable yields null.
 */
package unnamed;

import android.content.Context;

import es.renlarel.pass2pay2.pkpass.json.PKPass;

import java.net.HttpURLConnection;
import java.net.URL;

public class PassFetcher {
    /**
     * System property that, when set, takes the place of every pass's webServiceURL (a local
     * stand-in of the issuers' services).
     */
    public static final String WEB_SERVICE_PROPERTY = "pass2pay.passWebServiceUrl";

    public static PKPass downloadPass(PKPass pass, Context ctx) {
        HttpURLConnection urlConnection = null;
        try {

            // URL is base + /v1/passes/<passTypeIdentifier>/<serialNumber>. For example, base B,
            // type T and serial 7 give B/v1/passes/T/7, and a set system property replaces B.
            URL url = new URL(System.getProperty(WEB_SERVICE_PROPERTY, pass.getWebServiceURL()) + "/v1/passes/" + pass.getPassTypeIdentifier()+ "/" + pass.getSerialNumber());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(5000);
            // The pass's authentication token follows a fixed scheme word in the Authorization
            // header.
            urlConnection.setRequestProperty("Authorization", "ApplePass "+pass.getAuthenticationToken());
            urlConnection.setRequestProperty("User-Agent", "User-Agent");
            int code = urlConnection.getResponseCode();
            if (code == 200) {
                // The loader reads straight from the response stream. cleanup runs even if
                // loadPass throws, before the outer finally disconnects.
                PassLoader ldr = new PassLoader(ctx, urlConnection.getInputStream());
                try {
                    PKPass p = ldr.loadPass();
                    return p;
                } finally {
                    ldr.cleanup();
                }
            }
        } catch (Throwable e) {
            // Throwable includes errors, so every failure becomes null and the cause is not
            // logged.
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Reached for any response code other than 200.
        return null;
    }
}
