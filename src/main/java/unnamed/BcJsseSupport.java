/*
 * Checks once, at class load, whether the BouncyCastle JSSE provider class can be found, and
 * records the result in a flag. Holds one shared socket adapter factory that both the static
 * getter and Companion.getFactory return.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
/**
 * Provides BouncyCastle JSSE socket factory support.
 */
public final class BcJsseSupport implements TlsSocketAdapter {
    private static final boolean bouncyCastleAvailable;

    public static final SocketAdapterSelector.SocketAdapterFactory getDefaultFactory() {
        return defaultFactory;
    }

    private static final SocketAdapterSelector.SocketAdapterFactory defaultFactory;
    public static final Companion companion;

    static {
        // Created first because the class lookup below uses the companion's class loader.
        companion = new Companion(null);
        boolean isBcAvailable = false;
        try {
            // Passing false looks the class up without running its static initializer; a
            // ClassNotFoundException leaves the flag false.
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, BcJsseSupport.companion.getClass().getClassLoader());
            isBcAvailable = true;
        } catch (ClassNotFoundException ignored) {
            // not available
        }
        bouncyCastleAvailable = isBcAvailable;
        defaultFactory = new SocketAdapterSelector.SocketAdapterFactory() {};
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final SocketAdapterSelector.SocketAdapterFactory getFactory() {
            return BcJsseSupport.getDefaultFactory();
        }
    }
}
