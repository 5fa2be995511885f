/*
 * Builds a loyalty card from a Form2: program name, issuer, logo, an optional points balance and
 * the shared inherited sections. The constructor sets status to OK only after every step; any
 * throwable is logged and keeps ERROR. createSaveUrl wraps the attributes in a loyalty/others card
 * and requests a save URL, resetting status to ERROR when none results.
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
import unnamed.WalletPassSaver;

public class SamsungLoyalty extends SamsungWalletPass {

    ResultCode status = ResultCode.ERROR;

    JSONObject attributes;

    public SamsungLoyalty(Form2 form2, Context context) {
        try {
            attributes = new JSONObject();

            attributes.put("title", form2.getProgramName());

            // One logo URL fills both the normal and dark logo entries.
            attributes.put("logoImage", form2.getLogo().getImageUrl());
            attributes.put("logoImage.darkUrl", form2.getLogo().getImageUrl());
            attributes.put("providerName", form2.getIssuerName());

            // Balance is written only when WalletPassSaver.hasLoyaltyPoints accepts the points
            // object.
            if (WalletPassSaver.hasLoyaltyPoints(form2.getLoyaltyPoints())) {
                // Value and label are joined with no separator, e.g. balance 120 and label pts
                // give 120pts.
                attributes.put("balance", form2.getLoyaltyPoints().getBalance().getString() + form2.getLoyaltyPoints().getLabel());
            }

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
                // createdAt and updatedAt carry the same millisecond timestamp as a string, and
                // language is the default locale's three-letter ISO code.
                data_item.put("refId", createRefId(attributes.toString()));
                data_item.put("createdAt", String.valueOf(time));
                data_item.put("updatedAt", String.valueOf(time));
                data_item.put("language", Locale.getDefault().getISO3Language());
                data_item.put("attributes", attributes);
                data.put(data_item);

                JSONObject card = new JSONObject();
                card.put("type", "loyalty");
                card.put("subType", "others");
                card.put("data", data);
                JSONObject cards = new JSONObject();
                cards.put("card", card);
                return requestSaveUrl("YOUR_LOYALTY_CARD_ID", cards.toString(), context);
            }
        } catch (Throwable th) {
            ApplicationBase.getCrashLogger(context).logWithThrowable(LogCategory.ERROR, null, th);
        }

        // Reached for a non-OK status or after a logged throwable; getResultCode then reports
        // ERROR.
        status = ResultCode.ERROR;
        return null;
    }

    @Override
    public ResultCode getResultCode() {
        return status;
    }
}
