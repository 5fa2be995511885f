/*
 * Abstract source of topics whose fetchTopics takes a Continuation. The companion's create chooses
 * a concrete implementation from the versions that VersionInfo reports.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.annotation.SuppressLint;
import android.content.Context;

public abstract class TopicsProvider {
  public abstract Object fetchTopics(TopicsRequest request, Continuation<? super TopicsResponse> continuation);

  public static final Companion factory = new Companion((DefaultConstructorMarker) null);

  public static final class Companion {
    private Companion() {
    }

    /**
     * Takes the marker only to match the static initializer's call; the marker is unused.
     */
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    @SuppressLint({"NewApi", "ClassVerificationFailure"})
    public final TopicsProvider create(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      VersionInfo versionInfo = VersionInfo.INSTANCE;
      // First match wins, checked from newest: main version at least 11, at least 5, exactly 4,
      // then extension version at least 11 or at least 9. For example, main 6 gives
      // TopicsProviderV5, and main 3 with extension 10 takes the TopicsServiceFactory path.
      if (versionInfo.mainVersion() >= 11) {
        return new TopicsProviderV11(context);
      }
      if (versionInfo.mainVersion() >= 5) {
        return new TopicsProviderV5(context);
      }
      if (versionInfo.mainVersion() == 4) {
        return new TopicsProviderV4(context);
      }
      if (versionInfo.extensionVersion() >= 11) {
        // Both extension paths pass the same "TopicsManager" name and differ only in the factory
        // used.
        return ManagerCompat.Companion.getManager(context, "TopicsManager", new TopicsManagerFactory(context));
      }
      if (versionInfo.extensionVersion() >= 9) {
        return ManagerCompat.Companion.getManager(context, "TopicsManager", new TopicsServiceFactory(context));
      }
      // Null when no version qualifies, so callers must check.
      return null;
    }
  }
}
