package es.renlarel.activity.license.oss;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import color.dev.com.tangerine.R;

/**
 * The open-source licences the app ships in the oss-licenses format: res/raw/third_party_license_metadata
 * lists "offset:length name" per library, pointing into res/raw/third_party_licenses.
 */
public final class OssLicenseLoader {
    private OssLicenseLoader() {
    }

    /** The listed libraries in name order; null when the list can't be read. */
    public static ArrayList<LicenciaOSS> load(Context context) {
        ArrayList<LicenciaOSS> licenses = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.third_party_license_metadata), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                int space = line.indexOf(' ', colon);
                if (colon > 0 && space > colon) {
                    licenses.add(LicenciaOSS.create(line.substring(space + 1), Long.parseLong(line.substring(0, colon)),
                            Integer.parseInt(line.substring(colon + 1, space)), ""));
                }
            }
        } catch (Exception e) {
            return null;
        }
        Collections.sort(licenses);
        return licenses;
    }

    /** The licence text of one library. */
    public static String describe(Context context, LicenciaOSS license) {
        try (InputStream in = context.getResources().openRawResource(R.raw.third_party_licenses)) {
            byte[] text = new byte[license.getLength()];
            long skipped = 0;
            while (skipped < license.getOffset()) {
                long step = in.skip(license.getOffset() - skipped);
                if (step <= 0) {
                    return null;
                }
                skipped += step;
            }
            int read = 0;
            while (read < text.length) {
                int step = in.read(text, read, text.length - read);
                if (step < 0) {
                    break;
                }
                read += step;
            }
            return new String(text, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
