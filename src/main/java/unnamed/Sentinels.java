/*
 * Holds two distinct SymbolToken markers created once at class load, so every caller of the
 * getters receives the same two instances.
 */
package unnamed;

public final class Sentinels {
    private static final SymbolToken REMOVED_TASK;
    private static final SymbolToken CLOSED_EMPTY;

    public static final SymbolToken getClosedEmpty() {
        return CLOSED_EMPTY;
    }

    public static final SymbolToken getRemovedTask() {
        return REMOVED_TASK;
    }

    static {
        REMOVED_TASK = new SymbolToken("REMOVED_TASK");
        CLOSED_EMPTY = new SymbolToken("CLOSED_EMPTY");
    }
}
