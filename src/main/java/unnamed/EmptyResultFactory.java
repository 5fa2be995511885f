/*
 * Creates an EventPass whose results holder is set to a new, empty ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public class EmptyResultFactory {
    public static EventPass create() {
        EventPass eventPass = new EventPass();
        eventPass.results.set(new ArrayList<>());
        return eventPass;
    }
}
