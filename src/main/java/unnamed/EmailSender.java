/*
 * A singleton that opens the user's mail app with recipients, subject and body filled in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import es.torrivex.sdk.activity.ActivityUtils;

/**
 * Hands a mail to the user's mail app.
 */
public final class EmailSender {
    public static final EmailSender INSTANCE = new EmailSender();

    private EmailSender() {
    }

    public final void send(String[] to, String subject, String body, Context context) {
        // SENDTO with a bare mailto: URI offers only mail apps; the recipients come from
        // EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // Lets a context that is not an activity start the mail app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.Companion.startActivitySafely(intent, context);
    }
}
