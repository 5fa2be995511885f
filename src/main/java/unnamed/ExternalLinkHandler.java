/*
 * Base for link entries: subclasses supply a URL for a context, a label and a dialog title, and
 * openUrl decides what to do with that URL. An http or https URL is opened through an ACTION_VIEW
 * intent in a new task. Any other non-empty string becomes the message of a cancelable dialog,
 * titled by getDialogTitle, with one accept button whose listener does nothing. A null or empty
 * URL is ignored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import es.torrivex.sdk.activity.ActivityUtils;

public abstract class ExternalLinkHandler {
	public abstract String resolveUrl(Context context);

	public abstract String getLinkLabel();

	public abstract String getDialogTitle();

	/**
	 * Opens the resolved URL in a browser, or shows it as a dialog message when it is not a web link.
	 */
	public final void openUrl(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		String url = resolveUrl(context);
		if (url != null) {
			if (url.length() == 0) {
				// Do nothing
			} else if (url.startsWith("https://") || url.startsWith("http://")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				// Context may not be an Activity, and Android refuses to start an activity from a
				// non-Activity context without FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityUtils.Companion.startActivitySafely(intent, context);
			} else {
				MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
				builder.setCancelable(true);
				builder.setTitle(getDialogTitle());
				builder.setMessage(url);
				androidx.appcompat.app.AlertDialog.Builder dialog;
				dialog = builder.setPositiveButton(R.string.app_basic_accept, new AcceptButtonListener());
				Intrinsics.checkNotNullExpressionValue(dialog, "setPositiveButton(...)");
				dialog.show();
			}
		}
	}
}
