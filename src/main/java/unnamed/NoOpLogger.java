/*
 * Logger that drops every message; the single shared INSTANCE only checks that tag and message are
 * non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class NoOpLogger implements Logger {

    public static final NoOpLogger INSTANCE = new NoOpLogger();

    private NoOpLogger() {
    }

    @Override
    public void log(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
    }

}
