/*
 * Singleton scope whose context is always the shared empty execution context instance.
 */
package unnamed;

public final class EmptyScope implements ExecutionScope {

    public static final EmptyScope INSTANCE = new EmptyScope();

    private EmptyScope() {}

    @Override
    public ExecutionContext getContext() {
        return EmptyExecutionContext.INSTANCE;
    }
}
