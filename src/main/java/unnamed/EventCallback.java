/*
 * Callback with one method that receives the source of the event.
 */
package unnamed;

public interface EventCallback extends Callback {
    void onEvent(EventSource source);
}
