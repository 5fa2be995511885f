/*
 * Turns a stored IOSpliterator into an IOConsumer whose accepted value is the action to run.
 * Accept passes that action to forEachRemaining, so one call runs it over every element the
 * spliterator still holds. The spliterator is shared state, so later calls see only what earlier
 * traversals left.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOSpliterator;

public final class ForEachRemainingConsumer implements IOConsumer {
   public final IOSpliterator spliterator;

   public ForEachRemainingConsumer(IOSpliterator spliterator) {
      this.spliterator = spliterator;
   }

   @Override
   public final void accept(Object action) {
      this.spliterator.forEachRemaining((IOConsumer)action);
   }

   @Override
   public IOConsumer andThen(IOConsumer consumer) {
      return org.apache.commons.io.function.c.a(this, consumer);
   }

   @Override
   public Consumer asConsumer() {
      return org.apache.commons.io.function.c.b(this);
   }
}
