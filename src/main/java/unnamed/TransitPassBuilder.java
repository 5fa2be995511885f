/*
 * Builds both the Wallet transit class and its object from the form inside the constructor.
 * insertClass and insertObject then pass each resource's id to the base class's insertIfMissing,
 * together with a lookup of that id and an insert of the prepared resource. The base constructor
 * runs first, so the ids and walletObjects are ready while the resources are built. getPayloadKey
 * returns "transitObjects".
 */
package unnamed;

import android.content.Context;

import com.google.api.services.walletobjects.model.TicketLeg;
import com.google.api.services.walletobjects.model.TicketSeat;
import com.google.api.services.walletobjects.model.TransitClass;
import com.google.api.services.walletobjects.model.TransitObject;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a Wallet transit class (operator, transit type, logo) and its object (passenger and one
 * ticket leg) from the form.
 */
public class TransitPassBuilder extends ModelPassBuilder<TransitClass, TransitObject> {

    /**
     * The first argument is not used.
     */
    public TransitPassBuilder(String unused, String issuerId, InputStream keyStream, Form2 form, Context context) throws IOException {
        super(issuerId, keyStream, form, context);
        // A blank transit type falls back to OTHER, and the class always starts in UNDER_REVIEW.
        classResource = new TransitClass()
                .setId(getClassId())
                .setMultipleDevicesAndHoldersAllowedStatus(getMultipleHoldersType())
                .setIssuerName(form.getIssuerName())
                .setReviewStatus("UNDER_REVIEW")
                .setTransitType(isNotBlank(form.getTransitType()) ? form.getTransitType() : "OTHER")
                .setTransitOperatorName(localized(form.getTransitOperatorName()))
                .setLogo(image(form.getLogo()))
                .setHexBackgroundColor(form.getHexBackgroundColor());

        // The object points at the class through the same class id and is always an active one-way
        // trip.
        objectResource = new TransitObject()
                .setId(getObjectId())
                .setClassId(getClassId())
                .setState("ACTIVE")
                .setTripType("ONE_WAY")
                .setPassengerNames(form.getPassengerName())
                .setTicketNumber(form.getTicketNumber());
        // The leg is only attached when the form's leg has info, and the seat only when that has a
        // seat. Departure and arrival times go through DateParser.format.
        if (hasTicketLegInfo(form.getTicketLeg())) {
            TicketLeg leg = new TicketLeg()
                    .setOriginName(localized(form.getTicketLeg().getOriginName()))
                    .setDestinationName(localized(form.getTicketLeg().getDestinationName()))
                    .setDepartureDateTime(DateParser.format(form.getTicketLeg().getDepartureDateTime()))
                    .setArrivalDateTime(DateParser.format(form.getTicketLeg().getArrivalDateTime()))
                    .setPlatform(form.getTicketLeg().getPlatform())
                    .setCarriage(form.getTicketLeg().getCarriage());
            if (hasTicketSeat(form.getTicketLeg().getTicketSeat())) {
                leg.setTicketSeat(new TicketSeat().setCoach(form.getTicketLeg().getTicketSeat().getCoach()).setSeat(form.getTicketLeg().getTicketSeat().getSeat()));
            }
            objectResource.setTicketLeg(leg);
        }
        // Called last, once classResource and objectResource are both set.
        addCommonFields(form);
    }

    @Override
    public ResultCode insertClass() throws IOException {
        // Passes the class id, a get by id and an insert of the prepared class. The ResultCode
        // comes back from the base class.
        return insertIfMissing(getClassId(), id -> walletObjects.transitclass().get(id).execute(),
                () -> walletObjects.transitclass().insert(classResource).execute());
    }

    @Override
    public ResultCode insertObject() throws IOException {
        return insertIfMissing(getObjectId(), id -> walletObjects.transitobject().get(id).execute(),
                () -> walletObjects.transitobject().insert(objectResource).execute());
    }

    @Override
    public String getPayloadKey() {
        return "transitObjects";
    }
}
