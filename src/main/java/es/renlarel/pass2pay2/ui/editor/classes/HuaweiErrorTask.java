/*
 * Error step of the Huawei save flow, run on the UI thread by HuaweiResultListener: it hides the
 * spinner, shows the error text, or "NULL" when there is none, and logs it with spaces turned into
 * underscores, so "Bad token" is logged as "error_huawei: Bad_token".
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import es.torrivex.sdk.activity.ActivityViewHelper;

import unnamed.Analytics;
import unnamed.LogCategory;

class HuaweiErrorTask implements Runnable {
    final HuaweiResultListener listener;
    final String errorMessage;

    HuaweiErrorTask(HuaweiResultListener listener, String errorMessage) {
        this.listener = listener;
        this.errorMessage = errorMessage;
    }

    public void run() {
        this.listener.activity.setLoading(false);
        ActivityViewHelper activityController = this.listener.activity.getActivityController();
        String s = this.errorMessage;
        if (s == null) {
            s = "NULL";
        }
        activityController.setMessage(s);
        Analytics analytics = this.listener.activity.getLogger();
        LogCategory logCategory = LogCategory.ERROR;
        StringBuilder stringBuilder = new StringBuilder().append("error_huawei: ");
        String str = this.errorMessage;
        // A null message is logged as "#", unlike the "NULL" shown on screen.
        if (str == null) {
            str = "#";
        }
        analytics.log(logCategory, stringBuilder.append(str.replaceAll(" ", "_")).toString(), null);
    }
}
