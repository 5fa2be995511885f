/*
 * Models a pass (loyalty, offer, event, flight, transit, gift or generic) on top of the
 * JSON-mapped fields of Form2Json, and keeps it in a usable state. The constructor runs check,
 * which fills null nested objects with empty ones and then normalises the barcode type, grouping
 * id, transit type, image URLs, dates, background colour and messages. Static helpers read and
 * write the default barcode type and grouping id in one preferences store. The setBarcode
 * overloads all end in setBarcode(Barcode, Context), which stores the barcode and, for values
 * starting "M1" or "HC1:", fills flight or certificate fields from the value. Display helpers
 * build a title, a date and image lists with fallbacks, and getJSON serialises the whole object
 * with Gson.
 */
package es.renlarel.pass2pay2.form2.json;

import android.content.Context;
import android.text.format.DateFormat;

import appx.App;

import com.google.gson.Gson;

import es.renlarel.pass2pay2.database.airlines.json.Airline;
import es.renlarel.pass2pay2.form2.json.extend.Form2Json;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Airport;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Balance;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Barcode;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.BoardingAndSeatingInfo;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Carrier;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Date;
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
import es.renlarel.pass2pay2.form2.json.extend.subclasses.TicketSeat;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.ValidTimeInterval;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Venue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AirlineLookup;
import unnamed.AirportNames;
import unnamed.BarcodeTextHelper;
import unnamed.BarcodeTypes;
import unnamed.CovidCertificateParser;
import unnamed.DateParser;
import unnamed.GroupingOption;
import unnamed.PassGroups;
import unnamed.PreferenceStore2;
import unnamed.PreferencesStore;
import unnamed.ValidationUtils;

/**
 * Pass record whose getters, apart from the pass type checks, can mostly be read without null
 * checks once check has run, because check replaces null nested objects with empty ones.
 */
public class Form2 extends Form2Json
{

    /**
     * Running check here means every new instance starts with its nested objects present and
     * pass2pay_type set, which the is* methods rely on.
     */
    public Form2()
    {
        check();
    }

    /**
     * Returns the stored default barcode type if it matches an entry of BarcodeTypes.VALUES
     * ignoring case, else "QR_CODE". The stored spelling is returned, not the matched entry, so a
     * stored "qr_code" comes back as "qr_code".
     */
    public static String getDefaultBarcodeType()
    {
        // Each call opens its own PreferencesStore on this name; the setters below write under the
        // same name and keys, so their values are what these getters read.
        PreferencesStore store = new PreferencesStore("preferencias_usuario_default");
        String defaultBarcodeType = store.getString("default_barcode_type", "QR_CODE");

        boolean foundBarcodeType = false;

        // The loop does not stop at a match; later entries cannot clear the flag, so the result is
        // the same.
        for(String element : BarcodeTypes.VALUES)
        {
            if(defaultBarcodeType.equalsIgnoreCase(element))
            {
                foundBarcodeType = true;
            }
        }

        // Covers both an unknown stored value and a value written by setDefaultBarcodeType without
        // validation.
        if(!foundBarcodeType)
        {
            defaultBarcodeType = "QR_CODE";
        }

        return defaultBarcodeType;
    }

    public static GroupingOption getDefaultGroupingHelper(Context context)
    {
        // Resolves the stored grouping id into a GroupingOption through PassGroups, using the
        // context for the lookup.
        return PassGroups.findGroup(getDefaultGroupingID(), context);
    }

    public static String getDefaultGroupingID()
    {
        PreferencesStore store = new PreferencesStore("preferencias_usuario_default");
        // Falls back to "splitall" when nothing is stored. Unlike the barcode type, the stored id
        // is returned unchecked.
        String defaultBarcodeType = store.getString("default_grouping", "splitall");

        return defaultBarcodeType;
    }
    /**
     * Fixed image address used as the fallback in check for logo slots with an invalid URL, and by
     * deleteImages for every logo slot.
     */
    public static String getDefaultURILogo()
    {
        String defaultUri = "https://lh3.googleusercontent.com/NYT2BMvBfcZtfMo8os86Z-a02Mgn84aXH1ZL-BpKkiKvyXxKE3jily-OGj5uyNROai1n9BJAPsy-LWubYwftvBUvHYXNB2a0sBvsx7FDGPNO8A-QyoEdr_7Cbm8Jz0oa_8zSR8F_nw=w2400";

        return defaultUri;
    }

    /**
     * Stores the value as given; validation happens only when getDefaultBarcodeType reads it back.
     */
    public static void setDefaultBarcodeType(String barcodeType)
    {
        PreferencesStore store = new PreferencesStore("preferencias_usuario_default");
        store.setString("default_barcode_type", barcodeType);
    }

    /**
     * The parameter holds a grouping id despite its name; it is stored under "default_grouping"
     * and read back unchanged by getDefaultGroupingID.
     */
    public static void setDefaultGroupingID(String barcodeType)
    {
        PreferencesStore store = new PreferencesStore("preferencias_usuario_default");
        store.setString("default_grouping", barcodeType);
    }

    /**
     * Repairs the pass in a fixed order: first every null nested object is replaced, so the later
     * steps can call through chains such as getFlightHeader().getCarrier() without null checks;
     * then barcode type, grouping id, transit type, image URLs, dates, colour and messages are
     * normalised. Moving a later step above the null fills can make it throw.
     */
    public void check()
    {
        // The is* methods call equalsIgnoreCase on this value, so it must be non-null; "loyalty"
        // is the default type.
        if (this.getPass2pay_type() == null)
        {
            this.setPass2pay_type("loyalty");
        }

        if (this.getTitleImage() == null)
        {
            this.setTitleImage(new Image());
        }

        if (this.getMessages() == null)
        {
            this.setMessages(new ArrayList<Message>());
        }

        if (this.getLocations() == null)
        {
            this.setLocations(new ArrayList<Location>());
        }

        if (this.getHeroImage() == null)
        {
            this.setHeroImage(new Image());
        }

        if (this.getBarcode() == null)
        {
            this.setBarcode(new Barcode());
        }

        if (this.getGroupingInfo() == null)
        {
            this.setGroupingInfo(new GroupingInfo());
        }

        if (this.getBoardingAndSeatingInfo() == null)
        {
            this.setBoardingAndSeatingInfo(new BoardingAndSeatingInfo());
        }

        // Depends on the fill just above; the parent BoardingAndSeatingInfo must exist before its
        // image can be checked.
        if (this.getBoardingAndSeatingInfo().getBoardingPrivilegeImage() == null)
        {
            this.getBoardingAndSeatingInfo().setBoardingPrivilegeImage(new Image());
        }

        // A missing or unknown barcode type takes the stored default; a known one is kept.
        if (!BarcodeTextHelper.contains(BarcodeTypes.VALUES, this.getBarcode().getType()))
        {
            this.getBarcode().setType(getDefaultBarcodeType());
        }

        // Both null and empty ids take the stored default grouping id.
        if (this.getGroupingInfo().getGroupingId() == null || this.getGroupingInfo().getGroupingId().isEmpty())
        {
            this.getGroupingInfo().setGroupingId(getDefaultGroupingID());
        }

        if (this.getValidTimeInterval() == null)
        {
            this.setValidTimeInterval(new ValidTimeInterval());
        }

        // Start and end must exist because the date step further down reads getStart().getDate()
        // and getEnd().getDate().
        if (this.getValidTimeInterval().getStart() == null)
        {
            this.getValidTimeInterval().setStart(new Date());
        }

        if (this.getValidTimeInterval().getEnd() == null)
        {
            this.getValidTimeInterval().setEnd(new Date());
        }

        if (this.getLogo() == null)
        {
            this.setLogo(new Image());
        }

        if (this.getProgramLogo() == null)
        {
            this.setProgramLogo(new Image());
        }

        if (this.getLoyaltyPoints() == null)
        {
            this.setLoyaltyPoints(new LoyaltyPoints());
        }

        if (this.getLoyaltyPoints().getBalance() == null)
        {
            this.getLoyaltyPoints().setBalance(new Balance());
        }

        if (this.getVenue() == null)
        {
            this.setVenue(new Venue());
        }

        if (this.getDateTime() == null)
        {
            this.setDateTime(new DateTime());
        }

        if (this.getSeatInfo() == null)
        {
            this.setSeatInfo(new SeatInfo());
        }

        if (this.getReservationInfo() == null)
        {
            this.setReservationInfo(new ReservationInfo());
        }

        if (this.getFaceValue() == null)
        {
            this.setFaceValue(new FaceValue());
        }

        if (this.getWatermark() == null)
        {
            this.setWatermark(new Image());
        }

        if (this.getTicketLeg() == null)
        {
            this.setTicketLeg(new TicketLeg());
        }

        // The TicketSeat fill needs the TicketLeg created just above.
        if (this.getTicketLeg().getTicketSeat() == null)
        {
            this.getTicketLeg().setTicketSeat(new TicketSeat());
        }

        if (this.getFlightHeader() == null)
        {
            this.setFlightHeader(new FlightHeader());
        }

        // Header, carrier and both carrier logos are filled in this order because each step reads
        // through the one before, and the logo URL checks below read all three levels.
        if (this.getFlightHeader().getCarrier() == null)
        {
            this.getFlightHeader().setCarrier(new Carrier());
        }

        if (this.getFlightHeader().getCarrier().getAirlineLogo() == null)
        {
            this.getFlightHeader().getCarrier().setAirlineLogo(new Image());
        }

        if (this.getFlightHeader().getCarrier().getAirlineAllianceLogo() == null)
        {
            this.getFlightHeader().getCarrier().setAirlineAllianceLogo(new Image());
        }

        if (this.getOrigin() == null)
        {
            this.setOrigin(new Airport());
        }

        if (this.getDestination() == null)
        {
            this.setDestination(new Airport());
        }

        if (this.getSecurityProgramLogo() == null)
        {
            this.setSecurityProgramLogo(new Image());
        }

        if (this.getBalance() == null)
        {
            this.setBalance(new Balance());
        }

        // Maps the transit type to one of BUS, RAIL, TRAM, FERRY or OTHER. Matching ignores case
        // and the stored value is rewritten in upper case, so "ferry" becomes "FERRY"; null, empty
        // or any other value, such as "metro", becomes "OTHER".
        if (this.getTransitType() == null || this.getTransitType().isEmpty())
        {
            this.setTransitType("OTHER");
        }
        else
        {
            if (this.getTransitType().equalsIgnoreCase("BUS"))
            {
                this.setTransitType("BUS");
            }
            else if (this.getTransitType().equalsIgnoreCase("RAIL"))
            {
                this.setTransitType("RAIL");
            }
            else if (this.getTransitType().equalsIgnoreCase("TRAM"))
            {
                this.setTransitType("TRAM");
            }
            else if (this.getTransitType().equalsIgnoreCase("FERRY"))
            {
                this.setTransitType("FERRY");
            }
            else
            {
                this.setTransitType("OTHER");
            }
        }

        // Invalid image URLs are replaced in two ways: the airline logo, alliance logo, security
        // program logo, program logo and title image get the default logo URI, while the hero
        // image and watermark are reset to an empty Image. getLogo is not checked here.
        if (!ValidationUtils.hasValidImageUrl(this.getFlightHeader().getCarrier().getAirlineLogo()))
        {
            this.getFlightHeader().getCarrier().setAirlineLogo(new Image(getDefaultURILogo()));
        }

        if (!ValidationUtils.hasValidImageUrl(this.getFlightHeader().getCarrier().getAirlineAllianceLogo()))
        {
            this.getFlightHeader().getCarrier().setAirlineAllianceLogo(new Image(getDefaultURILogo()));
        }

        if (!ValidationUtils.hasValidImageUrl(this.getHeroImage()))
        {
            this.setHeroImage(new Image());
        }

        if (!ValidationUtils.hasValidImageUrl(this.getSecurityProgramLogo()))
        {
            this.setSecurityProgramLogo(new Image(getDefaultURILogo()));
        }

        if (!ValidationUtils.hasValidImageUrl(this.getProgramLogo()))
        {
            this.setProgramLogo(new Image(getDefaultURILogo()));
        }

        if (!ValidationUtils.hasValidImageUrl(this.getWatermark()))
        {
            this.setWatermark(new Image());
        }

        if (!ValidationUtils.hasValidImageUrl(this.getTitleImage()))
        {
            this.setTitleImage(new Image(getDefaultURILogo()));
        }

        // Each date is rewritten through DateParser.format only when DateParser.isFormatted
        // rejects it, so dates already in the expected form are left as they are.
        if (!DateParser.isFormatted(this.getValidTimeInterval().getStart().getDate()))
        {
            this.getValidTimeInterval().getStart().setDate(DateParser.format(this.getValidTimeInterval().getStart().getDate()));
        }

        if (!DateParser.isFormatted(this.getValidTimeInterval().getEnd().getDate()))
        {
            this.getValidTimeInterval().getEnd().setDate(DateParser.format(this.getValidTimeInterval().getEnd().getDate()));
        }

        if (!DateParser.isFormatted(this.getLocalScheduledDepartureDateTime()))
        {
            this.setLocalScheduledDepartureDateTime(DateParser.format(this.getLocalScheduledDepartureDateTime()));
        }

        if (!DateParser.isFormatted(this.getLocalScheduledArrivalDateTime()))
        {
            this.setLocalScheduledArrivalDateTime(DateParser.format(this.getLocalScheduledArrivalDateTime()));
        }

        if (!DateParser.isFormatted(this.getLocalBoardingDateTime()))
        {
            this.setLocalBoardingDateTime(DateParser.format(this.getLocalBoardingDateTime()));
        }

        if (!DateParser.isFormatted(this.getTicketLeg().getArrivalDateTime()))
        {
            this.getTicketLeg().setArrivalDateTime(DateParser.format(this.getTicketLeg().getArrivalDateTime()));
        }

        if (!DateParser.isFormatted(this.getTicketLeg().getDepartureDateTime()))
        {
            this.getTicketLeg().setDepartureDateTime(DateParser.format(this.getTicketLeg().getDepartureDateTime()));
        }

        if (!DateParser.isFormatted(this.getDateTime().getEnd()))
        {
            this.getDateTime().setEnd(DateParser.format(this.getDateTime().getEnd()));
        }

        if (!DateParser.isFormatted(this.getDateTime().getStart()))
        {
            this.getDateTime().setStart(DateParser.format(this.getDateTime().getStart()));
        }

        if (!DateParser.isFormatted(this.getDateTime().getDoorsOpen()))
        {
            this.getDateTime().setDoorsOpen(DateParser.format(this.getDateTime().getDoorsOpen()));
        }

        // Any colour that fails the hex check, including a missing one, becomes "#ffa757".
        if (!ValidationUtils.isValidHexColor(this.getHexBackgroundColor()))
        {
            this.setHexBackgroundColor("#ffa757");
        }

        // Drops each message that is null or whose header or body is null or blank after trimming.
        if (!this.getMessages().isEmpty())
        {
            List<Message> messages = this.getMessages();

            // Walks from the end so removing index i never shifts an entry not yet visited. For
            // [ok, blank header, ok]: i = 2 is kept, i = 1 is removed, i = 0 is kept, leaving two
            // messages.
            for (int i = messages.size() - 1; i >= 0; i--)
            {
                if (messages.get(i) == null || messages.get(i).getBody() == null || messages.get(i).getHeader() == null || messages.get(i).getBody().trim().isEmpty() || messages.get(i).getHeader().trim().isEmpty())
                {
                    messages.remove(i);
                }
            }

            // Sets back the same list that was edited in place.
            this.setMessages(messages);
        }
    }

    /**
     * Empties every image slot, then setLogos puts one Image holding the default logo URI into the
     * airline logo, alliance logo, program logo, logo and title image slots. The hero image,
     * boarding privilege image, watermark and security program logo stay empty.
     */
    public void deleteImages()
    {
        // If any step throws, for example when a nested object was set to null after check, the
        // remaining steps are skipped without notice and the earlier ones keep their effect.
        try
        {
            this.setTitleImage(new Image());
            this.setHeroImage(new Image());
            this.getBoardingAndSeatingInfo().setBoardingPrivilegeImage(new Image());
            this.setLogo(new Image());
            this.setProgramLogo(new Image());
            this.setWatermark(new Image());
            this.getFlightHeader().getCarrier().setAirlineLogo(new Image());
            this.getFlightHeader().getCarrier().setAirlineAllianceLogo(new Image());
            this.setSecurityProgramLogo(new Image());
            this.setLogos(getDefaultURILogo());
        }
        catch (Throwable throwable)
        {
        }
    }

    /**
     * Treats pass2pay_date as milliseconds since the epoch and formats it with the device's short
     * date format from Android's DateFormat.getDateFormat.
     */
    public String getFormattedDate(Context context)
    {
        // Starts at the current time, which is what is shown when the stored value is null or not
        // a number.
        java.util.Date date = new java.util.Date();

        try
        {
            date.setTime(Long.parseLong(this.getPass2pay_date()));
        }
        catch (Exception e)
        {
        }

        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);

        return dateFormat.format(date);
    }

    /**
     * Returns the logo URL and then the hero image URL, skipping any that is null or empty, so the
     * array has zero, one or two entries. With an empty logo URL and a hero URL "x" the result is
     * {"x"}.
     */
    public String[] getImageUrls()
    {
        try
        {
            String url1 = null;
            String url2 = null;

            Image logo = this.getLogo();
            Image heroImage = this.getHeroImage();

            if (logo != null)
            {
                url1 = logo.getImageUrl();
            }

            if (heroImage != null)
            {
                url2 = heroImage.getImageUrl();
            }

            boolean hasOne = url1 != null && url1.length() > 0;
            boolean hasTwo = url2 != null && url2.length() > 0;

            if (hasOne && hasTwo)
            {
                return new String[]{url1, url2};
            }
            else if (hasOne)
            {
                return new String[]{url1};
            }
            else if (hasTwo)
            {
                return new String[]{url2};
            }
        }
        catch (Throwable e)
        {
        }

        // Reached when both URLs are empty or when reading them throws.
        return new String[]{};
    }

    /**
     * Serialises this object with Gson, including the fields from Form2Json. On failure it prints
     * the stack trace and returns "{}".
     */
    public String getJSON()
    {
        try

        {
            return new Gson().toJson(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "{}";
    }

    /**
     * Returns the first non-empty result of DateParser.format over a fixed list of fields:
     * scheduled arrival, scheduled departure, boarding, event end, event start, doors open, valid
     * start, valid end, ticket leg arrival and ticket leg departure. Each attempt has its own try,
     * so a null parent or a throw moves on to the next field.
     */
    public String getReadable_date()
    {
        String date = null;

        try
        {
            // Arrival is tried before departure, so a flight with both shows its arrival time.
            date = DateParser.format(getLocalScheduledArrivalDateTime());
        }
        catch (Throwable e)
        {
        }

        try
        {
            if (date == null || date.length() == 0)
            {
                date = DateParser.format(getLocalScheduledDepartureDateTime());
            }
        }
        catch (Throwable e)
        {
        }

        try
        {
            if (date == null || date.length() == 0)
            {
                date = DateParser.format(getLocalBoardingDateTime());
            }
        }
        catch (Throwable e)
        {
        }

        try
        {
            if (date == null || date.length() == 0)
            {
                date = DateParser.format(getDateTime().getEnd());
            }
        }
        catch (Throwable e)
        {
        }

        try
        {
            if (date == null || date.length() == 0)
            {
                date = DateParser.format(getDateTime().getStart());
            }
        }
        catch (Throwable e)
        {
        }

        try
        {
            if (date == null || date.length() == 0)
            {
                date = DateParser.format(getDateTime().getDoorsOpen());
            }
        }
        catch (Throwable e)
        {
        }

        try
        {
            if (date == null || date.length() == 0)
            {
                date = DateParser.format(getValidTimeInterval().getStart().getDate());
            }
        }
        catch (Throwable e)
        {
        }

        try
        {
            if (date == null || date.length() == 0)
            {
                date = DateParser.format(getValidTimeInterval().getEnd().getDate());
            }
        }
        catch (Throwable e)
        {
        }

        try
        {
            if (date == null || date.length() == 0)
            {
                date = DateParser.format(getTicketLeg().getArrivalDateTime());
            }
        }
        catch (Throwable e)
        {
        }

        try
        {
            if (date == null || date.length() == 0)
            {
                date = DateParser.format(getTicketLeg().getDepartureDateTime());
            }
        }
        catch (Throwable e)
        {
        }

        // When no field gives a date, the current local time is built as yyyy-MM-ddTHH:mm:00;
        // "..." is returned only if building it throws.
        try
        {
            if (date == null || date.length() == 0)
            {
                Calendar calendar = Calendar.getInstance();

                int year = calendar.get(Calendar.YEAR);
                // Calendar months are zero-based
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                // Every part below 10 gets a leading zero, so hour 9 and minute 5 give "09:05:00".
                date = year + "-" + (month >= 10 ? "" : "0") + month + "-" + (day >= 10 ? "" : "0") + day + "T" + (hour >= 10 ? "" : "0") + hour + ":" + (minute >= 10 ? "" + minute : "0" + minute) + ":00";
            }
        }
        catch (Throwable e)
        {
            return "...";
        }

        return date;
    }

    /**
     * Builds a title from fields that depend on the pass type, for example "MAD ✈️ BCN" for a
     * flight with those airport codes. Loyalty, offer and gift titles get a fixed symbol appended,
     * and transit titles join the ticket leg origin and destination names.
     */
    public String getReadable_title()
    {
        String title = null;

        try
        {
            // A String switch matches case-sensitively, unlike the is* methods: a type "Flight"
            // gives "..." here while isFlight returns true. A null type throws here, the catch
            // swallows it and "..." is returned.
            switch (this.getPass2pay_type())
            {
                case "loyalty":
                    title = getProgramName() + " \uD83D\uDED2";
                    break;
                case "offer":
                    title = getTitle() + " \uD83D\uDECD";
                    break;
                case "event":
                    title = getEventName();
                    break;
                case "flight":
                    title = getOrigin().getAirportIataCode() + " ✈️ " + getDestination().getAirportIataCode();
                    break;
                case "transit":
                    title = getTicketLeg().getOriginName() + " \uD83D\uDE83 " + getTicketLeg().getDestinationName();
                    break;
                case "gift":
                    title = getIssuerName() + " \uD83C\uDF81";
                    break;
                case "generic":
                    title = getTitle();
                    break;
                default:
                    break;
            }
        }
        catch (Throwable e)
        {
        }

        // "..." also covers unknown types, which reach default and leave title null.
        if (title == null || title.length() <= 0)
        {
            return "...";
        }

        return title;
    }

    /**
     * Compares ignoring case and throws if the pass type is null; check sets it to "loyalty" when
     * an instance is created.
     */
    public boolean isEventTicket()
    {
        return this.getPass2pay_type().equalsIgnoreCase("event");
    }

    public boolean isFlight()
    {
        return this.getPass2pay_type().equalsIgnoreCase("flight");
    }

    public boolean isGeneric()
    {
        return this.getPass2pay_type().equalsIgnoreCase("generic");
    }

    public boolean isGiftCard()
    {
        return this.getPass2pay_type().equalsIgnoreCase("gift");
    }

    public boolean isLoyalty()
    {
        return this.getPass2pay_type().equalsIgnoreCase("loyalty");
    }

    public boolean isOffer()
    {
        return this.getPass2pay_type().equalsIgnoreCase("offer");
    }

    public boolean isTransit()
    {
        return this.getPass2pay_type().equalsIgnoreCase("transit");
    }

    /**
     * Stores the barcode first, so it is kept whatever the parsing result. It returns true only
     * when the value was read fully as a boarding pass, or as a valid certificate with data; a
     * null barcode, a null value, any other value or any failure gives false. The context is
     * needed for the airport and airline lookups and for the pay selector preference.
     */
    public boolean setBarcode(Barcode barcode, Context context)
    {
        super.setBarcode(barcode);

        if (barcode != null)
        {
            try
            {
                if (barcode.getValue() != null)
                {
                    try
                    {
                        // Values starting "M1" are read as an IATA bar-coded boarding pass with
                        // fixed-width fields at fixed offsets.
                        if (barcode.getValue().startsWith("M1"))
                        {
                            // Only values of at least 52 characters get here, since the reads
                            // below go up to index 52. A shorter value skips this block and the
                            // method goes on to the "HC1:" check. If a read below throws, the
                            // catch swallows it, and any fields already set keep their new values.
                            if (barcode.getValue().length() >= 52)
                            {
                                // Vamos a suponer un pase de embarque.

                                try
                                {
                                    // Characters 2 to 21 hold the passenger name; it is stored
                                    // untrimmed, so padding spaces stay, while the confirmation
                                    // code below is trimmed.
                                    this.setPassengerName(barcode.getValue().substring(2, 22));

                                    String confirmationCode = barcode.getValue().substring(23, 29).trim();

                                    // A new ReservationInfo replaces any existing one, so its
                                    // other fields are dropped.
                                    ReservationInfo reservationInfo = new ReservationInfo();
                                    reservationInfo.setConfirmationCode(confirmationCode);

                                    this.setReservationInfo(reservationInfo);

                                    // Origin and destination are three-character codes at 30-32
                                    // and 33-35, the carrier code is at 36-37 and the flight
                                    // number at 39-42, all taken untrimmed.
                                    String source = barcode.getValue().substring(30, 33);
                                    String to = barcode.getValue().substring(33, 36);

                                    String vendor = barcode.getValue().substring(36, 38);
                                    String flightNumber = barcode.getValue().substring(39, 43);

                                    // This lookup result is used further down only to add a map
                                    // location for the origin.
                                    es.renlarel.pass2pay2.database.airports.json.Airport airport = AirportNames.findAirportByIata(source, context);
                                    FlightHeader flightHeader;
                                    Carrier carrier;
                                    Airport origin;

                                    // Existing Airport objects are updated in place, so their
                                    // other fields survive; only the IATA code changes.
                                    if (this.getOrigin() == null)
                                    {
                                        origin = new Airport();
                                    }
                                    else
                                    {
                                        origin = this.getOrigin();
                                    }

                                    origin.setAirportIataCode(source);

                                    this.setOrigin(origin);

                                    Airport destination;

                                    if (this.getDestination() == null)
                                    {
                                        destination = new Airport();
                                    }
                                    else
                                    {
                                        destination = this.getDestination();
                                    }

                                    destination.setAirportIataCode(to);

                                    this.setDestination(destination);

                                    if (this.getFlightHeader() == null)
                                    {
                                        flightHeader = new FlightHeader();
                                    }
                                    else
                                    {
                                        flightHeader = this.getFlightHeader();
                                    }

                                    if (flightHeader.getCarrier() == null)
                                    {
                                        carrier = new Carrier();
                                    }
                                    else
                                    {
                                        carrier = this.getFlightHeader().getCarrier();
                                    }

                                    carrier.setCarrierIataCode(vendor);

                                    // When the carrier code is found, the issuer name takes the
                                    // airline name, or keeps its current value if firstNonEmpty
                                    // passes that over, and every logo slot takes the airline logo
                                    // through setLogos.
                                    Airline airline = AirlineLookup.findAirlineByIata(vendor, context);

                                    if (airline != null)
                                    {
                                        this.setIssuerName(BarcodeTextHelper.firstNonEmpty(airline.getNombre(), this.getIssuerName()));

                                        this.setLogos(airline.getLogo());
                                    }

                                    flightHeader.setCarrier(carrier);
                                    flightHeader.setFlightNumber(flightNumber);

                                    this.setFlightHeader(flightHeader);

                                    // Characters 44-46 hold the day of the year, and up to two
                                    // leading zeros are stripped, so "007" becomes "07" and then
                                    // "7". A non-numeric value makes parseInt throw, which ends
                                    // the parsing as the comment above describes.
                                    String date = barcode.getValue().substring(44, 47);

                                    if (date.startsWith("0"))
                                    {
                                        date = date.substring(1);
                                    }

                                    if (date.startsWith("0"))
                                    {
                                        date = date.substring(1);
                                    }

                                    // The variable holds the day of the year despite its name.
                                    int renamingYear = Integer.parseInt(date);

                                    Calendar calendar = Calendar.getInstance();
                                    int currentDOY = calendar.get(Calendar.DAY_OF_YEAR);

                                    // The day number is taken as the next one to come: today or a
                                    // later day stays in this year, and an earlier day moves
                                    // to next year. With today as day 100, "200" gives day 200 of
                                    // this year and "045" gives day 45 of next year, both at
                                    // 12:00:00.
                                    if (renamingYear >= currentDOY)
                                    {
                                        calendar.set(Calendar.DAY_OF_YEAR, renamingYear);

                                        // Put at noon.
                                        calendar.set(Calendar.HOUR_OF_DAY, 12);
                                        calendar.set(Calendar.MINUTE, 0);
                                        calendar.set(Calendar.SECOND, 0);
                                    }
                                    else
                                    {
                                        int currentYear = calendar.get(Calendar.YEAR);

                                        calendar.set(Calendar.YEAR, currentYear + 1);
                                        calendar.set(Calendar.DAY_OF_YEAR, renamingYear);

                                        // Put at noon.
                                        calendar.set(Calendar.HOUR_OF_DAY, 12);
                                        calendar.set(Calendar.MINUTE, 0);
                                        calendar.set(Calendar.SECOND, 0);
                                    }

                                    calendar.set(Calendar.DAY_OF_YEAR, renamingYear);

                                    // The pattern has no zone, so the result is in the device's
                                    // default time zone, such as a day in this or next year at
                                    // "T12:00:00".
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                                    String serial = simpleDateFormat.format(calendar.getTime());

                                    // A departure time already set is kept; the date from the
                                    // barcode only fills an empty one.
                                    if (this.getLocalScheduledDepartureDateTime() == null || this.getLocalScheduledDepartureDateTime().length() == 0)
                                    {
                                        this.setLocalScheduledDepartureDateTime(serial);
                                    }

                                    // The letter at 47 is matched upper-cased against disjoint
                                    // letter sets, so at most one test matches: "y" becomes
                                    // "Economy", "j" becomes "Business Premium", and a letter in
                                    // no set, such as "I" or "O", leaves the class empty.
                                    String letter = barcode.getValue().substring(47, 48);

                                    String clase = "";

                                    if ("BEHKLMNQSTVWXY".contains(letter.toUpperCase()))
                                    {
                                        clase = "Economy";
                                    }
                                    if ("AF".contains(letter.toUpperCase()))
                                    {
                                        clase = "First";
                                    }
                                    if ("CDZ".contains(letter.toUpperCase()))
                                    {
                                        clase = "Business";
                                    }
                                    if ("J".contains(letter.toUpperCase()))
                                    {
                                        clase = "Business Premium";
                                    }
                                    if ("PR".contains(letter.toUpperCase()))
                                    {
                                        clase = "First Class Premium";
                                    }
                                    if ("G".contains(letter.toUpperCase()))
                                    {
                                        clase = "Conditional Reservation";
                                    }
                                    if ("U".contains(letter.toUpperCase()))
                                    {
                                        clase = "Shuttle Service";
                                    }

                                    // Characters 48-51 hold the seat, stored as read, padding
                                    // included.
                                    String seat = barcode.getValue().substring(48, 52);

                                    BoardingAndSeatingInfo boardingAndSeatingInfo;

                                    if (this.getBoardingAndSeatingInfo() != null)
                                    {
                                        boardingAndSeatingInfo = this.getBoardingAndSeatingInfo();
                                    }
                                    else
                                    {
                                        boardingAndSeatingInfo = new BoardingAndSeatingInfo();
                                    }

                                    boardingAndSeatingInfo.setSeatNumber(seat);
                                    boardingAndSeatingInfo.setSeatClass(clase);

                                    this.setBoardingAndSeatingInfo(boardingAndSeatingInfo);

                                    // A location is added only when the origin airport is known
                                    // and the pass has no locations yet; latitude and longitude
                                    // are stored as text through string concatenation.
                                    if (airport != null)
                                    {
                                        if (this.getLocations() == null || this.getLocations().size() == 0)
                                        {
                                            ArrayList<Location> locations = new ArrayList<Location>();

                                            Location location = new Location();
                                            location.setLatitude(airport.getLatitude() + "");
                                            location.setLongitude(airport.getLongitude() + "");

                                            locations.add(location);

                                            this.setLocations(locations);
                                        }
                                    }

                                    // The type becomes "flight" only after every field above was
                                    // read without a throw.
                                    this.setPass2pay_type("flight");

                                    return true;
                                }
                                catch (Throwable e)
                                {
                                }
                            }
                        }
                    }
                    catch (Throwable e)
                    {
                    }

                    try
                    {
                        // Values starting "HC1:" are handed to CovidCertificateParser. Fields are
                        // set only when the parser reports a valid result with certificate data.
                        if (barcode.getValue().startsWith("HC1:"))
                        {
                            CovidCertificateParser parser = new CovidCertificateParser();

                            parser.parse(barcode.getValue());

                            if (!parser.isInvalid())
                            {
                                if (parser.hasCertificateData())
                                {
                                    // Two layouts: with App.isEnabled and pay selector 2 the
                                    // certificate is shown as an offer using issuer name, program
                                    // name, title and details; otherwise as a generic pass using
                                    // title, header and subheader. Both use the same colour, logo
                                    // and hero image.
                                    if (App.isEnabled && PreferenceStore2.getPaySelector(context) == 2)
                                    {
                                        this.setIssuerName(parser.getIdentifier());
                                        this.setProvider(parser.getIssuer());
                                        this.setProgramName(parser.getIssuer());
                                        this.setTitle(parser.getFullName());
                                        this.setHexBackgroundColor("#1E448A");
                                        this.setDetails(parser.getSubtitle());
                                        this.setLogos(parser.getLogoUrl());
                                        this.setBigImage(parser.getBackgroundUrl());

                                        this.setPass2pay_type("offer");
                                    }
                                    else
                                    {
                                        this.setTitle(parser.getIdentifier());
                                        this.setProvider(parser.getIssuer());
                                        this.setHeader(parser.getFullName());
                                        this.setHexBackgroundColor("#1E448A");
                                        this.setSubheader(parser.getSubtitle());
                                        this.setLogos(parser.getLogoUrl());
                                        this.setBigImage(parser.getBackgroundUrl());

                                        this.setPass2pay_type("generic");
                                    }

                                    return true;
                                }
                            }
                        }
                    }
                    catch (Throwable e)
                    {
                    }
                }
            }
            catch (Throwable e)
            {
            }
        }

        // Also reached for an "M1" value shorter than 52 characters that is not a certificate, or
        // when parsing failed partway.
        return false;
    }

    /**
     * Wraps the URL in a new Image and stores it as the hero image.
     */
    public void setBigImage(String url)
    {
        Image heroImage = new Image();
        heroImage.setImageUrl(url);

        this.setHeroImage(heroImage);
    }

    /**
     * Wraps the URL in one new Image and shares it across all logo slots through setLogos(Image).
     */
    public void setLogos(String url)
    {
        Image heroImage = new Image();
        heroImage.setImageUrl(url);

        this.setLogos(heroImage);
    }

    /**
     * Every date field is normalised, each in its own try.
     */
    public void validateDates()
    {
        // Unlike check, every field is passed through DateParser.format whether or not it is
        // already formatted; a null DateTime, ValidTimeInterval or TicketLeg only skips the fields
        // under it.
        try
        {
            this.setLocalScheduledArrivalDateTime(DateParser.format(getLocalScheduledArrivalDateTime()));
        }
        catch (Throwable e)
        {
        }
        try
        {
            this.setLocalScheduledDepartureDateTime(DateParser.format(getLocalScheduledDepartureDateTime()));
        }
        catch (Throwable e)
        {
        }
        try
        {
            this.setLocalBoardingDateTime(DateParser.format(getLocalBoardingDateTime()));
        }
        catch (Throwable e)
        {
        }

        try
        {
            this.getDateTime().setEnd(DateParser.format(getDateTime().getEnd()));
        }
        catch (Throwable e)
        {
        }
        try
        {
            this.getDateTime().setStart(DateParser.format(getDateTime().getStart()));
        }
        catch (Throwable e)
        {
        }
        try
        {
            this.getDateTime().setDoorsOpen(DateParser.format(getDateTime().getDoorsOpen()));
        }
        catch (Throwable e)
        {
        }

        try
        {
            this.getValidTimeInterval().getStart().setDate((DateParser.format(getValidTimeInterval().getStart().getDate())));
        }
        catch (Throwable e)
        {
        }
        try
        {
            this.getValidTimeInterval().getEnd().setDate((DateParser.format(getValidTimeInterval().getEnd().getDate())));
        }
        catch (Throwable e)
        {
        }

        try
        {
            this.getTicketLeg().setArrivalDateTime(DateParser.format(getTicketLeg().getArrivalDateTime()));
        }
        catch (Throwable e)
        {
        }
        try
        {
            this.getTicketLeg().setDepartureDateTime(DateParser.format(getTicketLeg().getDepartureDateTime()));
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * Resets the watermark, boarding privilege image and security program logo to empty images,
     * each in its own try so a null BoardingAndSeatingInfo affects only its step. A later check
     * gives the security program logo the default logo URI again if its empty Image fails the URL
     * check.
     */
    public void validateImages()
    {
        try
        {
            this.setWatermark(new Image());
        }
        catch (Throwable e)
        {
        }

        try
        {
            if (this.getBoardingAndSeatingInfo() != null)
            {
                this.getBoardingAndSeatingInfo().setBoardingPrivilegeImage(new Image());
            }
        }
        catch (Throwable e)
        {
        }

        try
        {
            this.setSecurityProgramLogo(new Image());
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * Stores the given Image object itself as the hero image.
     */
    public void setBigImage(Image heroImage)
    {
        this.setHeroImage(heroImage);
    }

    /**
     * Puts the same Image object into five slots: airline logo, alliance logo, program logo, logo
     * and title image, so a later change to it through one slot shows in all of them. A missing
     * header or carrier is created first.
     */
    public void setLogos(Image heroImage)
    {
        FlightHeader flightHeader = this.getFlightHeader();

        if (flightHeader == null)
        {
            flightHeader = new FlightHeader();
        }

        Carrier carrier = flightHeader.getCarrier();

        if (carrier == null)
        {
            carrier = new Carrier();
        }

        carrier.setAirlineLogo(heroImage);
        carrier.setAirlineAllianceLogo(heroImage);

        flightHeader.setCarrier(carrier);

        this.setFlightHeader(flightHeader);

        this.setProgramLogo(heroImage);
        this.setLogo(heroImage);
        this.setTitleImage(heroImage);
    }

    /**
     * Passes a null context, so the barcode is stored without parsing, and the boolean result is
     * dropped.
     */
    public void setBarcode(String barcode, String barcodeType)
    {
        this.setBarcode(barcode, barcodeType, null);
    }

    public boolean setBarcode(String barcode, String barcodeType, Context context)
    {
        // Uses the barcode value itself as the alternate text.
        return setBarcode(barcode, barcode, barcodeType, context);
    }

    /**
     * Builds a Barcode from the value and type; a null or empty alternate text falls back to the
     * value.
     */
    public boolean setBarcode(String barcode, String alternateText, String barcodeType, Context context)
    {
        Barcode bc = new Barcode();

        bc.setType(barcodeType);
        bc.setValue(barcode);

        if (alternateText != null && alternateText.length() > 0)
        {
            bc.setAlternateText(alternateText);
        }
        else
        {
            bc.setAlternateText(barcode);
        }

        // Without a context the lookups cannot run, so the barcode is only stored and false is
        // returned without trying to parse it.
        if (context == null)
        {
            this.setBarcode(bc);

            return false;
        }

        // With a context, the shared parsing path decides the result.
        return setBarcode(bc, context);
    }
}
