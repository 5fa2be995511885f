/*
 * A flow whose collect runs a stored two-argument block with the collector and continuation. It
 * passes the suspension marker through and otherwise reports completion as UnitValue.
 */
package unnamed;

final class BlockFlow<T> extends BaseFlow<T> {
   private final BinaryFunction<ValueCollector<? super T>, SuspendContinuation<? super UnitValue>, Object> block;

   public BlockFlow(BinaryFunction<? super ValueCollector<? super T>, ? super SuspendContinuation<? super UnitValue>, ? extends Object> block) {
      // The unchecked cast only drops the wildcard bounds, so that invoke can take the exact
      // collector and continuation types.
      this.block = (BinaryFunction<ValueCollector<? super T>, SuspendContinuation<? super UnitValue>, Object>)block;
   }

   @Override
   public Object collect(ValueCollector<? super T> collector, SuspendContinuation<? super UnitValue> continuation) {
      Object result = this.block.invoke(collector, continuation);
      // Any result other than the suspended marker, null included, becomes UnitValue.INSTANCE.
      return result == CoroutineIntrinsics.suspendedMarker() ? result : UnitValue.INSTANCE;
   }
}
