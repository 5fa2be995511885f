/*
 * Client for creating wallet passes on top of HuaweiApi, built with Wallet.API and one shared
 * static adapter. createWalletPass starts no activity itself. It wraps either an ApiException or
 * an intent for the add-online-pass action in a Task, which ResolveTaskHelper.excuteTask can then
 * start from the activity.
 */
package com.huawei.hms.wallet;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

import com.huawei.hms.activity.ForegroundIntentBuilder;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.wallet.a.a;

import java.lang.ref.WeakReference;

import unnamed.Task;
import unnamed.TaskCompletionSource;

public class WalletPassClient extends HuaweiApi<Object> {
    private static final String logTag = "WalletPassClient";

    private static a apiAdapter = new a();

    /**
     * The activity is held weakly; if it has been collected, get returns null and the intent
     * builder receives null.
     */
    private final WeakReference<Activity> activityRef;

    public WalletPassClient(Activity activity) {
        super(activity, Wallet.API, null, apiAdapter);
        setKitSdkVersion(-1);
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Keep
    public Task<AutoResolvableForegroundIntentResult> createWalletPass(
            final CreateWalletPassRequest createWalletPassRequest) {
        Activity activity = this.activityRef.get();
        Task<AutoResolvableForegroundIntentResult> task = null;
        // When toJson yields null, the returned task carries an ApiException with status code 8
        // instead of an intent; on the other path toJson runs a second time and builds the body
        // again.
        if (createWalletPassRequest.toJson() == null) {
            HMSLog.i(logTag, "createWalletObjects setException");
            TaskCompletionSource tcsCpy = new TaskCompletionSource();
            ApiException apiException = new ApiException(new Status(8,
                    com.huawei.hms.wallet.constant.a.a.a(8)));
            tcsCpy.b(apiException);
            task = tcsCpy.a();
        }else {
            HMSLog.i(logTag, "createWalletObjects");
            // The request body is the jwt JSON from toJson, and the action names the
            // add-online-pass operation; kit SDK version -1 matches the value set in the
            // constructor.
            Intent intent = new ForegroundIntentBuilder(activity)
                    .setKitSdkVersion(-1)
                    .setRequestBody(createWalletPassRequest.toJson())
                    .setAction("com.huawei.hms.walletkit.action.ADD_ONLINE_PASS")
                    .build();

            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            AutoResolvableForegroundIntentResult tResult = new AutoResolvableForegroundIntentResult();
            tResult.a(intent);
            taskCompletionSource.c(tResult);
            task = taskCompletionSource.a();
        }

        return task;
    }

}
