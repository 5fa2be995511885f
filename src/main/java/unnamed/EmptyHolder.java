/*
 * Exposes two constants: HOLDER, the only Holder instance, and EMPTY, an instance of a private
 * implementation that adds no behavior.
 */
package unnamed;

public interface EmptyHolder {
    Holder HOLDER = Holder.INSTANCE;
    EmptyHolder EMPTY = new Holder.EmptyImpl();

    final class Holder {
        static final EmptyHolder.Holder INSTANCE = new EmptyHolder.Holder();

        private Holder() {
        }

        private static final class EmptyImpl implements EmptyHolder {
            public EmptyImpl() {
            }
        }
    }
}
