package host;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Under the host the app's package carries no signing certificate, like an unsigned build. With the
 * setting {@code host.signingCertificate=<file>} it reads as signed with the certificate in that
 * file (DER bytes), as an APK signed with that key would.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSignedPackage extends ShadowApplicationPackageManager {

    public static final String CERTIFICATE_PROPERTY = "host.signingCertificate";

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        String file = System.getProperty(CERTIFICATE_PROPERTY);
        if (file != null && packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
            try {
                info.signatures = new Signature[] {new Signature(Files.readAllBytes(Paths.get(file)))};
                info.signingInfo = new SigningInfo();
                Shadows.shadowOf(info.signingInfo).setSignatures(info.signatures);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return info;
    }
}
