/*
 * Builds a boarding-pass card for an airline flight from a Form2: departure and arrival times,
 * airports, seating and booking details, then the shared barcode, location, notification, link and
 * extra sections. The constructor sets status to OK only after every attribute is written; it logs
 * any throwable and leaves status at ERROR. createSaveUrl then wraps the attributes in a
 * boardingpass/airlines card and requests a save URL, turning status back to ERROR if no URL
 * results.
 */
package com.samsung.styles;

import android.content.Context;

import com.samsung.custom.SamsungWalletPass;
import com.samsung.utils.SamsungDate;

import es.torrivex.api.application.ApplicationBase;
import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.Locale;

import unnamed.AirportNames;
import unnamed.DateParser;
import org.json.JSONArray;
import org.json.JSONObject;
import unnamed.LogCategory;
import unnamed.ResultCode;
import unnamed.StringUtils;

public class SamsungFlight extends SamsungWalletPass {

    ResultCode status = ResultCode.ERROR;

    JSONObject attributes;

    public SamsungFlight(Form2 form2, Context context) {
        try {
            // Departure is required: a parse failure here escapes to the outer catch and the whole
            // pass stays at ERROR.
            SamsungDate departureDate = SamsungDate.parse(DateParser.format(form2.getLocalScheduledDepartureDateTime(), false));

            SamsungDate arrivalDate;
            // Arrival is optional: an empty value or a parse failure gives null, the failure is
            // logged as a warning, and the pass is still built.
            try {
                arrivalDate = StringUtils.isNotEmpty(form2.getLocalScheduledArrivalDateTime()) ? SamsungDate.parse(DateParser.format(form2.getLocalScheduledArrivalDateTime(), false)) : null;
            } catch (Throwable th) {
                ApplicationBase.getCrashLogger(context).logWithThrowable(LogCategory.WARNING, "Fallo parseando la fecha de Samsung", th);
                arrivalDate = null;
            }

            attributes = new JSONObject();

            attributes.put("title", "BOARDING PASS");
            attributes.put("transitType", "Airline");
            attributes.put("providerLogo", form2.getLogo().getImageUrl());
            // The same logo URL serves for both the light and dark variants.
            attributes.put("providerLogo.darkUrl", form2.getLogo().getImageUrl());
            attributes.put("providerName", form2.getIssuerName());
            attributes.put("user", form2.getPassengerName());

            attributes.put("vehicleNumber", form2.getFlightHeader().getFlightNumber());

            attributes.put("seatClass", form2.getBoardingAndSeatingInfo().getSeatClass());
            // Seat number, confirmation code and boarding position go through putOptional, while
            // seat class above and the departure terminal and gate below use a plain put.
            putOptional(attributes, "seatNumber", form2.getBoardingAndSeatingInfo().getSeatNumber());
            putOptional(attributes, "reservationNumber", form2.getReservationInfo().getConfirmationCode());
            putOptional(attributes, "boardingSeqNo", form2.getBoardingAndSeatingInfo().getBoardingPosition());

            // One departure value fills both boardingTime and estimatedOrActualStartDate, each
            // paired with its UTC offset.
            attributes.put("boardingTime", departureDate.getMillis());
            attributes.put("boardingTime.utcOffset", departureDate.getUtcOffset());

            // The display name is looked up from the IATA code through AirportNames, and the code
            // itself is stored alongside it.
            attributes.put("departName", AirportNames.getAirportName(form2.getOrigin().getAirportIataCode(), context));
            attributes.put("departCode", form2.getOrigin().getAirportIataCode());

            attributes.put("departTerminal", form2.getOrigin().getTerminal());
            attributes.put("departGate", form2.getOrigin().getGate());

            attributes.put("estimatedOrActualStartDate", departureDate.getMillis());
            attributes.put("estimatedOrActualStartDate.utcOffset", departureDate.getUtcOffset());

            attributes.put("arriveName", AirportNames.getAirportName(form2.getDestination().getAirportIataCode(), context));
            attributes.put("arriveCode", form2.getDestination().getAirportIataCode());
            putOptional(attributes, "arriveTerminal", form2.getDestination().getTerminal());

            // End date keys are written only when an arrival time was parsed.
            if (arrivalDate != null) {
                attributes.put("estimatedOrActualEndDate", arrivalDate.getMillis());
                attributes.put("estimatedOrActualEndDate.utcOffset", arrivalDate.getUtcOffset());
            }

            attributes.put("noticeDesc", "<ul><li>TEST</li></ul>");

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
                // The envelope shape is cards.card with type, subType and a one-element data
                // array; that single item carries the refId, timestamps, language and the
                // attributes.
                data_item.put("refId", createRefId(attributes.toString()));
                data_item.put("createdAt", String.valueOf(time));
                data_item.put("updatedAt", String.valueOf(time));
                data_item.put("language", Locale.getDefault().getISO3Language());
                data_item.put("attributes", attributes);
                data.put(data_item);

                JSONObject card = new JSONObject();
                card.put("type", "boardingpass");
                card.put("subType", "airlines");
                card.put("data", data);
                JSONObject cards = new JSONObject();
                cards.put("card", card);
                return requestSaveUrl("YOUR_FLIGHT_CARD_ID", cards.toString(), context);
            }
        } catch (Throwable th) {
            ApplicationBase.getCrashLogger(context).logWithThrowable(LogCategory.ERROR, null, th);
        }

        // Any path that produces no URL, including a non-OK status, marks the pass as failed.
        status = ResultCode.ERROR;
        return null;
    }

    @Override
    public ResultCode getResultCode() {
        return status;
    }
}
