/*
 * Builds the attribute set for a coupon card from a Form2 and wraps it in the card request that
 * yields a save URL. The constructor fills attributes and sets status to OK only when every step
 * finishes; any throwable is logged and leaves status at ERROR. createSaveUrl reads both fields
 * and resets status to ERROR whenever it returns null.
 */
package com.samsung.styles;

import android.content.Context;

import com.samsung.custom.SamsungWalletPass;
import com.samsung.utils.SamsungDate;

import es.torrivex.api.application.ApplicationBase;
import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.LogCategory;
import unnamed.ResultCode;
import unnamed.WalletPassSaver;

public class SamsungCoupon extends SamsungWalletPass {

    /**
     * Starts as ERROR so a constructor that throws partway reports failure through getResultCode.
     */
    ResultCode status = ResultCode.ERROR;

    JSONObject attributes;

    public SamsungCoupon(Form2 form2, Context context) {
        try {
            SamsungDate now = SamsungDate.fromDate(new Date());

            attributes = new JSONObject();

            attributes.put("title", form2.getTitle());
            // Uses the hero image when WalletPassSaver.hasImage accepts it, otherwise the title
            // image.
            attributes.put("mainImg", WalletPassSaver.hasImage(form2.getHeroImage())
                ? form2.getHeroImage().getImageUrl()
                : form2.getTitleImage().getImageUrl());

            attributes.put("brandName", form2.getProvider());
            // Expires 20 years from now
            attributes.put("expiry", System.currentTimeMillis() + 631152000000L);
            // Expiry uses the system clock directly, while the issue date comes from the
            // SamsungDate taken at the start of the constructor.
            attributes.put("issueDate", now.getMillis());

            attributes.put("editableYn", "N");
            attributes.put("deletableYn", "N");
            attributes.put("displayRedeemButtonYn", "N");
            attributes.put("notificationYn", "N");

            // Inherited helpers add their sections to this same attributes object; a throw from
            // any of them skips the OK assignment below.
            addBarcodes(attributes, form2);
            addLocations(attributes, form2);
            addNotifications(attributes, form2);
            addLinks(attributes, form2);
            addExtras(attributes, form2);

            status = ResultCode.OK;

        } catch (Throwable th) {
            ApplicationBase.getCrashLogger(context).logWithThrowable(LogCategory.ERROR, null, th);
        }
    }

    @Override
    public String createSaveUrl(Context context) {
        try {
            if (status == ResultCode.OK) {
                long time = System.currentTimeMillis();
                JSONArray data = new JSONArray();
                JSONObject data_item = new JSONObject();
                // The reference id is derived from the serialized attributes; createdAt and
                // updatedAt share one timestamp, and language is the default locale's three-letter
                // code, e.g. eng for English.
                data_item.put("refId", createRefId(attributes.toString()));
                data_item.put("createdAt", String.valueOf(time));
                data_item.put("updatedAt", String.valueOf(time));
                data_item.put("language", Locale.getDefault().getISO3Language());
                data_item.put("attributes", attributes);
                data.put(data_item);

                JSONObject card = new JSONObject();
                card.put("type", "coupon");
                card.put("subType", "others");
                card.put("data", data);
                JSONObject cards = new JSONObject();
                cards.put("card", card);
                return requestSaveUrl("YOUR_COUPON_CARD_ID", cards.toString(), context);
            }
        } catch (Throwable th) {
            ApplicationBase.getCrashLogger(context).logWithThrowable(LogCategory.ERROR, null, th);
        }

        status = ResultCode.ERROR;
        return null;
    }

    @Override
    public ResultCode getResultCode() {
        return status;
    }
}
