/*
 * Builds an event ticket card from a Form2: event name, ticket number, issuer, logo images,
 * holder, a start date and an optional wide image, then the shared inherited sections. The
 * constructor records OK only after every step and logs any throwable otherwise. createSaveUrl
 * wraps the attributes in a ticket/entrances card, logs the whole payload as a warning and
 * requests a save URL, setting status to ERROR when none results.
 */
package com.samsung.styles;

import android.content.Context;

import com.samsung.custom.SamsungWalletPass;
import com.samsung.utils.SamsungDate;

import es.torrivex.api.application.ApplicationBase;
import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.Locale;

import unnamed.DateParser;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.Log;
import unnamed.LogCategory;
import unnamed.ResultCode;
import unnamed.StringUtils;
import unnamed.WalletPassSaver;

public class SamsungTicketEvent extends SamsungWalletPass {

    ResultCode status = ResultCode.ERROR;

    JSONObject attributes;

    public SamsungTicketEvent(Form2 form2, Context context) {
        try {
            SamsungDate startDate;
            // A start time that fails to parse does not fail the pass; the current time is used
            // instead and nothing is logged.
            try {
                startDate = SamsungDate.parse(DateParser.format(form2.getDateTime().getStart(), false));
            } catch (Throwable th) {
                startDate = SamsungDate.now();
            }

            attributes = new JSONObject();

            attributes.put("title", form2.getEventName());
            attributes.put("classification", "ONETIME");
            // Classification and groupingId are fixed values, the same for every ticket built
            // here.
            attributes.put("groupingId", "group-0613001");

            attributes.put("orderId", form2.getTicketNumber());

            // The logo URL fills four image keys: logoImage, mainImage, mainImg and the dark
            // variant below.
            attributes.put("logoImage", form2.getLogo().getImageUrl());
            attributes.put("mainImage", form2.getLogo().getImageUrl());
            attributes.put("mainImg", form2.getLogo().getImageUrl());

            attributes.put("providerName", form2.getIssuerName());
            attributes.put("logoImage.darkUrl", form2.getLogo().getImageUrl());

            // A missing ticket number gets a random reservation number, whereas orderId above
            // takes the raw value; with org.json a null value there removes the key.
            attributes.put("reservationNumber", form2.getTicketNumber() == null ? StringUtils.randomString() : form2.getTicketNumber());

            // issueDate and startDate both take the start time, so the issue date is the event
            // start, not the moment of issue.
            if (startDate != null) {
                attributes.put("issueDate", startDate.getMillis());
                attributes.put("startDate", startDate.getMillis());
            }

            attributes.put("holderName", form2.getTicketHolderName());

            attributes.put("noticeDesc", form2.getEventName());

            // wideImage is added only when the form has a hero image that hasImage accepts.
            if (WalletPassSaver.hasImage(form2.getHeroImage())) {
                attributes.put("wideImage", form2.getHeroImage().getImageUrl());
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
                data_item.put("refId", createRefId(attributes.toString()));
                data_item.put("createdAt", String.valueOf(time));
                data_item.put("updatedAt", String.valueOf(time));
                data_item.put("language", Locale.getDefault().getISO3Language());
                data_item.put("attributes", attributes);
                data.put(data_item);

                JSONObject card = new JSONObject();
                card.put("type", "ticket");
                card.put("subType", "entrances");
                card.put("data", data);
                JSONObject cards = new JSONObject();
                cards.put("card", card);
                // The full card JSON, including the attributes, is written to the log before the
                // request.
                Log.warning(cards.toString());
                return requestSaveUrl("YOUR_TICKET_EVENT_CARD_ID", cards.toString(), context);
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
