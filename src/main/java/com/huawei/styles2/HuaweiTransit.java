/*
 * Builds the JSON bodies for a transit pass from a Form2 form: buildModel writes pass identifiers,
 * an active status with validity times, a fixed ticket status, a barcode and seat details, while
 * buildInstance writes identifiers, logo, merchant name, background colour, station and platform
 * details and then the location, image and message lists. Both methods create fresh JSON objects
 * on each call, nest the filled arrays under a "fields" object and attach it last. Any exception
 * during either build is caught and turned into a null return, so callers must handle null.
 */
package com.huawei.styles2;

import com.huawei.custom.HuaweiWallet;
import com.huawei.custom.styles.utils;
import com.huawei.custom.util.Constants;
import com.huawei.custom.valuable.ValuableString;

import es.renlarel.pass2pay2.form2.json.Form2;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuaweiTransit extends HuaweiWallet {
    public HuaweiTransit(Form2 form) {
        super(form);
    }

    @Override
    public JSONObject buildModel(Form2 form) {
        // A failure anywhere below, from a form getter or a JSON put, discards the partial object
        // and yields null.
        try {
            JSONObject model = new JSONObject();
            JSONObject fields = new JSONObject();
            JSONObject status = new JSONObject();
            JSONArray commonFields = new JSONArray();
            JSONArray ticketInfoList = new JSONArray();


            model.put("passVersion", Constants.getApiVersion());
            // organizationPassId and serialNumber both get the literal text "serialNumber", not a
            // value taken from the form.
            model.put("organizationPassId", "serialNumber");
            model.put("passTypeIdentifier", "hwpass.transit");
            model.put("passStyleIdentifier", "id");
            model.put("organizationName", form.getIssuerName());
            model.put("serialNumber", "serialNumber");

            // The state comes from Basic, then Basic writes the validity times into the same
            // status object, which is attached to fields further down.
            status.put("state", Basic.getActiveState());
            Basic.putValidityTimes(status, form);

            commonFields.put(utils.newKeyValue("ticketStatus", "Not used"));

            // Each lookup runs inside getValue, so the stored value is whatever resolve() returns
            // for that getter chain rather than the chain's direct result.
            ticketInfoList.put(utils.newKeyValue("carriage", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getCarriage();
                }
            }.resolve()));
            ticketInfoList.put(utils.newKeyValue("seatNumber", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getTicketSeat().getSeat();
                }
            }.resolve()));
            ticketInfoList.put(utils.newKeyValue("seatCoach", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getTicketSeat().getCoach();
                }
            }.resolve()));


            fields.put("status", status);
            fields.put("commonFields", commonFields);
            // Basic writes the barcode straight into fields, between the status and commonFields
            // entries and the ticket list.
            Basic.putBarCode(fields, form);
            fields.put("ticketInfoList", ticketInfoList);
            model.put("fields", fields);
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public JSONObject buildInstance(Form2 form) {
        try {
            JSONObject model = new JSONObject();
            JSONObject fields = new JSONObject();

            JSONArray commonFields = new JSONArray();
            JSONArray appendFields = new JSONArray();
            JSONArray ticketInfoList = new JSONArray();

            model.put("passVersion", Constants.getApiVersion());
            model.put("organizationPassId", "serialNumber");
            model.put("passTypeIdentifier", "hwpass.transit");
            model.put("passStyleIdentifier", "id");
            model.put("organizationName", form.getIssuerName());

            commonFields.put(utils.newKeyValue("logo", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getLogo().getImageUrl();
                }
            }.resolve()));
            // The merchant name reuses the issuer name, which is also the organizationName above.
            commonFields.put(utils.newKeyValue("merchantName", form.getIssuerName()));

            appendFields.put(utils.newKeyValue("backgroundColor", form.getHexBackgroundColor()));
            appendFields.put(utils.newKeyValue("ticketFaceValue", ""));

            ticketInfoList.put(utils.newKeyValue("departureStationName", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getOriginName();
                }
            }.resolve()));
            ticketInfoList.put(utils.newKeyValue("arrivalStationName", ""));
            // The departure city is filled with the same origin name as the departure station.
            ticketInfoList.put(utils.newKeyValue("departureCityName", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getOriginName();
                }
            }.resolve()));
            ticketInfoList.put(utils.newKeyValue("arrivalCityName", ""));
            ticketInfoList.put(utils.newKeyValue("departureTime", ""));
            ticketInfoList.put(utils.newKeyValue("arrivalTime", ""));
            ticketInfoList.put(utils.newKeyValue("platform", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getPlatform();
                }
            }.resolve()));

            fields.put("countryCode", Basic.getCountryCode());
            fields.put("commonFields", commonFields);
            fields.put("appendFields", appendFields);
            fields.put("ticketInfoList", ticketInfoList);
            // These three Basic helpers add their lists to fields from the form, after the ticket
            // list has been attached.
            Basic.putLocationList(fields, form);
            Basic.putImageList(fields, form);
            Basic.putMessageList(fields, form);
            model.put("fields", fields);
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getBaseUrl() {
        return "transit";
    }
}
