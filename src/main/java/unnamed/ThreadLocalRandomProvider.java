/*
 * Supplies the calling thread's ThreadLocalRandom as the Random source.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProviderBase {
  @Override
  public Random getRandom() {
    return ThreadLocalRandom.current();
  }
}
