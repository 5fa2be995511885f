/*
 * A Consumer that closes each accepted object through IOUtils.closeQuietly, so closing problems
 * are not reported to the caller.
 */
package unnamed;

import java.io.Closeable;
import java.util.function.Consumer;

import org.apache.commons.io.IOUtils;

public final class CloseQuietlyConsumer implements Consumer {
   @Override
   public final void accept(Object closeable) {
      // An argument that is not Closeable fails this cast with ClassCastException before any close
      // is attempted.
      IOUtils.closeQuietly((Closeable)closeable);
   }

   public Consumer andThen(Consumer after) {
      return Consumer.super.andThen(after);
   }
}
