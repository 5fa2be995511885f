/*
 * An ExecutionContext element that records one data source being updated, plus a link to the
 * element of the enclosing update. The links form a chain from the innermost update outward.
 * checkNoSelfNesting walks that chain by identity and throws if the candidate is already in it.
 * Every element reports the same Key singleton, and the remaining Element methods go to
 * DefaultImpls.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
/**
 * Tracks that the current context is already inside updateData. Used to detect (and prevent)
 * nested calls to updateData for the same instance.
 */
public final class NestedUpdateElement implements ExecutionContext.Element {

    /**
     * Shared companion; it exists mainly to hold the Key type.
     */
    public static final NestedUpdateElement.Companion COMPANION = new NestedUpdateElement.Companion(null);

    private static final String nestedUpdateMessage;

    /**
     * Null for the outermost update, which ends the chain walk.
     */
    private final NestedUpdateElement parent;

    /**
     * Never null, since the constructor checks it.
     */
    private final DataSourceImpl<?> instance;

    static {
        nestedUpdateMessage = "Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.";
    }

    public NestedUpdateElement(NestedUpdateElement parent, DataSourceImpl<?> instance) {
        NullChecks.checkNotNullParameter(instance, "instance");
        this.parent = parent;
        this.instance = instance;
    }

    @Override
    public <E extends ExecutionContext.Element> E get(ExecutionContext.Key<E> key) {
        return ExecutionContext.Element.DefaultImpls.get(this, key);
    }

    public final void checkNoSelfNesting(DataSource<?> candidate) {
        NullChecks.checkNotNullParameter(candidate, "candidate");
        // Compares by reference, not equals, so only the same object counts as nesting.
        if (instance == candidate) {
            throw new IllegalStateException(nestedUpdateMessage.toString());
        }
        NestedUpdateElement parent = this.parent;
        if (parent != null) {
            // Recursion depth equals nesting depth: for a chain C to B to A, checking A tests C,
            // then B, then throws at A.
            parent.checkNoSelfNesting(candidate);
        }
    }

    @Override
    public ExecutionContext.Key<?> getKey() {
        // All instances share this key, so they occupy one key slot in a context.
        return NestedUpdateElement.Companion.Key.INSTANCE;
    }

    @Override
    public ExecutionContext minusKey(ExecutionContext.Key<?> key) {
        return ExecutionContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return ExecutionContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public <R> R fold(R initial, BinaryOperation<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
        return ExecutionContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    public static final class Companion {

        /**
         * The marker argument is ignored; this only calls the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public static final class Key implements ExecutionContext.Key<NestedUpdateElement> {

            public static final Key INSTANCE = new Key();

            private Key() {
            }
        }
    }
}
