/*
 * Gathers coroutine builder entry points as thin static forwards: async, launch and withContext go
 * to AsyncBuilders, and runBlocking goes to BlockingBuilders. Each passes its arguments through
 * unchanged and returns the delegate's result. The Default variants also take an int mask and an
 * extra Object, which go untouched to the matching Default method of the delegate.
 */
package unnamed;

public final class CoroutineBuilders {

    public static Deferred asyncDefault(CoroutineScope scope, ExecutionContext executionContext, CoroutineStart coroutineStart, BiCallable biCallable, int mask, Object obj) {
        return AsyncBuilders.asyncDefault(scope, executionContext, coroutineStart, biCallable, mask, obj);
    }

    public static final <T> Deferred<T> async(CoroutineScope sc, ExecutionContext context, CoroutineStart start, BiCallable<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        return AsyncBuilders.async(sc, context, start, block);
    }

    /**
     * Returns Object rather than T because the value comes straight from
     * AsyncBuilders.withContext, which also receives the caller's Continuation.
     */
    public static final <T> Object withContext(ExecutionContext executionContext, BiCallable<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> biCallable, Continuation<? super T> continuation) {
        return AsyncBuilders.withContext(executionContext, biCallable, continuation);
    }

    public static Object runBlockingDefault(ExecutionContext executionContext, BiCallable biCallable, int mask, Object obj) {
        return BlockingBuilders.runBlockingDefault(executionContext, biCallable, mask, obj);
    }

    /**
     * Returns a Job rather than a Deferred, and the block is typed to produce Unit, so no result
     * value comes back through the return type.
     */
    public static final Job launch(CoroutineScope scope, ExecutionContext executionContext, CoroutineStart coroutineStart, BiCallable<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> biCallable) {
        return AsyncBuilders.launch(scope, executionContext, coroutineStart, biCallable);
    }

    public static Job launchDefault(CoroutineScope scope, ExecutionContext executionContext, CoroutineStart coroutineStart, BiCallable biCallable, int mask, Object obj) {
        return AsyncBuilders.launchDefault(scope, executionContext, coroutineStart, biCallable, mask, obj);
    }

    /**
     * Unlike withContext, this takes no Continuation and returns T directly from
     * BlockingBuilders.runBlocking.
     */
    public static final <T> T runBlocking(ExecutionContext executionContext, BiCallable<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        return BlockingBuilders.runBlocking(executionContext, block);
    }
}
