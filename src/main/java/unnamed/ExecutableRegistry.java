package unnamed;

/**
 * Holds the config of the analytics tracker built last.
 */
public final class ExecutableRegistry {
    public static final ExecutableRegistry INSTANCE = new ExecutableRegistry();

    private SecondaryConfig current;

    private ExecutableRegistry() {
    }

    public final void register(SecondaryConfig config) {
        this.current = config;
    }
}
