/*
 * Paired add and remove calls for consumers of MultiWindowModeInfo updates.
 */
package unnamed;

public interface MultiWindowModeListeners {
    void addOnMultiWindowModeChangedListener(ValueConsumer<MultiWindowModeInfo> callable);

    void removeOnMultiWindowModeChangedListener(ValueConsumer<MultiWindowModeInfo> callable);
}
