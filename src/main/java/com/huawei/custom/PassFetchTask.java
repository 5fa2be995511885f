/*
 * Loads PassData from the activity's request data on a worker thread, then posts PassResultTask on
 * success, or PassErrorTask on any exception, to the UI thread.
 */
package com.huawei.custom;

import unnamed.PassData;

class PassFetchTask implements Runnable {

    final ActividadHuawei activity;

    PassFetchTask(ActividadHuawei a) {
        this.activity = a;
    }

    @Override
    public void run() {
        try {
            PassData pass = new PassData();
            pass.load(activity.getRequestData(), activity.getContext());
            activity.runOnUiThread(new PassResultTask(this, pass));
        } catch (Exception e) {
            activity.runOnUiThread(new PassErrorTask(this));
        }
    }
}
