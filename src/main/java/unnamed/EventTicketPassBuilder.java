/*
 * The constructor fills the classResource and objectResource inherited from ModelPassBuilder, and
 * insertClass and insertObject then write them through walletObjects. Optional blocks (venue,
 * dates, seat, reservation, face value) are set only when the form has content for them, so empty
 * sections are not sent. getPayloadKey names the list these objects go under.
 */
package unnamed;

import android.content.Context;

import com.google.api.services.walletobjects.model.EventDateTime;
import com.google.api.services.walletobjects.model.EventReservationInfo;
import com.google.api.services.walletobjects.model.EventSeat;
import com.google.api.services.walletobjects.model.EventTicketClass;
import com.google.api.services.walletobjects.model.EventTicketObject;
import com.google.api.services.walletobjects.model.EventVenue;
import com.google.api.services.walletobjects.model.Money;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a Wallet event ticket class (event, venue, dates) and its object (holder, seat,
 * reservation) from the form.
 */
public class EventTicketPassBuilder extends ModelPassBuilder<EventTicketClass, EventTicketObject> {

    /**
     * The first argument is not read; the issuer, key stream, form and context go to the
     * superclass.
     */
    public EventTicketPassBuilder(String unused, String issuerId, InputStream keyStream, Form2 form, Context context) throws IOException {
        super(issuerId, keyStream, form, context);
        // Every class goes out with review status UNDER_REVIEW.
        classResource = new EventTicketClass()
                .setId(getClassId())
                .setMultipleDevicesAndHoldersAllowedStatus(getMultipleHoldersType())
                .setIssuerName(form.getIssuerName())
                .setReviewStatus("UNDER_REVIEW")
                .setEventName(localized(form.getEventName()))
                .setLogo(image(form.getLogo()))
                .setHexBackgroundColor(form.getHexBackgroundColor());
        // A venue is sent when either its name or its address is non-blank; the other part is
        // passed through localized as it is.
        if (form.getVenue() != null && (isNotBlank(form.getVenue().getName()) || isNotBlank(form.getVenue().getAddress()))) {
            classResource.setVenue(new EventVenue().setName(localized(form.getVenue().getName())).setAddress(localized(form.getVenue().getAddress())));
        }
        if (hasDateTime(form.getDateTime())) {
            // Each date gets the device zone's offset: 20:00 in a +02:00 zone ends in
            // T20:00:00+02:00. A date DateParser can't read becomes null.
            classResource.setDateTime(new EventDateTime()
                    .setDoorsOpen(DateParser.format(form.getDateTime().getDoorsOpen(), true))
                    .setStart(DateParser.format(form.getDateTime().getStart(), true))
                    .setEnd(DateParser.format(form.getDateTime().getEnd(), true)));
        }

        // The object points at this builder's class id and starts ACTIVE.
        objectResource = new EventTicketObject()
                .setId(getObjectId())
                .setClassId(getClassId())
                .setState("ACTIVE")
                .setTicketHolderName(form.getTicketHolderName())
                .setTicketNumber(form.getTicketNumber());
        if (hasSeatInfo(form.getSeatInfo())) {
            objectResource.setSeatInfo(new EventSeat()
                    .setSeat(localized(form.getSeatInfo().getSeat()))
                    .setRow(localized(form.getSeatInfo().getRow()))
                    .setSection(localized(form.getSeatInfo().getSection()))
                    .setGate(localized(form.getSeatInfo().getGate())));
        }
        if (hasReservationInfo(form.getReservationInfo())) {
            objectResource.setReservationInfo(new EventReservationInfo().setConfirmationCode(form.getReservationInfo().getConfirmationCode()));
        }
        // A face value is sent only when both the amount and the currency code are non-blank; the
        // amount goes through FormMappers.toMicros.
        if (form.getFaceValue() != null && isNotBlank(form.getFaceValue().getMicros()) && isNotBlank(form.getFaceValue().getCurrencyCode())) {
            objectResource.setFaceValue(new Money()
                    .setMicros(FormMappers.toMicros(form.getFaceValue().getMicros()))
                    .setCurrencyCode(form.getFaceValue().getCurrencyCode()));
        }
        // Called last, once both classResource and objectResource are assigned.
        addCommonFields(form);
    }

    @Override
    public ResultCode insertClass() throws IOException {
        // Passes insertIfMissing a lookup of the class by id and an insert of the prepared
        // classResource.
        return insertIfMissing(getClassId(), id -> walletObjects.eventticketclass().get(id).execute(),
                () -> walletObjects.eventticketclass().insert(classResource).execute());
    }

    @Override
    public ResultCode insertObject() throws IOException {
        // Same as insertClass, for the object resource.
        return insertIfMissing(getObjectId(), id -> walletObjects.eventticketobject().get(id).execute(),
                () -> walletObjects.eventticketobject().insert(objectResource).execute());
    }

    @Override
    public String getPayloadKey() {
        // The key event ticket objects go under.
        return "eventTicketObjects";
    }
}
