/*
 * The constructor fills the inherited classResource and objectResource from the form, and
 * insertClass and insertObject then write them through walletObjects. The class holds the carrier,
 * flight number, airports and scheduled times. The object holds the passenger, boarding and
 * seating, and the reservation. Boarding and reservation blocks are set only when the form has
 * them. getPayloadKey names the list these objects go under.
 */
package unnamed;

import android.content.Context;

import com.google.api.services.walletobjects.model.AirportInfo;
import com.google.api.services.walletobjects.model.BoardingAndSeatingInfo;
import com.google.api.services.walletobjects.model.FlightCarrier;
import com.google.api.services.walletobjects.model.FlightClass;
import com.google.api.services.walletobjects.model.FlightHeader;
import com.google.api.services.walletobjects.model.FlightObject;
import com.google.api.services.walletobjects.model.ReservationInfo;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Airport;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a Wallet flight class (carrier, flight number, airports, times) and its object
 * (passenger, seat, reservation) from the form.
 */
public class FlightPassBuilder extends ModelPassBuilder<FlightClass, FlightObject> {

    /**
     * The first argument is not read; the issuer, key stream, form and context go to the
     * superclass.
     */
    public FlightPassBuilder(String unused, String issuerId, InputStream keyStream, Form2 form, Context context) throws IOException {
        super(issuerId, keyStream, form, context);
        // The header is always built, so the class gets a FlightHeader even when the form has
        // none, and then it is empty.
        FlightHeader header = new FlightHeader();
        if (form.getFlightHeader() != null) {
            header.setFlightNumber(form.getFlightHeader().getFlightNumber());
            // A carrier is set only when the form has one; otherwise the header keeps only the
            // flight number.
            if (form.getFlightHeader().getCarrier() != null) {
                header.setCarrier(new FlightCarrier()
                        .setCarrierIataCode(form.getFlightHeader().getCarrier().getCarrierIataCode())
                        .setAirlineLogo(image(form.getFlightHeader().getCarrier().getAirlineLogo())));
            }
        }
        // The three times go through DateParser.format without an offset, so each stays a
        // wall-clock time such as T20:00:00. An unreadable time becomes null.
        classResource = new FlightClass()
                .setId(getClassId())
                .setMultipleDevicesAndHoldersAllowedStatus(getMultipleHoldersType())
                .setIssuerName(form.getIssuerName())
                .setReviewStatus("UNDER_REVIEW")
                .setFlightHeader(header)
                .setOrigin(airport(form.getOrigin()))
                .setDestination(airport(form.getDestination()))
                .setLocalScheduledDepartureDateTime(DateParser.format(form.getLocalScheduledDepartureDateTime()))
                .setLocalScheduledArrivalDateTime(DateParser.format(form.getLocalScheduledArrivalDateTime()))
                .setLocalBoardingDateTime(DateParser.format(form.getLocalBoardingDateTime()))
                .setHexBackgroundColor(form.getHexBackgroundColor());

        // The object points at this builder's class id and starts ACTIVE.
        objectResource = new FlightObject()
                .setId(getObjectId())
                .setClassId(getClassId())
                .setState("ACTIVE")
                .setPassengerName(form.getPassengerName());
        // Boarding and seating is sent only when hasBoardingInfo accepts the form's block.
        if (hasBoardingInfo(form.getBoardingAndSeatingInfo())) {
            objectResource.setBoardingAndSeatingInfo(new BoardingAndSeatingInfo()
                    .setSeatNumber(form.getBoardingAndSeatingInfo().getSeatNumber())
                    .setSeatClass(form.getBoardingAndSeatingInfo().getSeatClass())
                    .setBoardingGroup(form.getBoardingAndSeatingInfo().getBoardingGroup())
                    .setBoardingPosition(form.getBoardingAndSeatingInfo().getBoardingPosition())
                    .setSequenceNumber(form.getBoardingAndSeatingInfo().getSequenceNumber()));
        }
        // The reservation carries only its confirmation code.
        if (hasReservationInfo(form.getReservationInfo())) {
            objectResource.setReservationInfo(new ReservationInfo().setConfirmationCode(form.getReservationInfo().getConfirmationCode()));
        }
        // Called last, once both resources are assigned.
        addCommonFields(form);
    }

    /**
     * A missing airport gives null, so the origin or destination is left unset.
     */
    private static AirportInfo airport(Airport airport) {
        if (airport == null) return null;
        return new AirportInfo().setAirportIataCode(airport.getAirportIataCode()).setGate(airport.getGate()).setTerminal(airport.getTerminal());
    }

    @Override
    public ResultCode insertClass() throws IOException {
        // Passes insertIfMissing a lookup of the class by id and an insert of the prepared
        // classResource.
        return insertIfMissing(getClassId(), id -> walletObjects.flightclass().get(id).execute(),
                () -> walletObjects.flightclass().insert(classResource).execute());
    }

    @Override
    public ResultCode insertObject() throws IOException {
        // Same as insertClass, for the flight object.
        return insertIfMissing(getObjectId(), id -> walletObjects.flightobject().get(id).execute(),
                () -> walletObjects.flightobject().insert(objectResource).execute());
    }

    @Override
    public String getPayloadKey() {
        // The key flight objects go under.
        return "flightObjects";
    }
}
