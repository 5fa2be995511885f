/*
 * Models a stored wallet card: a type plus one helper object per card kind, all created with each
 * instance. restoreFor reads the saved type for an id, sets the matching type and tells only that
 * kind's helper to load its data. buildForm then copies that helper's primary and secondary info
 * into a Form2 and its nested parts. buildForm reads the helper fields directly, so its output is
 * only meaningful after the matching helper has been loaded.
 */
package unnamed;

import android.content.Context;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Airport;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Balance;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Barcode;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Carrier;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.DateTime;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.FaceValue;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.FlightHeader;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.LoyaltyPoints;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.ReservationInfo;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.TicketLeg;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.TicketSeat;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Venue;

import java.io.Serializable;

/**
 * Java serialization writes the type, the generated values and every public helper field, so each
 * helper object must itself be serializable or writing fails.
 */
@Deprecated
public class WalletCard implements Serializable {
    /**
     * Type of the card
     */
    private CardType type = CardType.OFFER;

    /**
     * Each new card gets three values from IdGenerator; restoreFor never replaces them, so a
     * restored card keeps freshly generated values rather than stored ones.
     */
    private String cardName = IdGenerator.generate();
    private String cardNumber = IdGenerator.generate();
    private String cardCode = IdGenerator.generate();

    /**
     * Helpers for each card type.
     */
    public LoyaltyHelper loyaltyHelper = LoyaltyHelperFactory.create();
    /**
     * All six helpers are built on construction whatever the type; restoreFor loads only the one
     * that matches the type, and buildForm reads only that one.
     */
    public IssueStore offerHelper = OfferHelperFactory.create();
    public AccountData flightHelper = FlightHelperFactory.create();
    public EventPass eventTicketHelper = EmptyResultFactory.create();
    public GiftCardHelper giftCardHelper = GiftCardHelperFactory.create();
    public AppSettings transitHelper = EventTicketHelperFactory.create();

    /**
     * Restores a card with a given id, from a provided context.
     */
    public static WalletCard restoreFor(String cardId, Context context) {
        // The type is read from the key TYPE# plus the id, so id 42 reads TYPE#42; when no entry
        // exists the default NONE comes back.
        String type = PreferenceStore3.getString("TYPE#" + cardId, "NONE", context);

        // A fresh card already carries the default type and every helper, which the branches below
        // override or fill.
        WalletCard card = new WalletCard();

        // Matching ignores case, so transit and TRANSIT both take this branch; GIFT maps to
        // GIFTCARD and EVENT TICKET to EVENTTICKET. NONE or any other value matches nothing, which
        // leaves the default OFFER type with no helper loaded.
        if (type.equalsIgnoreCase("TRANSIT")) {
            card.type = CardType.TRANSIT;
            card.transitHelper.loadSettings(cardId, context);
        } else if (type.equalsIgnoreCase("FLIGHT")) {
            card.type = CardType.FLIGHT;
            card.flightHelper.loadAll(cardId, context);
        } else if (type.equalsIgnoreCase("GIFT")) {
            card.type = CardType.GIFTCARD;
            card.giftCardHelper.load(cardId, context);
        } else if (type.equalsIgnoreCase("LOYALTY")) {
            card.type = CardType.LOYALTY;
            card.loyaltyHelper.load(cardId, context);
        } else if (type.equalsIgnoreCase("OFFER")) {
            card.type = CardType.OFFER;
            card.offerHelper.load(cardId, context);
        } else if (type.equalsIgnoreCase("EVENT TICKET")) {
            card.type = CardType.EVENTTICKET;
            card.eventTicketHelper.load(cardId, context);
        }
        return card;
    }

    /**
     * @return true if this card is an event ticket, otherwise false
     */
    public boolean isEventTicket() {
        // Each of the six checks compares the single type field, so at most one of them is true
        // for a card.
        return type == CardType.EVENTTICKET;
    }

    /**
     * @return true if this card is a flight, otherwise false
     */
    public boolean isFlight() {
        return type == CardType.FLIGHT;
    }

    /**
     * @return true if this card is a gift card, otherwise false
     */
    public boolean isGiftCard() {
        return type == CardType.GIFTCARD;
    }

    /**
     * @return true if this card is a loyalty, otherwise false
     */
    public boolean isLoyalty() {
        return type == CardType.LOYALTY;
    }

    /**
     * @return true if this card is an offer, otherwise false
     */
    public boolean isOffer() {
        return type == CardType.OFFER;
    }

    /**
     * @return true if this card is a transit card, otherwise false
     */
    public boolean isTransit() {
        return type == CardType.TRANSIT;
    }

    // Moved from FormBuilder, which is in the build, to stay out of it with this class.
    public static Form2 buildForm(PassData passData, WalletCard walletCard) {
        // With a null card the form comes back empty, with no date, URL or type set; with a
        // non-null card, passData must also be non-null.
        Form2 resultForm = new Form2();
        if (walletCard != null) {
            // Appending to a string literal turns the date into its text form, so a date of 1700
            // is stored as "1700".
            resultForm.setPass2pay_date(passData.getDate() + "");
            resultForm.setPass2pay_url(passData.getUrl());
            //Evento
            if (walletCard.isEventTicket()) {
                // The type checks are separate ifs, not else-ifs, but because they all test one
                // field only one block runs. Each block tags the form with its own lowercase name,
                // which is not always the stored name: stored GIFT becomes gift and EVENT TICKET
                // becomes event.
                resultForm.setPass2pay_type("event");
                //Items Evento
                EventPass.SecondaryEventInfo secondaryEventInfo = walletCard.eventTicketHelper.secondaryInfo;
                EventPass.EventInfo eventInfo = walletCard.eventTicketHelper.eventInfo;

                //Event
                resultForm.setEventName(eventInfo.eventName());
                // Venue, date-time, reservation and face value are each new nested objects that
                // are filled and then attached, so no two forms share them.
                Venue venue = new Venue();
                venue.setName(eventInfo.venueName());
                venue.setAddress(eventInfo.venueAddress());
                resultForm.setVenue(venue);
                DateTime dateTime = new DateTime();
                dateTime.setStart(eventInfo.startTime());
                resultForm.setDateTime(dateTime);
                ReservationInfo reservationInfo = new ReservationInfo();
                reservationInfo.setConfirmationCode(secondaryEventInfo.confirmationCode());
                resultForm.setReservationInfo(reservationInfo);
                FaceValue faceValue = new FaceValue();
                faceValue.setCurrencyCode(secondaryEventInfo.currencyCode());
                faceValue.setMicros(secondaryEventInfo.micros());
                resultForm.setFaceValue(faceValue);

                //Common
                resultForm.setIssuerName(eventInfo.issuerName());
                // Every branch ends with the same common block: issuer, messages and locations
                // converted through FormMappers, background color, and a new Barcode holding
                // alternate text, type and value.
                resultForm.setMessages(FormMappers.toMessages(secondaryEventInfo.messages()));
                resultForm.setLocations(FormMappers.toLocations(eventInfo.locations()));
                resultForm.setHexBackgroundColor(eventInfo.hexBackgroundColor());
                Barcode barcode = new Barcode();
                barcode.setAlternateText(secondaryEventInfo.alternateText());
                barcode.setType(secondaryEventInfo.barcodeType());
                barcode.setValue(secondaryEventInfo.barcodeValue());
                resultForm.setBarcode(barcode);
            }
            //Flight
            if (walletCard.isFlight()) {
                resultForm.setPass2pay_type("flight");
                //Items Flight
                AccountData.SecondaryInfo secondaryFlightInfo = walletCard.flightHelper.secondaryInfo;
                AccountData.AccountInfo flightInfo = walletCard.flightHelper.accountInfo;

                //Flight
                resultForm.setLocalScheduledDepartureDateTime(flightInfo.getLastSyncDate());
                // The carrier nests inside FlightHeader beside the flight number, while origin and
                // destination are separate Airport objects that hold only IATA codes.
                Carrier carrier = new Carrier();
                carrier.setCarrierIataCode(flightInfo.getIconCode());
                FlightHeader header = new FlightHeader();
                header.setCarrier(carrier);
                header.setFlightNumber(flightInfo.getFileNumber());
                resultForm.setFlightHeader(header);
                Airport origin = new Airport();
                origin.setAirportIataCode(flightInfo.getOpenIcon());
                resultForm.setOrigin(origin);
                Airport destination = new Airport();
                destination.setAirportIataCode(flightInfo.getDangerIcon());
                resultForm.setDestination(destination);
                resultForm.setPassengerName(secondaryFlightInfo.getPassword());
                ReservationInfo reservationInfo = new ReservationInfo();
                reservationInfo.setConfirmationCode(secondaryFlightInfo.getAccessToken());
                resultForm.setReservationInfo(reservationInfo);

                //Common
                resultForm.setIssuerName(flightInfo.getIssue());
                resultForm.setMessages(FormMappers.toMessages(secondaryFlightInfo.getWombList()));
                resultForm.setLocations(FormMappers.toLocations(flightInfo.getLoanLinks()));
                resultForm.setHexBackgroundColor(flightInfo.getHbaCode());
                Barcode barcode = new Barcode();
                barcode.setAlternateText(secondaryFlightInfo.getBankExpiry());
                barcode.setType(secondaryFlightInfo.getBankType());
                barcode.setValue(secondaryFlightInfo.getBankValue());
                resultForm.setBarcode(barcode);
            }
            //Gift Card
            if (walletCard.isGiftCard()) {
                resultForm.setPass2pay_type("gift");
                //Items Gift Card
                GiftCardHelper.GiftCardSecondaryInfo secondaryGiftCardInfo = walletCard.giftCardHelper.secondaryInfo;
                GiftCardHelper.GiftCardInfo giftCardInfo = walletCard.giftCardHelper.giftCardInfo;

                //Gift Card
                resultForm.setMerchantName(giftCardInfo.merchantName());
                // Gift cards attach no nested objects other than the barcode.
                resultForm.setCardNumber(secondaryGiftCardInfo.cardNumber());

                //Common
                resultForm.setIssuerName(giftCardInfo.issuerName());
                resultForm.setMessages(FormMappers.toMessages(secondaryGiftCardInfo.messages()));
                resultForm.setLocations(FormMappers.toLocations(giftCardInfo.locations()));
                resultForm.setHexBackgroundColor(giftCardInfo.hexBackgroundColor());
                Barcode barcode = new Barcode();
                barcode.setAlternateText(secondaryGiftCardInfo.alternateText());
                barcode.setType(secondaryGiftCardInfo.barcodeType());
                barcode.setValue(secondaryGiftCardInfo.barcodeValue());
                resultForm.setBarcode(barcode);
            }
            //Loyalty
            if (walletCard.isLoyalty()) {
                resultForm.setPass2pay_type("loyalty");
                //Items Loyalty
                LoyaltyHelper.LoyaltySecondaryInfo secondaryLoyaltyInfo = walletCard.loyaltyHelper.secondaryInfo;
                LoyaltyHelper.LoyaltyInfo loyaltyInfo = walletCard.loyaltyHelper.loyaltyInfo;

                //Loyalty
                resultForm.setProgramName(loyaltyInfo.programName());
                // The micros go into a Balance nested inside LoyaltyPoints beside the label, so
                // the form holds points as a label plus a balance.
                LoyaltyPoints loyaltyPoints = new LoyaltyPoints();
                Balance balance = new Balance();
                balance.setMicros(secondaryLoyaltyInfo.micros());
                loyaltyPoints.setLabel(secondaryLoyaltyInfo.label());
                loyaltyPoints.setBalance(balance);
                resultForm.setLoyaltyPoints(loyaltyPoints);

                //Common
                resultForm.setIssuerName(loyaltyInfo.issuerName());
                resultForm.setMessages(FormMappers.toMessages(secondaryLoyaltyInfo.messages()));
                resultForm.setLocations(FormMappers.toLocations(loyaltyInfo.locations()));
                resultForm.setHexBackgroundColor(loyaltyInfo.hexBackgroundColor());
                Barcode barcode = new Barcode();
                barcode.setAlternateText(secondaryLoyaltyInfo.alternateText());
                barcode.setType(secondaryLoyaltyInfo.barcodeType());
                barcode.setValue(secondaryLoyaltyInfo.barcodeValue());
                resultForm.setBarcode(barcode);
            }
            //Offer
            if (walletCard.isOffer()) {
                resultForm.setPass2pay_type("offer");
                //Items Offer
                IssueStore.TariffDetails womanInfo = walletCard.offerHelper.womanInfo;
                IssueStore.IssueDetails details = walletCard.offerHelper.details;

                //Issue Store
                resultForm.setTitle(details.getTitle());
                resultForm.setProvider(details.getProvider());
                resultForm.setDetails(details.getDetail());
                resultForm.setFinePrint(details.getFiPrice());
                // The short title reuses getTitle, so title and short title always match.
                resultForm.setShortTitle(details.getTitle());

                //Common
                resultForm.setIssuerName(details.getIssue());
                resultForm.setMessages(FormMappers.toMessages(womanInfo.getWomanItems()));
                resultForm.setLocations(FormMappers.toLocations(details.getItems()));
                resultForm.setHexBackgroundColor(details.getHbaco());
                Barcode barcode = new Barcode();
                barcode.setAlternateText(womanInfo.getExtra());
                barcode.setType(womanInfo.getType());
                barcode.setValue(womanInfo.getValue());
                resultForm.setBarcode(barcode);
            }
            //Transit
            if (walletCard.isTransit()) {
                resultForm.setPass2pay_type("transit");
                //Items Transit
                AppSettings.UserSettings userSettings = walletCard.transitHelper.userSettings;
                AppSettings.DeviceSettings deviceSettings = walletCard.transitHelper.deviceSettings;

                //Transit
                resultForm.setTransitOperatorName(userSettings.getTownName());
                // The transit type is always set to OTHER, whatever the stored data holds.
                resultForm.setTransitType("OTHER");
                // getBatteryValue feeds both the ticket number and, further down, the barcode
                // value, so the two always match.
                resultForm.setTicketNumber(userSettings.getBatteryValue());
                resultForm.setPassengerName(userSettings.getPassengers());
                TicketLeg ticketLeg = new TicketLeg();
                ticketLeg.setOriginName(userSettings.getOriginName());
                ticketLeg.setDestinationName(userSettings.getDestinationName());
                ticketLeg.setDepartureDateTime(userSettings.getDepartureDate());
                ticketLeg.setArrivalDateTime(userSettings.getArrivalDate());
                ticketLeg.setCarriage(userSettings.getCarrier());
                ticketLeg.setPlatform(userSettings.getPlatform());
                // The operator name is written twice, on the form and on the leg, from the same
                // getTownName value.
                ticketLeg.setTransitOperatorName(userSettings.getTownName());
                ticketLeg.setTransitTerminusName(userSettings.getTrafficName());
                // The seat sits in a TicketSeat nested inside the leg, and the leg is attached to
                // the form only after it has been fully filled.
                TicketSeat ticketSeat = new TicketSeat();
                ticketSeat.setSeat(userSettings.getSessionStart());
                ticketLeg.setTicketSeat(ticketSeat);
                resultForm.setTicketLeg(ticketLeg);

                //Common
                resultForm.setIssuerName(deviceSettings.getIssueCode());
                resultForm.setMessages(FormMappers.toMessages(userSettings.getShortcutItems()));
                resultForm.setLocations(FormMappers.toLocations(deviceSettings.getLinkedProfiles()));
                resultForm.setHexBackgroundColor(deviceSettings.getDeviceTag());
                Barcode barcode = new Barcode();
                barcode.setAlternateText(userSettings.getBatteryExtra());
                barcode.setType(userSettings.getBatteryType());
                barcode.setValue(userSettings.getBatteryValue());
                resultForm.setBarcode(barcode);
            }
        }
        return resultForm;
    }
}
