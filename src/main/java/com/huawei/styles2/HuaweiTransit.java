package com.huawei.styles2;

import com.huawei.custom.HuaweiWallet;
import com.huawei.custom.styles.utils;
import com.huawei.custom.util.Constants;
import com.huawei.custom.valuable.ValuableString;

import es.renlarel.pass2pay2.form2.json.Form2;

import unnamed.JsonArray;
import unnamed.JsonObject;

/**
 * Builds the transit pass model and instance JSON from a Form2. Both builders write the same pass
 * type and style identifiers.
 */
public class HuaweiTransit extends HuaweiWallet {
    public HuaweiTransit(Form2 form) {
        super(form);
    }

    @Override
    public JsonObject buildModel(Form2 form) {
        try {
            JsonObject model = new JsonObject();
            JsonObject fields = new JsonObject();
            JsonObject status = new JsonObject();
            JsonArray commonFields = new JsonArray();
            JsonArray ticketInfoList = new JsonArray();


            model.put("passVersion", Constants.getApiVersion());
            model.put("organizationPassId", "serialNumber");
            model.put("passTypeIdentifier", "hwpass.transit");
            model.put("passStyleIdentifier", "id");
            model.put("organizationName", form.getIssuerName());
            model.put("serialNumber", "serialNumber");

            status.put("state", Basic.getActiveState());
            Basic.putValidityTimes(status, form);

            commonFields.add(utils.newKeyValue("ticketStatus", "Not used"));

            // Each getter chain sits inside a ValuableString and is resolved at once, so the entry
            // receives whatever resolve() yields for it.
            ticketInfoList.add(utils.newKeyValue("carriage", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getCarriage();
                }
            }.resolve()));
            ticketInfoList.add(utils.newKeyValue("seatNumber", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getTicketSeat().getSeat();
                }
            }.resolve()));
            ticketInfoList.add(utils.newKeyValue("seatCoach", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getTicketSeat().getCoach();
                }
            }.resolve()));


            fields.put("status", status);
            fields.put("commonFields", commonFields);
            Basic.putBarCode(fields, form);
            fields.put("ticketInfoList", ticketInfoList);
            model.put("fields", fields);
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public JsonObject buildInstance(Form2 form) {
        try {
            JsonObject model = new JsonObject();
            JsonObject fields = new JsonObject();

            JsonArray commonFields = new JsonArray();
            JsonArray appendFields = new JsonArray();
            JsonArray ticketInfoList = new JsonArray();

            model.put("passVersion", Constants.getApiVersion());
            model.put("organizationPassId", "serialNumber");
            model.put("passTypeIdentifier", "hwpass.transit");
            model.put("passStyleIdentifier", "id");
            model.put("organizationName", form.getIssuerName());

            commonFields.add(utils.newKeyValue("logo", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getLogo().getImageUrl();
                }
            }.resolve()));
            commonFields.add(utils.newKeyValue("merchantName", form.getIssuerName()));

            appendFields.add(utils.newKeyValue("backgroundColor", form.getHexBackgroundColor()));
            appendFields.add(utils.newKeyValue("ticketFaceValue", ""));

            ticketInfoList.add(utils.newKeyValue("departureStationName", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getOriginName();
                }
            }.resolve()));
            // The arrival station, arrival city and both times are always sent as empty strings.
            // Only the departure names and the platform come from the form.
            ticketInfoList.add(utils.newKeyValue("arrivalStationName", ""));
            // The city name reuses the origin name, the same value as the departure station.
            ticketInfoList.add(utils.newKeyValue("departureCityName", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getOriginName();
                }
            }.resolve()));
            ticketInfoList.add(utils.newKeyValue("arrivalCityName", ""));
            ticketInfoList.add(utils.newKeyValue("departureTime", ""));
            ticketInfoList.add(utils.newKeyValue("arrivalTime", ""));
            ticketInfoList.add(utils.newKeyValue("platform", new ValuableString() {
                @Override
                public String getValue() {
                    return form.getTicketLeg().getPlatform();
                }
            }.resolve()));

            fields.put("countryCode", Basic.getCountryCode());
            fields.put("commonFields", commonFields);
            fields.put("appendFields", appendFields);
            fields.put("ticketInfoList", ticketInfoList);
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
