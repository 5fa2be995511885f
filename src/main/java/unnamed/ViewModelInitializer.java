/*
 * Pairs a view-model class with the function that builds an instance from CreationExtras. Both are
 * checked for null at construction and exposed through getters.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class ViewModelInitializer<T extends androidx.lifecycle.q> {
    private final Class<T> viewModelClass;
    private final Function1<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> clazz, Function1<? super CreationExtras, ? extends T> initializer) {
        Intrinsics.checkNotNull(clazz, "clazz");
        Intrinsics.checkNotNull(initializer, "initializer");
        this.viewModelClass = clazz;
        // The cast narrows the wildcard type so getInitializer can return a plain
        // Function1<CreationExtras, T>.
        this.initializer = (Function1<CreationExtras, T>) initializer;
    }

    public final Class<T> getViewModelClass() {
        return this.viewModelClass;
    }

    public final Function1<CreationExtras, T> getInitializer() {
        return this.initializer;
    }
}
