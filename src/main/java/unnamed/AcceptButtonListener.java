/*
 * Click listener for a dialog button that takes no action of its own when clicked.
 */
package unnamed;

import android.content.DialogInterface;

public final class AcceptButtonListener implements DialogInterface.OnClickListener {
	AcceptButtonListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Does nothing
	}
}
