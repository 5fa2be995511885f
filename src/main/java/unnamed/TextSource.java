/*
 * Holds either a string resource id or a literal text, and turns it into a string once a context
 * is at hand.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * A text given as a string resource or as plain text.
 */
public final class TextSource {
    private final int resId;
    private final String text;

    public TextSource(int resId) {
        this.resId = resId;
        this.text = null;
    }

    public TextSource(String text) {
        this.resId = 0;
        this.text = text;
    }

    public final String resolve(Context context) {
        // A non-null literal text wins over the resource id.
        return text != null ? text : context.getString(resId);
    }

    public final void applyTo(TextView view) {
        view.setText(resolve(view.getContext()));
    }
}
