/*
 * Keeps the factory passed in at construction and always reports itself enabled; the nested
 * factory interface declares no methods.
 */
package unnamed;

public final class SocketAdapterSelector implements SocketAdapterCandidate {
    private final SocketAdapterFactory socketAdapterFactory;

    public SocketAdapterSelector(SocketAdapterFactory socketAdapterFactory) {
        this.socketAdapterFactory = socketAdapterFactory;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
    public static interface SocketAdapterFactory {

    }
}
