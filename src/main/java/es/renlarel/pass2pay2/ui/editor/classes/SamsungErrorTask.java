/*
 * Error step of the Samsung save flow, run on the UI thread by SamsungResultListener: it hides the
 * spinner, shows the error text, or "NULL" when there is none, and logs it with spaces turned into
 * underscores, so "Bad card" is logged as "error_samsung: Bad_card".
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import es.torrivex.sdk.activity.ActivityViewHelper;

import unnamed.Analytics;
import unnamed.LogCategory;

class SamsungErrorTask implements Runnable {
    final SamsungResultListener listener;
    final String errorMessage;

    SamsungErrorTask(SamsungResultListener listener, String errorMessage) {
        this.listener = listener;
        this.errorMessage = errorMessage;
    }

    public void run() {
        this.listener.activity.setLoading(false);
        ActivityViewHelper activityController = this.listener.activity.getActivityController();
        String str = this.errorMessage;
        if (str == null) {
            str = "NULL";
        }
        activityController.setMessage(str);
        Analytics analytics = this.listener.activity.getLogger();
        LogCategory logCategory = LogCategory.ERROR;
        StringBuilder stringBuilder = new StringBuilder().append("error_samsung: ");
        String str2 = this.errorMessage;
        // A null message is logged as "#", unlike the "NULL" shown on screen.
        if (str2 == null) {
            str2 = "#";
        }
        analytics.log(logCategory, stringBuilder.append(str2.replaceAll(" ", "_")).toString(), null);
    }
}
