/*
 * Builds the flight boarding-pass JSON from a Form2 pass in two shapes. buildModel holds status,
 * seat, passenger, boarding position, class and barcode. buildInstance holds logo, flight number,
 * terminals, gate, airport codes, background color, times and the shared location, image and
 * message lists. Nearly every pass value is read through a ValuableString, so absent boarding,
 * origin or destination data yields empty strings instead of failing. A method returns null only
 * when something outside those wrappers throws.
 */
package com.huawei.styles2;

import com.huawei.custom.HuaweiWallet;
import com.huawei.custom.styles.utils;
import com.huawei.custom.util.Constants;
import com.huawei.custom.valuable.ValuableString;

import es.renlarel.pass2pay2.form2.json.Form2;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuaweiFlight extends HuaweiWallet {

    public HuaweiFlight(Form2 pass){
        super(pass);
    }

    /**
     * Everything read from the pass here except the issuer name is wrapped, so a pass without
     * boarding and seating info still produces a full model, with empty seat, boarding and class
     * values.
     */
    @Override
    public JSONObject buildModel(final Form2 pass) {
        JSONObject baseRow, fields, status;
        JSONArray commonFields, appendFields;

        try{

            baseRow = new JSONObject();
            fields = new JSONObject();
            status = new JSONObject();
            commonFields = new JSONArray();
            appendFields = new JSONArray();

            baseRow.put("passVersion", Constants.getApiVersion());
            // organizationPassId and serialNumber are the literal "serialNumber" and
            // passStyleIdentifier is the literal "id", the same constants the other styles write.
            baseRow.put("organizationPassId", "serialNumber");
            baseRow.put("passTypeIdentifier", "hwpass.flight");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());
            baseRow.put("serialNumber", "serialNumber");

            status.put("state", Basic.getActiveState());
            // Inside Basic, the validity times fall back to now when the pass has no interval.
            Basic.putValidityTimes(status, pass);

            commonFields.put(utils.newKeyValue("seatNumber", new ValuableString() {
                @Override
                public String getValue() {
                    return pass.getBoardingAndSeatingInfo().getSeatNumber();
                }
            }.resolve()));

            commonFields.put(utils.newKeyValue("passengerName", new ValuableString() {
                @Override
                public String getValue() {
                    return pass.getPassengerName();
                }
            }.resolve()));

            commonFields.put(utils.newKeyValue("boardingSequence", new ValuableString() {
                @Override
                public String getValue() {
                    return pass.getBoardingAndSeatingInfo().getBoardingPosition();
                }
            }.resolve()));

            commonFields.put(utils.newKeyValue("flightClass", new ValuableString(){
                @Override
                public String getValue() {
                    return pass.getBoardingAndSeatingInfo().getSeatClass();
                }
            }.resolve()));

            // No confirmation value is read from the pass, so this entry is always empty.
            appendFields.put(utils.newKeyValue("confirmationNumber", ""));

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
     * Fills commonFields with the flight's display values and then the time list; unlike the
     * model, it carries countryCode and the shared lists instead of status and barcode.
     */
    @Override
    public JSONObject buildInstance(final Form2 pass) {
        JSONObject baseRow, fields;
        JSONArray commonFields, appendFields, timeList;
        try{
            baseRow = new JSONObject();
            fields = new JSONObject();
            commonFields = new JSONArray();
            appendFields = new JSONArray();
            timeList = new JSONArray();

            baseRow.put("passVersion", Constants.getApiVersion());
            baseRow.put("organizationPassId", "serialNumber");
            baseRow.put("passTypeIdentifier", "hwpass.flight");
            baseRow.put("passStyleIdentifier", "id");
            baseRow.put("organizationName", pass.getIssuerName());

            commonFields.put(utils.newKeyValue("logo", new ValuableString(){
                @Override
                public String getValue() {
                    return pass.getLogo().getImageUrl();
                }
            }.resolve()));
            commonFields.put(utils.newKeyValue("merchantName", pass.getIssuerName()));
            commonFields.put(utils.newKeyValue("flightNumber", new ValuableString() {
                @Override
                public String getValue() {
                    return pass.getFlightHeader().getFlightNumber();
                }
            }.resolve()));
            commonFields.put(utils.newKeyValue("departureTerminal", new ValuableString() {
                @Override
                public String getValue() {
                    return pass.getOrigin().getTerminal();
                }
            }.resolve()));
            commonFields.put(utils.newKeyValue("boardingGate", new ValuableString(){
                @Override
                public String getValue() {
                    return pass.getOrigin().getGate();
                }
            }.resolve()));
            // departureCity and arrivalCity hold the airport IATA codes exactly as the pass gives
            // them; no city name is looked up.
            commonFields.put(utils.newKeyValue("departureCity", new ValuableString() {
                @Override
                public String getValue() {
                    return pass.getOrigin().getAirportIataCode();
                }
            }.resolve()));
            commonFields.put(utils.newKeyValue("arrivalTerminal", new ValuableString() {
                @Override
                public String getValue() {
                    return pass.getDestination().getTerminal();
                }
            }.resolve()));
            commonFields.put(utils.newKeyValue("arrivalCity", new ValuableString() {
                @Override
                public String getValue() {
                    return pass.getDestination().getAirportIataCode();
                }
            }.resolve()));

            appendFields.put(utils.newKeyValue("backgroundColor", pass.getHexBackgroundColor()));

            // departureTime and arrivalTime are always empty; the scheduled entries below carry
            // the real times.
            timeList.put(utils.newKeyValue("departureTime", ""));
            timeList.put(utils.newKeyValue("arrivalTime", ""));
            // Boarding time reuses the local scheduled departure, so boardingTime and
            // scheduledDepartureTime hold the same string, or are both empty when that value is
            // missing or does not parse.
            timeList.put(utils.newKeyValue("boardingTime", new ValuableString() {
                @Override
                public String getValue() {
                    return utils.formatDate(utils.parseDate(pass.getLocalScheduledDepartureDateTime()));
                }
            }.resolve()));
            timeList.put(utils.newKeyValue("scheduledDepartureTime", new ValuableString() {
                @Override
                public String getValue() {
                    return utils.formatDate(utils.parseDate(pass.getLocalScheduledDepartureDateTime()));
                }
            }.resolve()));
            // Arrival uses the local scheduled arrival value, reformatted the same way as
            // departure.
            timeList.put(utils.newKeyValue("scheduledArrivalTime", new ValuableString() {
                @Override
                public String getValue() {
                    return utils.formatDate(utils.parseDate(pass.getLocalScheduledArrivalDateTime()));
                }
            }.resolve()));

            fields.put("countryCode", Basic.getCountryCode());
            fields.put("commonFields", commonFields);
            fields.put("appendFields", appendFields);
            // Each Basic helper catches its own failures, so a missing location, image or message
            // does not turn the instance into null; timeList is added after them.
            Basic.putLocationList(fields, pass);
            Basic.putImageList(fields, pass);
            Basic.putMessageList(fields, pass);
            fields.put("timeList", timeList);

            baseRow.put("fields", fields);

            return baseRow;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fixed identifier for the flight style.
     */
    @Override
    public String getBaseUrl() {
        return "flight";
    }
}
