/*
 * Click handler that opens a VIEW intent in a new task. It uses the configured url, or the app's
 * own Play Store details page built from the package name when that url is null or empty. Any
 * failure, including a failure to start the intent, is swallowed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import es.torrivex.sdk.activity.ActivityUtils;

public final class PlayStoreClickListener implements View.OnClickListener {
   final Activity activity;
   final String url;

   PlayStoreClickListener(Activity activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   @Override
   public void onClick(View view) {
      try {
         String storeUrl = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
         CharSequence customUrl = this.url;
         // For example, a url of "" falls back to the store page, while any non-empty url is used
         // exactly as given, without validation.
         String target = customUrl != null && customUrl.length() != 0 ? this.url : storeUrl;
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(target));
         // NEW_TASK is set before the intent is handed to ActivityUtils.startActivitySafely.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         ActivityUtils.Companion.startActivitySafely(intent, this.activity);
      } catch (Throwable e) {
      }
   }
}
