/*
 * Holds one flat set of JSON values, mostly strings plus nested objects and two lists, that Gson
 * fills from JSON and writes back out. Every field carries @Expose and a @SerializedName equal to
 * its own Java name, so a Gson built to honour only exposed fields still maps all of them, and
 * renaming a Java field would leave the JSON key unchanged. Access goes through getters and
 * setters, and every getter returns the stored field, with two exceptions. The scheduled departure
 * getter pads missing seconds on read only. The logo getter swaps in a default image and stores it
 * back into the field.
 */
package es.renlarel.pass2pay2.form2.json.extend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Airport;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Balance;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Barcode;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.BoardingAndSeatingInfo;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.DateTime;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.FaceValue;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.FlightHeader;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.GroupingInfo;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Image;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Location;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.LoyaltyPoints;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.ReservationInfo;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.SeatInfo;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.TicketLeg;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.ValidTimeInterval;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Venue;

import java.util.List;

/**
 * Has no declared constructor, so a new instance starts with every field null until a setter or
 * the JSON parse fills it; a key missing from the JSON leaves its field null, and callers of any
 * getter except getLogo must allow for that.
 */
public class Base2 {
    /**
     * Nested object types are parsed recursively from the JSON object under the same key; a JSON
     * null or an absent key leaves the field null.
     */
    @SerializedName(value="loyaltyPoints")      @Expose private LoyaltyPoints loyaltyPoints ;
    @SerializedName(value="boardingAndSeatingInfo") @Expose private BoardingAndSeatingInfo boardingAndSeatingInfo;
    @SerializedName(value="validTimeInterval")  @Expose private ValidTimeInterval validTimeInterval;
    /**
     * Free-text fields such as this one are kept exactly as received; nothing in this class trims,
     * checks or escapes them.
     */
    @SerializedName(value="header")             @Expose private String header;
    @SerializedName(value="details")            @Expose private String details;
    @SerializedName(value="balance")            @Expose private Balance balance;
    /**
     * Held as a plain string; no parsing or format check of the colour value happens here, so
     * whatever was received reaches the reader unchanged.
     */
    @SerializedName(value="hexBackgroundColor") @Expose private String hexBackgroundColor;
    /**
     * The explicit null matches the default for a reference field: an absent or null JSON array
     * leaves it null, while an empty JSON array gives an empty list, so callers must tell null
     * apart from empty.
     */
    @SerializedName(value="locations")          @Expose private List<Location> locations = null;
    /**
     * heroImage, watermark and the other Image fields get no default on read; only logo is
     * replaced when missing or invalid.
     */
    @SerializedName(value="heroImage")          @Expose private Image heroImage;
    @SerializedName(value="watermark")          @Expose private Image watermark;
    @SerializedName(value="provider")           @Expose private String provider;
    @SerializedName(value="countryCode")        @Expose private String countryCode;
    @SerializedName(value="issuerName")         @Expose private String issuerName;
    @SerializedName(value="title")              @Expose private String title;
    @SerializedName(value="ticketHolderName")   @Expose private String ticketHolderName;
    /**
     * Read through getLogo, which may overwrite this field with a default image, so after that
     * getter runs the field can differ from what was parsed.
     */
    @SerializedName(value="logo")               @Expose private Image logo;
    @SerializedName(value="barcode")            @Expose private Barcode barcode;
    @SerializedName(value="rewardsTier")        @Expose private String rewardsTier;
    @SerializedName(value="rewardsTierLabel")   @Expose private String rewardsTierLabel;
    @SerializedName(value="secondaryRewardsTier") @Expose private String secondaryRewardsTier;
    @SerializedName(value="secondaryRewardsTierLabel") @Expose private String secondaryRewardsTierLabel;
    @SerializedName(value="pin")                @Expose private String pin;
    @SerializedName(value="eventName")          @Expose private String eventName;
    @SerializedName(value="venue")              @Expose private Venue venue;
    @SerializedName(value="shortTitle")         @Expose private String shortTitle;
    @SerializedName(value="programLogo")        @Expose private Image programLogo;
    @SerializedName(value="programName")        @Expose private String programName;
    @SerializedName(value="securityProgramLogo") @Expose private Image securityProgramLogo;
    @SerializedName(value="subheader")          @Expose private String subheader;
    @SerializedName(value="accountName")        @Expose private String accountName;
    /**
     * The three local date-time values are plain strings, not parsed dates; only the scheduled
     * departure one is adjusted on read, and no getter checks the format.
     */
    @SerializedName(value="localBoardingDateTime") @Expose private String localBoardingDateTime;
    @SerializedName(value="localScheduledDepartureDateTime") @Expose private String localScheduledDepartureDateTime;
    @SerializedName(value="accountId")          @Expose private String accountId;
    @SerializedName(value="faceValue")          @Expose private FaceValue faceValue;
    @SerializedName(value="transitOperatorName") @Expose private String transitOperatorName;
    @SerializedName(value="finePrint")          @Expose private String finePrint;
    @SerializedName(value="localScheduledArrivalDateTime") @Expose private String localScheduledArrivalDateTime;
    @SerializedName(value="merchantName")       @Expose private String merchantName;
    @SerializedName(value="origin")             @Expose private Airport origin;
    @SerializedName(value="ticketLeg")          @Expose private TicketLeg ticketLeg;
    @SerializedName(value="ticketNumber")       @Expose private String ticketNumber;
    @SerializedName(value="tripId")             @Expose private String tripId;
    @SerializedName(value="reservationInfo")    @Expose private ReservationInfo reservationInfo;
    @SerializedName(value="seatInfo")           @Expose private SeatInfo seatInfo;
    @SerializedName(value="groupingInfo")       @Expose private GroupingInfo groupingInfo;
    @SerializedName(value="flightHeader")       @Expose private FlightHeader flightHeader;
    @SerializedName(value="titleImage")         @Expose private Image titleImage;
    /**
     * Same null rule as locations: null when the key is missing, an empty list for an empty JSON
     * array.
     */
    @SerializedName(value="messages")           @Expose private List<Message> messages = null;
    @SerializedName(value="destination")        @Expose private Airport destination;
    @SerializedName(value="ticketType")         @Expose private String ticketType;
    @SerializedName(value="transitType")        @Expose private String transitType;
    @SerializedName(value="passengerName")      @Expose private String passengerName;
    @SerializedName(value="accountNameLabel")   @Expose private String accountNameLabel;
    @SerializedName(value="accountIdLabel")     @Expose private String accountIdLabel;
    @SerializedName(value="cardNumber")         @Expose private String cardNumber;
    @SerializedName(value="cardNumberLabel")    @Expose private String cardNumberLabel;
    @SerializedName(value="pinLabel")           @Expose private String pinLabel;
    @SerializedName(value="eventNumberLabel")   @Expose private String eventNumberLabel;
    @SerializedName(value="cardTitle")          @Expose private String cardTitle;
    /**
     * A nested type kept apart from the three local date-time strings above; no getter links or
     * converts between them.
     */
    @SerializedName(value="dateTime")           @Expose private DateTime dateTime;

    /**
     * Getters return the field reference itself, with no copy, so changing a returned list or
     * nested object changes this instance too.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getAccountIdLabel() {
        return accountIdLabel;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNameLabel() { return accountNameLabel; }

    public Balance getBalance() {
        return balance;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    public BoardingAndSeatingInfo getBoardingAndSeatingInfo() {
        return boardingAndSeatingInfo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardNumberLabel() {
        return cardNumberLabel;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    /**
     * origin and destination share the Airport type but are parsed separately, so either may be
     * null on its own.
     */
    public Airport getDestination() {
        return destination;
    }

    public String getDetails() {
        return details;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventNumberLabel() {
        return eventNumberLabel;
    }

    public FaceValue getFaceValue() {
        return faceValue;
    }

    public String getFinePrint() {
        return finePrint;
    }

    public FlightHeader getFlightHeader() {
        return flightHeader;
    }

    public GroupingInfo getGroupingInfo() {
        return groupingInfo;
    }

    public String getHeader() {
        return header;
    }

    public Image getHeroImage() {
        return heroImage;
    }

    public String getHexBackgroundColor() {
        return hexBackgroundColor;
    }

    public String getIssuerName() {
        return issuerName;
    }

    /**
     * Returned exactly as stored, without the seconds padding that
     * getLocalScheduledDepartureDateTime applies.
     */
    public String getLocalBoardingDateTime() {
        return localBoardingDateTime;
    }

    /**
     * Like the boarding getter, no padding is added, whatever length was stored.
     */
    public String getLocalScheduledArrivalDateTime() {
        return localScheduledArrivalDateTime;
    }

    /**
     * The check looks only at length: a 16-character value becomes 19 characters once ":00" is
     * appended. The field itself is never changed, so JSON written from this object by Gson's
     * field reflection keeps the original 16-character text, while callers of this getter see the
     * padded form.
     */
    public String getLocalScheduledDepartureDateTime() {
        // Agregar ":00" de segundos cuando la fecha viene sin ellos (16 caracteres)
        if ((localScheduledDepartureDateTime != null) && (localScheduledDepartureDateTime.length() == 16))
            return localScheduledDepartureDateTime + ":00";

        // Any other length, including an empty string, an already 19-character value or null,
        // comes back as stored.
        return localScheduledDepartureDateTime;
    }

    /**
     * Returns the live list or null; code that iterates over it must null-check first.
     */
    public List<Location> getLocations() {
        return locations;
    }

    /**
     * When logo is null or its isValid check fails, a new Image is built from
     * Form2.getDefaultURILogo() and written into the field before it is returned, so this getter
     * never returns null. Because the field is overwritten, later calls reuse that object as long
     * as its isValid check passes. Serialising the object after a call writes the default logo
     * rather than the missing or invalid one.
     */
    public Image getLogo() {
        if ((logo == null) || (!logo.isValid())) logo = new Image(Form2.getDefaultURILogo());
        return logo;
    }

    public LoyaltyPoints getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Same as getLocations: the live list or null, never a copy.
     */
    public List<Message> getMessages() { return messages; }

    public Airport getOrigin() {
        return origin;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getPin() {
        return pin;
    }

    public String getPinLabel() {
        return pinLabel;
    }

    /**
     * Unlike getLogo, no default is substituted; a missing or invalid program logo is returned as
     * it is, possibly null.
     */
    public Image getProgramLogo() {
        return programLogo;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProvider() {
        return provider;
    }

    public ReservationInfo getReservationInfo() {
        return reservationInfo;
    }

    public String getRewardsTier() {
        return rewardsTier;
    }

    public String getRewardsTierLabel() {
        return rewardsTierLabel;
    }

    public SeatInfo getSeatInfo() {
        return seatInfo;
    }

    public String getSecondaryRewardsTier() {
        return secondaryRewardsTier;
    }

    public String getSecondaryRewardsTierLabel() {
        return secondaryRewardsTierLabel;
    }

    /**
     * securityProgramLogo also has no fallback image.
     */
    public Image getSecurityProgramLogo() {
        return securityProgramLogo;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getSubheader() {
        return subheader;
    }

    public String getTicketHolderName() {
        return ticketHolderName;
    }

    public TicketLeg getTicketLeg() {
        return ticketLeg;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTitle() {
        return title;
    }

    public Image getTitleImage() {
        return titleImage;
    }

    public String getTransitOperatorName() {
        return transitOperatorName;
    }

    public String getTransitType() {
        return transitType;
    }

    public String getTripId() {
        return tripId;
    }

    public ValidTimeInterval getValidTimeInterval() {
        return validTimeInterval;
    }

    public Venue getVenue() {
        return venue;
    }

    public Image getWatermark() {
        return watermark;
    }

    /**
     * Setters store the argument as given, with no null check or validation; passing null clears
     * the field.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountIdLabel(String accountIdLabel) {
        this.accountIdLabel = accountIdLabel;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNameLabel(String accountNameLabel) {
        this.accountNameLabel = accountNameLabel;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public void setBarcode(Barcode barcode) {
        this.barcode = barcode;
    }

    public void setBoardingAndSeatingInfo(BoardingAndSeatingInfo boardingAndSeatingInfo) {
        this.boardingAndSeatingInfo = boardingAndSeatingInfo;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardNumberLabel(String cardNumberLabel) {
        this.cardNumberLabel = cardNumberLabel;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public void setDestination(Airport destination) {
        this.destination = destination;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventNumberLabel(String eventNumberLabel) {
        this.eventNumberLabel = eventNumberLabel;
    }

    public void setFaceValue(FaceValue faceValue) {
        this.faceValue = faceValue;
    }

    public void setFinePrint(String finePrint) {
        this.finePrint = finePrint;
    }

    public void setFlightHeader(FlightHeader flightHeader) {
        this.flightHeader = flightHeader;
    }

    public void setGroupingInfo(GroupingInfo groupingInfo) {
        this.groupingInfo = groupingInfo;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeroImage(Image heroImage) {
        this.heroImage = heroImage;
    }

    public void setHexBackgroundColor(String hexBackgroundColor) {
        this.hexBackgroundColor = hexBackgroundColor;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setLocalBoardingDateTime(String localBoardingDateTime) {
        this.localBoardingDateTime = localBoardingDateTime;
    }

    public void setLocalScheduledArrivalDateTime(String localScheduledArrivalDateTime) {
        this.localScheduledArrivalDateTime = localScheduledArrivalDateTime;
    }

    /**
     * Stored raw; the seconds padding happens only in the getter, so a 16-character value set here
     * reads back 19 characters long.
     */
    public void setLocalScheduledDepartureDateTime(String localScheduledDepartureDateTime) {
        this.localScheduledDepartureDateTime = localScheduledDepartureDateTime;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up in
     * this object.
     */
    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    /**
     * A null image, or one whose isValid check fails, is accepted here, but the next getLogo call
     * replaces it with the default.
     */
    public void setLogo(Image logo) {
        this.logo = logo;
    }

    public void setLoyaltyPoints(LoyaltyPoints loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Like setLocations, stores the caller's list reference rather than a copy.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public void setOrigin(Airport origin) {
        this.origin = origin;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPinLabel(String pinLabel) {
        this.pinLabel = pinLabel;
    }

    public void setProgramLogo(Image programLogo) {
        this.programLogo = programLogo;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setReservationInfo(ReservationInfo reservationInfo) {
        this.reservationInfo = reservationInfo;
    }

    public void setRewardsTier(String rewardsTier) {
        this.rewardsTier = rewardsTier;
    }

    public void setRewardsTierLabel(String rewardsTierLabel) {
        this.rewardsTierLabel = rewardsTierLabel;
    }

    public void setSeatInfo(SeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }

    public void setSecondaryRewardsTier(String secondaryRewardsTier) {
        this.secondaryRewardsTier = secondaryRewardsTier;
    }

    public void setSecondaryRewardsTierLabel(String secondaryRewardsTierLabel) {
        this.secondaryRewardsTierLabel = secondaryRewardsTierLabel;
    }

    public void setSecurityProgramLogo(Image securityProgramLogo) {
        this.securityProgramLogo = securityProgramLogo;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSubheader(String subheader) {
        this.subheader = subheader;
    }

    public void setTicketHolderName(String ticketHolderName) {
        this.ticketHolderName = ticketHolderName;
    }

    public void setTicketLeg(TicketLeg ticketLeg) {
        this.ticketLeg = ticketLeg;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleImage(Image titleImage) {
        this.titleImage = titleImage;
    }

    public void setTransitOperatorName(String transitOperatorName) {
        this.transitOperatorName = transitOperatorName;
    }

    public void setTransitType(String transitType) {
        this.transitType = transitType;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setValidTimeInterval(ValidTimeInterval validTimeInterval) {
        this.validTimeInterval = validTimeInterval;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    /**
     * Stored without checks; unlike a logo, a null or invalid watermark is later returned
     * unchanged by getWatermark.
     */
    public void setWatermark(Image watermark) {
        this.watermark = watermark;
    }
}
