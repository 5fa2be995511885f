/*
 * Turns a span click into an accessibility action, sending the stored action id to the target with
 * a bundle that holds this span's id.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {

    static final String ACCESSIBILITY_CLICKABLE_SPAN_ID = "ACCESSIBILITY_CLICKABLE_SPAN_ID";
    private final int spanId;
    private final ActionDispatcher target;
    private final int actionId;

    public AccessibilityClickableSpan(int spanId, ActionDispatcher target, int actionId) {
        this.spanId = spanId;
        this.target = target;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View widget) {
        Bundle arguments = new Bundle();
        // The id goes under the shared key so the receiver can tell which span was clicked.
        arguments.putInt(ACCESSIBILITY_CLICKABLE_SPAN_ID, this.spanId);
        this.target.performAction(this.actionId, arguments);
    }
}
