package unnamed;

/**
 * A source of data of type T that can be read as a flow and updated.
 *
 * @param <T> The type of the data.
 */
public interface DataSource2<T> {

    /**
     * A flow with the data.
     */
    DataFlow<T> getData();

    /**
     * Updates the data with the given transform; the second argument is the caller's continuation.
     */
    Object updateData(SuspendTransform<? super T, ? super CoroutineContinuation<? super T>, ? extends Object> transform, CoroutineContinuation<? super T> continuation);

}
