/*
 * Holds one agreed result per cell. The first computed value to win a compare-and-set from
 * UNDECIDED becomes the consensus, and later callers reuse it. complete runs on every resolve with
 * the agreed result.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusCell<T> extends ValueBase {
  private static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER =
      AtomicReferenceFieldUpdater.newUpdater(ConsensusCell.class, Object.class, "_consensus");
  private volatile Object _consensus = Consensus.UNDECIDED;

  private final Object decideConsensus(Object arg) {
    Object cur = CONSENSUS_UPDATER.get(this);
    if (cur != Consensus.UNDECIDED) return cur;
    // Succeeds only while still UNDECIDED; a caller that loses the race returns the winner's value
    // instead of its own.
    boolean newCur = CONSENSUS_UPDATER.compareAndSet(this, Consensus.UNDECIDED, arg);
    if (newCur) {
      return arg;
    }
    Object winner = CONSENSUS_UPDATER.get(this);
    return winner;
  }

  public abstract Object compute(T arg);

  public abstract void complete(T arg, Object consensusResult);

  @Override
  public final Object resolve(Object moduloResult) {
    Object arg = moduloResult;
    Object cachedConsensus = CONSENSUS_UPDATER.get(this);
    Object finalResult;
    // Racing threads may each run compute, but only one result is kept.
    if (cachedConsensus == Consensus.UNDECIDED) {
      finalResult = decideConsensus(compute((T)arg));
    } else {
      finalResult = cachedConsensus;
    }

    complete((T)arg, finalResult);

    return finalResult;
  }
}
