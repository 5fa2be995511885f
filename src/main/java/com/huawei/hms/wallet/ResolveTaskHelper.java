/*
 * Turns a finished wallet task into an activity result. excuteTask hands a ResolutionListener to
 * the task. When the task completes, the listener starts the intent of an
 * AutoResolvableForegroundIntentResult under the given request code and reports every other
 * outcome to the activity as RESULT_FAIL for that code. WalletPassClient.createWalletPass produces
 * tasks of this result type.
 */
package com.huawei.hms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.annotation.Keep;

import com.huawei.hms.support.log.HMSLog;

import java.lang.ref.WeakReference;

import unnamed.OnCompleteListener;
import unnamed.Task;

public class ResolveTaskHelper {
    private static final String logTag = "ResolveTaskHelper";
    @Keep
    public static final int RESULT_FAIL = 1;

    @Keep
    public static <TResult extends IResolvableTaskResult> void excuteTask(
            Task<TResult> resolvableTask, Activity activity, int requestCode) {
        resolvableTask.a(new ResolutionListener<TResult>(activity, requestCode));
    }

    static class ResolutionListener<TResult extends IResolvableTaskResult>
            implements OnCompleteListener<TResult> {

        /**
         * The activity is held weakly, so a pending task does not keep a closed activity in
         * memory; once the activity is collected, get in onComplete returns null.
         */
        private final WeakReference<Activity> activityRef;
        private final int requestCode;

        private ResolutionListener(final Activity activity, final int requestCode) {
            this.activityRef = new WeakReference<Activity>(activity);
            this.requestCode = requestCode;
        }

        private boolean isActivityValid(final Activity activity) {
            boolean flag = false;
            // For a null or finishing activity, onComplete returns without starting anything or
            // sending a result.
            if (activity != null && !activity.isFinishing()){
                flag = true;
            } else {
                HMSLog.e(logTag, "Activity is null");
            }
            return flag;
        }

        @Override
        public final void onComplete(final Task<TResult> task) {
            HMSLog.i(logTag, "On task complete.");
            Activity activity = activityRef.get();
            if(!isActivityValid(activity)) {
                return;
            }
            // This empty intent is only used for the fail result; no extras are attached.
            Intent intent = new Intent();
            if(task.c()){
                final IResolvableTaskResult tResult = task.b();
                if(tResult != null){
                    // Only this result type starts an activity. When no activity is found for
                    // it, RESULT_FAIL is sent below.
                    if(tResult instanceof AutoResolvableForegroundIntentResult){
                        try{
                            activity.startActivityForResult(((AutoResolvableForegroundIntentResult) tResult).a(), requestCode);
                            // Returning here skips the fail result, so the activity's
                            // onActivityResult later sees whatever the started activity reports.
                            return;
                        }catch (ActivityNotFoundException e){
                            HMSLog.e(logTag, "activity.startActivityForResult:activity is not found");
                        }
                    }
                }else{
                    HMSLog.e(logTag, "tResult is null");
                }
            }
            // createPendingResult delivers to this activity's onActivityResult with the same
            // request code, and FLAG_ONE_SHOT lets it be sent once; with requestCode 7,
            // send(RESULT_FAIL) gives the activity requestCode 7, resultCode 1 and the empty
            // intent.
            PendingIntent pendingIntent = activity
                    .createPendingResult(requestCode,
                            intent, PendingIntent.FLAG_ONE_SHOT);
            if(pendingIntent != null){
                try {
                    pendingIntent.send(RESULT_FAIL);
                } catch (PendingIntent.CanceledException exception) {
                    HMSLog.e(logTag, "CanceledException");
                }
            }
        }
    }
}
