/*
 * Builds a gift card from a Form2, keyed to the issuer name with a logo and the shared inherited
 * sections, and turns it into a save URL request. Status becomes OK only when the constructor
 * completes; a throwable is logged and leaves ERROR. createSaveUrl packs the attributes into a
 * giftcard/others card and falls back to ERROR and null when it cannot return a URL.
 */
package com.samsung.styles;

import android.content.Context;

import com.samsung.custom.SamsungWalletPass;

import es.torrivex.api.application.ApplicationBase;
import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.LogCategory;
import unnamed.ResultCode;
import unnamed.StringUtils;
import unnamed.WalletPassSaver;

public class SamsungGiftCard extends SamsungWalletPass {

    ResultCode status = ResultCode.ERROR;

    JSONObject attributes;

    public SamsungGiftCard(Form2 form2, Context context) {
        try {
            attributes = new JSONObject();

            attributes.put("title", form2.getIssuerName());
            // A new random eventId is drawn on each construction, so two passes built from the
            // same form carry different eventId values.
            attributes.put("eventId", StringUtils.randomString());
            // Program logo when hasImage accepts it, else the title image; the same choice is made
            // again for the dark variant.
            attributes.put("logoImage", WalletPassSaver.hasImage(form2.getProgramLogo())
                    ? form2.getProgramLogo().getImageUrl()
                    : form2.getTitleImage().getImageUrl());
            attributes.put("logoImage.darkUrl", WalletPassSaver.hasImage(form2.getProgramLogo())
                    ? form2.getProgramLogo().getImageUrl()
                    : form2.getTitleImage().getImageUrl());
            attributes.put("providerName", form2.getIssuerName());
            // The cast selects put(String, Object); with org.json a null value removes the key, so
            // no user attribute is sent.
            attributes.put("user", (Object) null);
            attributes.put("noticeDesc", "<ul><li>Gift Card</li></ul>");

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
                // refId is computed from the attributes as serialized at this moment, including
                // the random eventId.
                data_item.put("refId", createRefId(attributes.toString()));
                data_item.put("createdAt", String.valueOf(time));
                data_item.put("updatedAt", String.valueOf(time));
                data_item.put("language", Locale.getDefault().getISO3Language());
                data_item.put("attributes", attributes);
                data.put(data_item);

                JSONObject card = new JSONObject();
                card.put("type", "giftcard");
                card.put("subType", "others");
                card.put("data", data);
                JSONObject cards = new JSONObject();
                cards.put("card", card);
                return requestSaveUrl("YOUR_GIFT_CARD_CARD_ID", cards.toString(), context);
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
