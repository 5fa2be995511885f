/*
 * Turns a Form2 into a Samsung Wallet pass on a new thread and reports the outcome through an
 * OnFormResult callback. The form's kind checks pick one pass class, and that class builds its
 * content from the form in its constructor. The code then calls build, getResultCode and
 * createSaveUrl on that same object, in that order. Both callback methods run on the worker
 * thread, not on the caller's thread.
 */
package com.samsung;

import android.content.Context;

import com.samsung.custom.SamsungWalletPass;
import com.samsung.styles.SamsungCoupon;
import com.samsung.styles.SamsungFlight;
import com.samsung.styles.SamsungGeneric;
import com.samsung.styles.SamsungGiftCard;
import com.samsung.styles.SamsungLoyalty;
import com.samsung.styles.SamsungTicketEvent;
import com.samsung.styles.SamsungTransit;

import es.renlarel.pass2pay2.form2.json.Form2;

import unnamed.ResultCode;
import unnamed.SaveUrlSource;

public class Form2ToSamsung {

    public interface OnFormResult {
        void onSuccess(SaveUrlSource resultSaveUrl);

        void onError(String message);
    }

    public static void createPassAsync(Context context, Form2 form, OnFormResult callback) {
        // Use a background thread to create and save the pass
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A throwable from building the pass is reported through onError; one thrown by a
                // callback is dropped, and no further callback follows it.
                boolean called = false;
                try {
                    SamsungWalletPass pass;
                    // The checks run in this order and the first true one wins, so a form that
                    // reports more than one kind becomes the earliest match.
                    if (form.isEventTicket()) {
                        pass = new SamsungTicketEvent(form, context);
                    } else if (form.isFlight()) {
                        pass = new SamsungFlight(form, context);
                    } else if (form.isOffer()) {
                        pass = new SamsungCoupon(form, context);
                    } else if (form.isLoyalty()) {
                        pass = new SamsungLoyalty(form, context);
                    } else if (form.isTransit()) {
                        pass = new SamsungTransit(form, context);
                    } else if (form.isGiftCard()) {
                        pass = new SamsungGiftCard(form, context);
                    } else if (form.isGeneric()) {
                        pass = new SamsungGeneric(form, context);
                    } else {
                        // A form of none of these kinds ends the thread without calling either
                        // callback method.
                        return;
                    }

                    pass.build(context);

                    // Success needs both an OK result code after build and a non-null save URL;
                    // the pass object, not the URL string, is what onSuccess receives.
                    if (pass.getResultCode() == ResultCode.OK) {
                        String resultSaveUrl = pass.createSaveUrl(context);

                        if (resultSaveUrl != null) {
                            called = true;
                            callback.onSuccess(pass);
                            return;
                        }
                    }

                    // Reached when the result code is not OK or no URL came back; in the latter
                    // case createSaveUrl has already set the pass status to ERROR.
                    called = true;
                    callback.onError(pass.getErrorMessage());
                } catch (Throwable e) {
                    if (!called) {
                        callback.onError(e.toString());
                    }
                }
            }
        }).start();
    }
}
