/*
 * Builds the two JSON documents for an event ticket from a Form2 pass. buildModel gives the
 * template with status, ticket number, seat details and barcode. buildInstance gives the per-pass
 * display with logo, names, address, a time list and the location, image and message lists. Both
 * assemble their fields into a base row and hand the shared parts to Basic. Values wrapped in
 * ValuableString fall back to an empty string, but an exception from any unwrapped getter makes
 * the whole method return null.
 */
package com.huawei.styles2;

import com.huawei.custom.HuaweiWallet;
import com.huawei.custom.styles.utils;
import com.huawei.custom.util.Constants;
import com.huawei.custom.valuable.ValuableString;

import es.renlarel.pass2pay2.form2.json.Form2;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuaweiEvent extends HuaweiWallet {

    public HuaweiEvent(Form2 pass) {
        super(pass);
    }

    /**
     * Reservation and seat getters are called directly, so a pass without reservation or seat info
     * throws, and the catch turns that into a null model.
     */
    @Override
    public JSONObject buildModel(final Form2 pass){
        JSONObject baseRow, fields, status;
        JSONArray commonFields, appendFields;

        try{
            baseRow = new JSONObject();
            fields = new JSONObject();
            status = new JSONObject();
            commonFields = new JSONArray();
            appendFields = new JSONArray();

            baseRow.put("passVersion", Constants.getApiVersion());
            // organizationPassId and serialNumber are the literal text "serialNumber", and
            // passStyleIdentifier is the literal "id"; none of them is taken from the pass.
            baseRow.put("organizationPassId", "serialNumber");
            baseRow.put("passTypeIdentifier", "hwpass.event.ticket");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());
            baseRow.put("serialNumber", "serialNumber");

            status.put("state", Basic.getActiveState());
            // Basic swallows its own failures, so missing validity dates fall back to now and
            // never turn the model into null.
            Basic.putValidityTimes(status, pass);

            commonFields.put(utils.newKeyValue("ticketNumber", pass.getReservationInfo().getConfirmationCode()));

            // Each seat entry carries its display label as the third argument.
            appendFields.put(utils.newLabeledKeyValue("gate", pass.getSeatInfo().getGate(), "Gate"));
            appendFields.put(utils.newLabeledKeyValue("section", pass.getSeatInfo().getSection(), "Section"));
            appendFields.put(utils.newLabeledKeyValue("row", pass.getSeatInfo().getRow(), "Row"));
            // No value on the pass feeds faceValue, so it is always sent empty.
            appendFields.put(utils.newLabeledKeyValue("faceValue", "", "Face Value"));
            appendFields.put(utils.newLabeledKeyValue("seat", pass.getSeatInfo().getSeat(), "Seat"));
            appendFields.put(utils.newKeyValue("userName", pass.getTicketHolderName()));

            fields.put("status", status);
            fields.put("commonFields", commonFields);
            fields.put("appendFields", appendFields);
            Basic.putBarCode(fields, pass);

            baseRow.put("fields", fields);

            return baseRow;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Logo, address and both times go through ValuableString, so a pass without them still builds
     * with empty strings; event name, issuer name and background color are read directly.
     */
    @Override
    public JSONObject buildInstance(final Form2 pass) {
        JSONObject baseRow, fields;
        JSONArray commonFields, timeList, appendFields;

        try{
            baseRow = new JSONObject();
            fields = new JSONObject();
            commonFields = new JSONArray();
            appendFields = new JSONArray();
            timeList = new JSONArray();

            baseRow.put("passVersion", Constants.getApiVersion());
            baseRow.put("organizationPassId", "serialNumber");
            baseRow.put("passTypeIdentifier", "hwpass.event.ticket");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());

            commonFields.put(utils.newKeyValue("logo", new ValuableString(){
                @Override
                public String getValue() {
                    return pass.getLogo().getImageUrl();
                }
            }.resolve()));

            commonFields.put(utils.newKeyValue("name", pass.getEventName()));
            commonFields.put(utils.newKeyValue("merchantName", pass.getIssuerName()));
            commonFields.put(utils.newKeyValue("ticketType", ""));
            commonFields.put(utils.newKeyValue("address", new ValuableString(){
                @Override
                public String getValue() {
                    return pass.getVenue().getAddress();
                }
            }.resolve()));

            appendFields.put(utils.newKeyValue("backgroundColor", pass.getHexBackgroundColor()));

            // Start and end are read from the pass's date-time and reformatted by utils. With the
            // default getDefaultValue, a missing or unparsable time becomes an empty string,
            // unlike the status times in Basic, which fall back to now.
            timeList.put(utils.newKeyValue("startTime", new ValuableString(){
                @Override
                public String getValue() {
                    return utils.formatDate(utils.parseDate(pass.getDateTime().getStart()));
                }
            }.resolve()));

            timeList.put(utils.newKeyValue("endTime", new ValuableString(){
                @Override
                public String getValue() {
                    return utils.formatDate(utils.parseDate(pass.getDateTime().getEnd()));
                }
            }.resolve()));

            // Unlike the other styles, countryCode here comes from Constants.getLanguage rather
            // than Basic.getCountryCode.
            fields.put("countryCode", Constants.getLanguage());
            fields.put("commonFields", commonFields);
            fields.put("appendFields", appendFields);
            fields.put("timeList", timeList);
            Basic.putLocationList(fields, pass);
            Basic.putImageList(fields, pass);
            Basic.putMessageList(fields, pass);

            baseRow.put("fields", fields);

            return baseRow;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fixed identifier for this style; each style class returns its own.
     */
    @Override
    public String getBaseUrl() {
        return "eventticket";
    }
}
