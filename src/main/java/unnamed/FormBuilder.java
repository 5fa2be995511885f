/*
 * Converts pass data into a Form2 for display: fromJson deserializes stored JSON with Gson, and
 * fromPkPass copies fields from a parsed PKPass section by section. Each section of fromPkPass
 * runs in its own try block, so a missing part of the pass stops only that section, and whatever
 * that section set before the failure stays in the form. Later sections may overwrite values set
 * by earlier ones, so their order decides the final passenger name, departure time and barcode.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Airport;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Balance;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Barcode;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Carrier;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.DateTime;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.FaceValue;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.FlightHeader;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.LoyaltyPoints;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.ReservationInfo;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.SeatInfo;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.TicketLeg;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.TicketSeat;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Venue;
import es.renlarel.pass2pay2.pkpass.json.PKPass;
import es.renlarel.pass2pay2.pkpass.json.model.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns stored JSON or a parsed PKPass into a Form2. Every method returns a
 * non-null Form2, which is left empty when nothing could be read.
 */
public class FormBuilder {
    /**
     * Any parse exception is printed and swallowed; a null Gson result and a failure both end in a
     * fresh empty Form2, so callers never receive null.
     */
    public static Form2 fromJson(String json) {
        try {
            Gson gson = new Gson();
            Form2 resultForm = gson.fromJson(json, Form2.class);
            if (resultForm != null) return resultForm;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return new Form2();
    }

    /**
     * The form is filled in place by independent steps and is returned even if every step failed,
     * in which case it is as new Form2() left it.
     */
    public static Form2 fromPkPass(PKPass mPass, Context mApplicationCtxt) {
        Form2 resultForm = new Form2();

        try {
            resultForm.setIssuerName(mPass.getOrganizationName());
            resultForm.setProvider(mPass.getOrganizationName());
            resultForm.setHexBackgroundColor(mPass.getBackgroundColorHEX());
            // The four header values are set in order, so a failure while converting locations
            // still keeps issuer, provider and background colour.
            resultForm.setLocations(FormMappers.toPassLocations(mPass.getLocations()));
        } catch (Exception ignore) {
        }

        //Coupon
        try {
            // Title and details come from the first primary field of the generic section; an
            // absent section or an empty array throws and leaves them unset until the description
            // fallback below.
            resultForm.setTitle(mPass.getGeneric().getPrimaryFields()[0].getValue());
        } catch (Exception ignore) {
        }
        try {
            resultForm.setDetails(mPass.getGeneric().getPrimaryFields()[0].getLabel());
        } catch (Exception ignore) {
        }
        try {
            // Fine print comes from the back field found under the key "terms"; if that lookup
            // fails, the chain throws and fine print stays unset.
            resultForm.setFinePrint(PKPass.getField(mPass.getGeneric().getBackFields(), "terms").getValue());
        } catch (Exception ignore) {
        }
        //Fall back to the description for title and details
        try {
            // Testing for both null and empty means a pass whose primary value is blank still gets
            // its description as title and details.
            if (resultForm.getTitle() == null || resultForm.getTitle().isEmpty()) {
                resultForm.setTitle(mPass.getDescription());
            }
            if (resultForm.getDetails() == null || resultForm.getDetails().isEmpty()) {
                resultForm.setDetails(mPass.getDescription());
            }
        } catch (Exception ignore) {
        }

        //Boarding
        try {
            // Carrier and header are built before the flight number is read, but the header is
            // attached only after it, so a missing flight number leaves the form with no flight
            // header at all.
            Carrier carrier = new Carrier();
            FlightHeader header = new FlightHeader();
            carrier.setCarrierIataCode(mPass.getBoardingPass().getCarrierIATACode(mPass.getOrganizationName(), mApplicationCtxt));
            header.setCarrier(carrier);
            header.setFlightNumber(mPass.getBoardingPass().getFlightNumber().getValue());
            resultForm.setFlightHeader(header);
            Airport origin = new Airport();
            origin.setAirportIataCode(mPass.getBoardingPass().getDepart().getValue());
            origin.setGate(mPass.getBoardingPass().getGate().getValue());
            resultForm.setOrigin(origin);
            Airport destination = new Airport();
            destination.setAirportIataCode(mPass.getBoardingPass().getArrive().getValue());
            resultForm.setDestination(destination);
            // The relevant date is offered first to firstNonEmpty, with the boarding pass's ISO
            // date as the alternative, and the result is formatted by DateParser.
            resultForm.setLocalScheduledDepartureDateTime(DateParser.format(BarcodeTextHelper.firstNonEmpty(
                    mPass.getRelevantDate(), mPass.getBoardingPass().getDateISO8601())));
            ReservationInfo reservationInfo = new ReservationInfo();
            reservationInfo.setConfirmationCode(mPass.getAuthenticationToken());
            resultForm.setReservationInfo(reservationInfo);
            resultForm.setPassengerName(mPass.getBoardingPass().getPassenger().getValue());
        } catch (Exception ignore) {
        }

        //Ticket Leg
        try {
            // Departure time, colour and passenger name are set again here, so they are present
            // even when the boarding step stopped before reaching them.
            resultForm.setLocalScheduledDepartureDateTime(DateParser.format(BarcodeTextHelper.firstNonEmpty(
                    mPass.getRelevantDate(), mPass.getBoardingPass().getDateISO8601())));
            resultForm.setHexBackgroundColor(mPass.getBackgroundColorHEX());
            resultForm.setTransitType(mPass.getBoardingPass().getTransitTypeParsedToGoogle());
            resultForm.setTicketNumber(mPass.getAuthenticationToken());
            resultForm.setPassengerName(mPass.getBoardingPass().getPassenger().getValue());
            TicketLeg ticketLeg = new TicketLeg();
            ticketLeg.setDestinationName(mPass.getBoardingPass().getStringArrive());
            ticketLeg.setOriginName(mPass.getBoardingPass().getStringDepart());
            // The arrival time is derived by the boarding pass from the relevant date and then
            // formatted.
            ticketLeg.setArrivalDateTime(DateParser.format(mPass.getBoardingPass().getArrivalDateTime_RENFE(
                    mPass.getRelevantDate())));
            ticketLeg.setDepartureDateTime(DateParser.format(BarcodeTextHelper.firstNonEmpty(
                    mPass.getRelevantDate(), mPass.getBoardingPass().getDateISO8601())));
            TicketSeat ticketSeat = new TicketSeat();
            ticketSeat.setCoach(mPass.getBoardingPass().getTicketSeatCoach().getValue());
            ticketSeat.setSeat(BarcodeTextHelper.firstNonEmpty(mPass.getBoardingPass().getSeat().getValue(), "n/a"));
            ticketLeg.setTicketSeat(ticketSeat);
            ticketLeg.setPlatform(mPass.getBoardingPass().getPlatform().getValue());
            ticketLeg.setCarriage(mPass.getBoardingPass().getCarriage());
            // The leg is attached last, so a missing coach, seat or platform value means the form
            // gets no ticket leg, and the label scan below then cannot set origin or destination
            // names.
            resultForm.setTicketLeg(ticketLeg);
        } catch (Exception ignore) {
        }

        //Event
        try {
            // Event fields come from the event ticket section, with the start date chosen the same
            // way as the departure times above.
            DateTime dateTime = new DateTime();
            dateTime.setStart(DateParser.format(BarcodeTextHelper.firstNonEmpty(mPass.getRelevantDate(),
                    mPass.getEventTicket().getRelevantDateISO8601())));
            resultForm.setDateTime(dateTime);
            resultForm.setEventName(mPass.getEventTicket().getEventName().getValue());
            SeatInfo seatInfo = new SeatInfo();
            seatInfo.setSeat(mPass.getEventTicket().getSeat().getValue());
            seatInfo.setGate(mPass.getEventTicket().getGate().getValue());
            resultForm.setSeatInfo(seatInfo);
        } catch (Exception ignore) {
        }

        //Loyalty
        try {
            LoyaltyPoints loyaltyPoints = new LoyaltyPoints();
            Balance balance = new Balance();
            // The balance value is stored as a string, and the same field's currency code becomes
            // the points label.
            balance.setString(mPass.getStoreCard().getLoyaltyPointsBalance().getValue());
            loyaltyPoints.setBalance(balance);
            loyaltyPoints.setLabel(mPass.getStoreCard().getLoyaltyPointsBalance().getCurrencyCode());
            resultForm.setLoyaltyPoints(loyaltyPoints);
        } catch (Exception ignore) {
        }

        //Pass type, GENERIC when nothing else fits
        try {
            // The checks run in a fixed order and the first true one wins, so a pass reporting
            // several kinds is typed by the earliest, for example generic before offer.
            if (mPass.isGeneric()) {
                resultForm.setPass2pay_type("generic");
            } else if (mPass.isCoupon()) {
                resultForm.setPass2pay_type("offer");
            } else if (mPass.isBoardingPass()) {
                resultForm.setPass2pay_type("flight");
            } else if (mPass.isTransitPass()) {
                resultForm.setPass2pay_type("transit");
            } else if (mPass.isEventTicket()) {
                resultForm.setPass2pay_type("event");
            } else if (mPass.isStoreCard()) {
                resultForm.setPass2pay_type("loyalty");
            } else {
                resultForm.setPass2pay_type("generic");
            }
        } catch (Exception ignore) {
        }

        //Messages (Labels)
        try {
            List<Message> msgList = null;
            Field[] labels;
            // The final fallback reads the coupon's fields, and transit passes read the
            // boarding-pass fields. If the chosen section is absent, the whole messages
            // step is skipped.
            if (mPass.isGeneric()) {
                labels = mPass.getGeneric().getAllFields();
            } else if (mPass.isCoupon()) {
                labels = mPass.getCoupon().getAllFields();
            } else if (mPass.isBoardingPass()) {
                labels = mPass.getBoardingPass().getAllFields();
            } else if (mPass.isTransitPass()) {
                labels = mPass.getBoardingPass().getAllFields();
            } else if (mPass.isEventTicket()) {
                labels = mPass.getEventTicket().getAllFields();
            } else if (mPass.isStoreCard()) {
                labels = mPass.getStoreCard().getAllFields();
            } else {
                labels = mPass.getCoupon().getAllFields();
            }
            // A null or empty field array skips both the label scan and the message list, leaving
            // the form's messages untouched.
            if (labels != null && labels.length > 0) {

                //Origin, destination and passenger from labelled fields
                try {
                    // Each field is tried alone and caught as Throwable, so a null label or a form
                    // without a ticket leg only skips that field; labels match case-insensitively,
                    // with or without a trailing colon.
                    for (Field field : labels) {
                        try {
                            if (field.getLabel().equalsIgnoreCase("from") ||
                                    field.getLabel().equalsIgnoreCase("from:")) {
                                resultForm.getTicketLeg().setOriginName(field.getValue());
                            }
                            if (field.getLabel().equalsIgnoreCase("to") ||
                                    field.getLabel().equalsIgnoreCase("to:")) {
                                resultForm.getTicketLeg().setDestinationName(field.getValue());
                            }
                            if (field.getLabel().equalsIgnoreCase("passenger")) {
                                resultForm.setPassengerName(field.getValue());
                            }
                        } catch (Throwable ignore) {
                        }
                    }
                } catch (Throwable ignore) {
                }

                // Messages already on the form are kept and new ones are appended to the same
                // list.
                msgList = resultForm.getMessages();
                if (msgList == null) {
                    msgList = new ArrayList<>();
                }

                for (Field label : labels) {
                    try {
                        // The size is checked before adding, so sizes 0 through 7 let a message in
                        // and the list stops growing at eight entries; fields missing a label or
                        // value are skipped without counting.
                        if (msgList.size() <= 7 && label != null && label.getLabel() != null
                                && !label.getLabel().isEmpty() && label.getValue() != null &&
                                !label.getValue().isEmpty()) {

                            Message message = new Message();
                            message.setHeader(label.getLabel());
                            if (label.getCurrencyCode() != null && !label.getCurrencyCode().isEmpty()) {
                                // The currency code is appended directly to the value with no
                                // separator, for example value 12.50 and code EUR give the body
                                // 12.50EUR.
                                message.setBody(label.getValue() + label.getCurrencyCode());
                            } else {
                                message.setBody(label.getValue());
                            }
                            msgList.add(message);
                        }
                    } catch (Throwable ignore) {
                    }
                }
                resultForm.setMessages(msgList);
            }
        } catch (Exception ignore) {
        }

        //Barcode
        try {   //1st
            // The first attempt copies the Google Pay barcode fields into a new Barcode object.
            Barcode barcode = new Barcode();
            barcode.setAlternateText(mPass.getBarcode().getBarcodeParsedToGooglePay().getAlternateText());
            barcode.setType(mPass.getBarcode().getBarcodeParsedToGooglePay().getType());
            barcode.setValue(mPass.getBarcode().getBarcodeParsedToGooglePay().getValue());
            resultForm.setBarcode(barcode);
        } catch (Exception ignore) {
        }
        try {   //2nd (overwrite if needed)
            // The second attempt uses the setter that also takes the context and replaces the
            // first result whenever it completes; if reading the barcode throws, the first
            // attempt's result is what remains.
            resultForm.setBarcode(mPass.getBarcode().getBarcodeParsedToGooglePay().getValue(),
                    mPass.getBarcode().getBarcodeParsedToGooglePay().getAlternateText(),
                    mPass.getBarcode().getBarcodeParsedToGooglePay().getType(), mApplicationCtxt);
        } catch (Exception ignore) {
        }
        return resultForm;
    }
}
