package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

// Consumes every key event so the dialog cannot be closed with the keys.
public final class BlockingKeyListener implements DialogInterface.OnKeyListener
{
    /**
     * Package-private, so only this package can create one.
     */
    BlockingKeyListener() {
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        return true;
    }
}
