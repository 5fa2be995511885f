/*
 * ProcessorAdapter subclass that only adds a fixed network name; all other behaviour comes from
 * the superclass.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class HuaweiAdapter extends ProcessorAdapter {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final boolean isEnabled() {
            // Always false, whatever the runtime state, so callers that check this flag never take
            // the enabled path.
            return false;
        }
    }

    public HuaweiAdapter(AdsConstants adsConstants, AdLoaderManager sdk) {
        // Both arguments go unchanged to ProcessorAdapter.
        super(adsConstants, sdk);
    }

    @Override
    public String getNetworkName() {
        return "Huawei";
    }

}
