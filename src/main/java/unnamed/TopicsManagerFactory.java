/*
 * One-argument function that builds a TopicsManagerImpl; TopicsProvider hands it to
 * ManagerCompat.getManager.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

final class TopicsManagerFactory extends LambdaBase<TopicsManagerImpl> implements Function1<Context, TopicsManagerImpl> {
 final  Context $context;

  TopicsManagerFactory(Context context) {
    super(1);
    this.$context = context;
  }

  @Override
  public final TopicsManagerImpl invoke(Context context) {
    Intrinsics.checkNotNullParameter(context, "it");
    // The argument is only null-checked; the instance is built from the context captured at
    // construction.
    return new TopicsManagerImpl(this.$context);
  }
}
