// Stand-in for the store's licence server (not reachable here): it always refuses, so no copy of
// the app counts as licensed.
package licensing;

public final class LicenseServer {
    private LicenseServer() {
    }

    public static boolean isLicensed(String packageName, int versionCode) {
        return false;
    }
}
