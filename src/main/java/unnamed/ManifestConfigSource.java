/*
 * Reads the application's manifest meta-data once, in the constructor, and answers key lookups
 * from that bundle under the source name Manifest.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Values set as meta-data of the application in the manifest; they win over the remote config.
 */
public final class ManifestConfigSource implements NamedValueSource {
    private Bundle metaData;

    public ManifestConfigSource(SecondaryConfig config, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            this.metaData = info.metaData;
        } catch (Throwable e) {
            // When this fails, metaData stays null and every lookup returns null.
            Log.logThrowable(e);
        }
    }

    @Override
    public String getValue(String key) {
        if (metaData == null || !metaData.containsKey(key)) {
            return null;
        }
        // Meta-data that is not a string, such as an integer or a boolean, comes back as its text,
        // e.g. 5 gives "5".
        Object value = metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public String getName() {
        return "Manifest";
    }
}
