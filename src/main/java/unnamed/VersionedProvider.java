/*
 * Chooses a Factory by Android SDK level. At level 34 or above, it returns a
 * ThreadLocalRandomProvider; otherwise it uses the base class's factory. The level is read only
 * once, in the holder's static initializer, the first time isApiAtLeast runs.
 */
package unnamed;

public class VersionedProvider extends BaseProvider {
    @Override
    public Factory createFactory() {
        if (isApiAtLeast(34)) {
            return new ThreadLocalRandomProvider();
        }
        return super.createFactory();
    }

    // An unknown SDK level counts as new enough.
    private final boolean isApiAtLeast(int apiLevel) {
        Integer sdkInt = SdkIntHolder.sdkInt;
        if (sdkInt == null || sdkInt.intValue() >= apiLevel) {
            return true;
        }
        return false;
    }

    private static final class SdkIntHolder {
        public static final SdkIntHolder instance = new SdkIntHolder();
        public static final Integer sdkInt;

        private SdkIntHolder() {
        }

        static {
            Integer computedSdkInt;
            try {
                // Reading Build.VERSION.SDK_INT by reflection lets this run where that class is
                // absent; any failure, or a non-Integer value, leaves null.
                Object sdkIntValue = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object) null);
                if (sdkIntValue instanceof Integer) {
                    computedSdkInt = (Integer) sdkIntValue;
                } else {
                    computedSdkInt = null;
                }
            } catch (Throwable th) {
                computedSdkInt = null;
            }
            // Zero and negative levels are also stored as null, so isApiAtLeast treats them as
            // unknown and therefore as new enough.
            sdkInt = (computedSdkInt == null || computedSdkInt.intValue() <= 0) ? null : computedSdkInt;
        }
    }
}
