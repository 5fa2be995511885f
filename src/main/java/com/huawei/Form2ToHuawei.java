package com.huawei;

import android.content.Context;

import com.huawei.custom.HuaweiWallet;
import com.huawei.styles2.HuaweiEvent;
import com.huawei.styles2.HuaweiFlight;
import com.huawei.styles2.HuaweiGift;
import com.huawei.styles2.HuaweiLoyalty;
import com.huawei.styles2.HuaweiOffer;
import com.huawei.styles2.HuaweiTransit;

import es.renlarel.pass2pay2.form2.json.Form2;

import unnamed.ResultCode;
import unnamed.SaveUrlSource;

/**
 * Saves a form to Huawei Wallet on a background thread, as Form2ToSamsung does for Samsung.
 */
public class Form2ToHuawei {

    public interface OnFormResult {
        void onSuccess(SaveUrlSource resultSaveUrl);

        void onError(String message);
    }

    public static void createPassAsync(Context context, Form2 form, OnFormResult callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HuaweiWallet pass;
                if (form.isEventTicket()) {
                    pass = new HuaweiEvent(form);
                } else if (form.isFlight()) {
                    pass = new HuaweiFlight(form);
                } else if (form.isOffer()) {
                    pass = new HuaweiOffer(form);
                } else if (form.isLoyalty()) {
                    pass = new HuaweiLoyalty(form);
                } else if (form.isTransit()) {
                    pass = new HuaweiTransit(form);
                } else if (form.isGiftCard()) {
                    pass = new HuaweiGift(form);
                } else {
                    // Huawei Wallet has no generic pass style.
                    callback.onError("Huawei Wallet: no pass style for " + form.getPass2pay_type());
                    return;
                }
                pass.save();
                if (pass.getStatus() == ResultCode.OK) {
                    callback.onSuccess(pass);
                } else {
                    callback.onError(pass.getErrorMessage());
                }
            }
        }).start();
    }
}
