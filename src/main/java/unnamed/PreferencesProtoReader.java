/*
 * Parses a preference-map proto from a stream through a companion-held method. An
 * InvalidProtoException is wrapped in DataCorruptionException, and every other throwable,
 * including checked ones, is rethrown unchanged without being declared.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.InputStream;

public final class PreferencesProtoReader {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PreferenceMapProto parsePreferences(InputStream input) {
            try {
                // A null input fails here, inside the outer try, so it is rethrown like any other
                // throwable.
                NullChecks.checkNotNullParameter(input, "input");
                try {
                    PreferenceMapProto newInstance = PreferenceMapProto.parseFrom(input);
                    NullChecks.checkNotNullExpressionValue(newInstance, "{\n                Prefer\u2026From(input)\n            }");
                    return newInstance;
                } catch (InvalidProtoException exception) {
                    // The cause is kept, and the new exception also passes through the outer catch
                    // and rethrow unchanged.
                    throw new DataCorruptionException("Unable to parse preferences proto.", exception);
                }
            } catch (Throwable thrown) {
                // rethrow never returns, and writing throw lets the compiler see that this path
                // ends.
                throw rethrow(thrown);
            }
        }

        private Companion() {
        }

        /** Rethrows any throwable without declaring it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Erasure makes this cast unchecked at run time, so the original throwable is thrown
            // as is.
            throw (T) thrown;
        }
    }
}
