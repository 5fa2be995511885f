/*
 * One-argument function that builds a TopicsServiceImpl; TopicsProvider hands it to
 * ManagerCompat.getManager.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

final class TopicsServiceFactory extends LambdaBase<TopicsServiceImpl> implements Function1<Context, TopicsServiceImpl> {
 final  Context $context;

  TopicsServiceFactory(Context context) {
    super(1);
    this.$context = context;
  }

  @Override
  public final TopicsServiceImpl invoke(Context context) {
    Intrinsics.checkNotNullParameter(context, "it");
    // The argument is only null-checked; the instance is built from the context captured at
    // construction.
    return new TopicsServiceImpl(this.$context);
  }
}
