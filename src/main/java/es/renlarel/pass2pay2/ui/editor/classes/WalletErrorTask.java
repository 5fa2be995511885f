/*
 * Error step of the wallet save flow, run on the UI thread by WalletResultListener. It logs the
 * error and its cause, each with the pass type and spaces turned into underscores, hides the
 * spinner, and shows the error text or the algo_ha_salido_mal string when there is none. When the
 * creator names a field through a non-zero view id, it then scrolls the editor to that field.
 */
package es.renlarel.pass2pay2.ui.editor.classes;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import color.dev.com.tangerine.R;

import unnamed.Analytics;
import unnamed.LogCategory;

class WalletErrorTask implements Runnable {
    final WalletResultListener listener;
    final String errorMessage;
    final String causeMessage;
    final int anchorViewId;

    WalletErrorTask(WalletResultListener listener, String errorMessage, String causeMessage, int anchorViewId) {
        this.listener = listener;
        this.errorMessage = errorMessage;
        this.causeMessage = causeMessage;
        this.anchorViewId = anchorViewId;
    }

    public void run() {
        // Logging sits in its own catch, so a failure there, such as a form with no type, still
        // lets the spinner, the message and the scroll below run.
        try {
            Analytics analytics = listener.activity.getLogger();
            LogCategory logCategory = LogCategory.ERROR;
            // Both lines carry a fixed prefix, then the pass type and the text; an "event" pass
            // with message "Missing field" ends in "=>event=>Missing_field", and a null message or
            // cause is logged as "Indeterminate".
            StringBuilder stringBuilder = new StringBuilder()
                    .append("wallet_error: 25.08.14=>")
                    .append(listener.activity.getForm().getPass2pay_type()).append("=>");
            String str = errorMessage;
            if (str == null) {
                str = "Indeterminate";
            }
            analytics.log(logCategory, stringBuilder.append(str.replaceAll(" ", "_")).toString(), null);

            Analytics analytics2 = listener.activity.getLogger();
            StringBuilder stringBuilder2 = new StringBuilder()
                    .append("wallet_cause: 25.08.14=>")
                    .append(listener.activity.getForm().getPass2pay_type()).append("=>");
            String str2 = causeMessage;
            if (str2 == null) {
                str2 = "Indeterminate";
            }
            analytics2.log(logCategory, stringBuilder2.append(str2.replaceAll(" ", "_")).toString(), null);
        } catch (Exception exception) {
        }

        listener.activity.setLoading(false);
        if (errorMessage != null) {
            listener.activity.getActivityController().setMessage(errorMessage);
        } else {
            listener.activity.getActivityController().setMessage(listener.activity.getActivity().getResources()
                    .getString(R.string.algo_ha_salido_mal));
        }

        try {
            // 0 means no field to show; an id that finds no view is skipped too.
            if (anchorViewId != 0) {
                View view = listener.activity.findViewById(anchorViewId);
                if (view != null) {
                    listener.activity.scrollToView((NestedScrollView) listener.activity.findViewById(R.id.scroll_view), view);
                }
            }
        } catch (Throwable t) {
        }
    }
}
