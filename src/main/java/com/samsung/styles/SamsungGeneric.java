/*
 * Builds a generic card from a Form2 with title, header, a start date of now and the title image,
 * plus the shared inherited sections. The constructor records OK only after all attributes are set
 * and logs any throwable otherwise. createSaveUrl then wraps the attributes in a generic/others
 * card and requests a save URL, setting status to ERROR when none results.
 */
package com.samsung.styles;

import android.content.Context;

import com.samsung.custom.SamsungWalletPass;
import com.samsung.utils.SamsungDate;

import es.torrivex.api.application.ApplicationBase;
import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.LogCategory;
import unnamed.ResultCode;

public class SamsungGeneric extends SamsungWalletPass {

    ResultCode status = ResultCode.ERROR;

    JSONObject attributes;

    public SamsungGeneric(Form2 form2, Context context) {
        try {
            SamsungDate now = SamsungDate.now();

            attributes = new JSONObject();

            attributes.put("title", form2.getTitle());
            attributes.put("subtitle", form2.getHeader());
            attributes.put("providerName", "Pass2Pay");
            // The start date is the moment the pass is constructed, not a date taken from the
            // form.
            attributes.put("startDate", now.getMillis());
            // Only the first five characters of the offset are kept; an offset shorter than that
            // throws, which leaves status at ERROR.
            attributes.put("startDate.utcOffset", now.getUtcOffset().substring(0,5));
            // The title image is used directly, with no hasImage check.
            attributes.put("mainImg", form2.getTitleImage().getImageUrl());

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
                // createdAt and updatedAt share one timestamp string, and refId is derived from
                // the serialized attributes.
                data_item.put("refId", createRefId(attributes.toString()));
                data_item.put("createdAt", String.valueOf(time));
                data_item.put("updatedAt", String.valueOf(time));
                data_item.put("language", Locale.getDefault().getISO3Language());
                data_item.put("attributes", attributes);
                data.put(data_item);

                JSONObject card = new JSONObject();
                card.put("type", "generic");
                card.put("subType", "others");
                card.put("data", data);
                JSONObject cards = new JSONObject();
                cards.put("card", card);
                return requestSaveUrl("YOUR_GENERIC_CARD_ID", cards.toString(), context);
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
