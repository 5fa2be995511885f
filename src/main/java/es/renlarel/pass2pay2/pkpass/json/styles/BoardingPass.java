/*
 * Holds the five field groups and the transit type of a boarding-pass style, filled by Gson from
 * the JSON keys named in the annotations, and derives travel details from them. Each field-group
 * getter replaces a null array with an empty one, so the lookup methods can loop without null
 * checks. Most lookups build an ordered list of (field array, key) queries and pass it to
 * FieldFinder.find. getStringDepart and getStringArrive fall back to scanning primary fields by
 * text alignment. The time, date and transit-type helpers turn the raw strings into fixed formats,
 * and return defaults such as "00" + separator + "00" when the text does not fit.
 */
package es.renlarel.pass2pay2.pkpass.json.styles;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.renlarel.pass2pay2.pkpass.json.model.Field;

import java.util.ArrayList;
import java.util.List;

import unnamed.AirlineLookup;
import unnamed.BarcodeTextHelper;
import unnamed.FieldFinder;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Message;
import unnamed.TransitType;

public class BoardingPass {
    /**
     * Each array field stays null when its JSON key is absent; the matching getter then returns a
     * new empty array instead.
     */
    @SerializedName("auxiliaryFields")
    @Expose
    private Field[] auxiliaryFields;
    @SerializedName("backFields")
    @Expose
    private Field[] backFields;
    @SerializedName("headerFields")
    @Expose
    private Field[] headerFields;
    @SerializedName("primaryFields")
    @Expose
    private Field[] primaryFields;
    @SerializedName("secondaryFields")
    @Expose
    private Field[] secondaryFields;
    /**
     * Raw transit type string as read; getTransitType returns it unchanged and may return null,
     * while getParsedTransitType interprets it.
     */
    @SerializedName("transitType")
    @Expose
    private String transitType;

    /**
     * Takes the first primary field whose text alignment equals "PKTextAlignmentRight", ignoring
     * case. With no such field it returns a new Field rather than null.
     */
    private Field getDestination() {
        for(Field field : getPrimaryFields())
            if(field.getTextAlignment().equalsIgnoreCase("PKTextAlignmentRight"))
                return field;

        return new Field();
    }

    /**
     * Mirror of getDestination for the left-aligned primary field; used by getStringDepart when
     * the depart lookup has no label.
     */
    private Field getOrigin() {
        for(Field field : getPrimaryFields())
            if(field.getTextAlignment().equalsIgnoreCase("PKTextAlignmentLeft"))
                return field;

        return new Field();
    }

    /**
     * Nested joins give the order header, primary, secondary, auxiliary, back, and findMessages
     * receives the fields in that order.
     */
    public Field[] getAllFields() {
        return BarcodeTextHelper.join(
                BarcodeTextHelper.join(
                        BarcodeTextHelper.join(
                                BarcodeTextHelper.join(getHeaderFields(), getPrimaryFields()),
                                getSecondaryFields()),
                        getAuxiliaryFields()),
                getBackFields()
        );
    }

    public List<Message> getAllMessages(String defaultLanguage) {
        return FieldFinder.findMessages(getAllFields(), defaultLanguage);
    }

    /**
     * Builds yyyy-MM-ddTHH:mm from the "destinofecha" header date (dd/MM/yyyy) and the "destino"
     * primary time (HH:mm). It then appends whatever follows index 16 of dateTime, which is the
     * part after a yyyy-MM-ddTHH:mm prefix, such as a zone offset "+01:00". Any shape mismatch
     * gives an empty string.
     */
    public String getArrivalDateTime_RENFE(String dateTime) {
        // A null or empty dateTime ends the method before any field lookup.
        if(dateTime == null) return "";
        if(dateTime.length() == 0) return "";

        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getHeaderFields(), "destinofecha"));
        // The date must be exactly 10 characters and contain a slash. FieldFinder.find runs again
        // for every read of the same query.
        if(FieldFinder.find(query).getValue().length() == 10)
            if(FieldFinder.find(query).getValue().contains("/")) {
                ArrayList<FieldFinder.FieldQuery> timeQuery = new ArrayList<>();
                timeQuery.add(new FieldFinder.FieldQuery(getPrimaryFields(), "destino"));
                // The time must be exactly 5 characters and contain a colon, as in "14:30".
                if(FieldFinder.find(timeQuery).getValue().length() == 5)
                    if(FieldFinder.find(timeQuery).getValue().contains(":")) {
                        String[] dates = FieldFinder.find(query).getValue().split("/");
                        String times = FieldFinder.find(timeQuery).getValue();
                        // The split must give 2, 2 and 4 characters. For example, "1/12/20245" has
                        // the right total length but fails here because its first part has 1
                        // character.
                        if(!(dates.length == 3))
                            return "";
                        if(!(dates[0].length() == 2))
                            return "";
                        if(!(dates[1].length() == 2))
                            return "";
                        if(!(dates[2].length() == 4))
                            return "";

                        // The parts are reordered to year-month-day. substring(16) throws when
                        // dateTime is shorter than 16 characters, and the catch turns that into
                        // "".
                        try {
                            return dates[2] + "-" + dates[1] + "-" + dates[0] + "T" + times + dateTime.substring(16);
                        }
                        catch (Throwable t) {
                            return "";
                        }
                    }
            }

        return "";
    }

    /**
     * getStringArrive uses this field's label when it is non-empty.
     */
    public Field getArrive() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getPrimaryFields(), "arrive"));
        query.add(new FieldFinder.FieldQuery(getPrimaryFields(), "destino"));
        return FieldFinder.find(query);
    }

    public Field[] getAuxiliaryFields() {
        return this.auxiliaryFields == null ? new Field[0] : this.auxiliaryFields;
    }

    public Field[] getBackFields() {
        return this.backFields == null ? new Field[0] : this.backFields;
    }

    /**
     * The value of this auxiliary field is the input that getHourAndMinutes parses.
     */
    public Field getBoardingTime() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "boardingTime"));
        return FieldFinder.find(query);
    }

    /**
     * Label and value come from two separate lookups of the same query and are joined by one
     * space.
     */
    public String getCarriage() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "tren"));

        return FieldFinder.find(query).getLabel() + " " + FieldFinder.find(query).getValue();
    }

    /**
     * When the flight number's value passes matchesAlphabet against the Latin letters plus Ñ and
     * ñ, extractPrefix of that value is returned. Otherwise the code is looked up from the airline
     * name through AirlineLookup, using the given Context.
     */
    public String getCarrierIATACode(String name, Context context) {
        if (BarcodeTextHelper.matchesAlphabet(getFlightNumber().getValue(), "abcdefghijklmnñopqrstuvwxyzABCDEFGHIJKLMNÑOPQRSTUVWXYZ"))
            return BarcodeTextHelper.extractPrefix(getFlightNumber().getValue());

        return AirlineLookup.findIataByName(name, context);
    }

    public Field getClassC() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "class"));
        return FieldFinder.find(query);
    }

    /**
     * The value of this auxiliary field is the input that getMonthAndDay parses.
     */
    public Field getDate() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "date"));
        return FieldFinder.find(query);
    }

    public String getDateISO8601() {
        String currentDate = getMonthAndDay("-");
        String currentTime = getHourAndMinutes(":");

        return "";
    }

    /**
     * Unlike getBoardingTime, the "boardingTime" fallback here searches primary fields, not
     * auxiliary ones.
     */
    public Field getDepart() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getPrimaryFields(), "depart"));
        query.add(new FieldFinder.FieldQuery(getPrimaryFields(), "boardingTime"));
        return FieldFinder.find(query);
    }

    /**
     * getCarrierIATACode reads this value; the queries try "flightNumber" before "flight".
     */
    public Field getFlightNumber() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "flightNumber"));
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "flight"));
        return FieldFinder.find(query);
    }

    public Field getGate() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getHeaderFields(), "gate"));
        return FieldFinder.find(query);
    }

    public Field[] getHeaderFields() {
        return this.headerFields == null ? new Field[0] : this.headerFields;
    }

    /**
     * Drops AM, PM and spaces from the boarding time, and adds 12 to an hour below 12 when the raw
     * text holds "PM" in any case. Example: "8:05 PM" becomes "8:05", giving hour 20 and minute 5,
     * returned as "20:05" with ":".
     */
    public String getHourAndMinutes(String connectionCharacter) {
        // Soportamos algunos formatos de hora
        // 08:00

        String textContainingTime = getBoardingTime().getValue();

        // The PM flag is taken before the replace calls below, because they strip the marker.
        boolean isPill = textContainingTime.toUpperCase().contains("PM");
        // Upper-casing lets the replace calls remove "am", "Am" and the like as well.
        textContainingTime = textContainingTime.toUpperCase();
        boolean timeIsISO8601 = true;
        boolean containsFiller = false;

        textContainingTime = textContainingTime.replace("AM", "");
        textContainingTime = textContainingTime.replace("PM", "");
        textContainingTime = textContainingTime.replace(" ", "");

        int adjustment = 0;
        if(isPill) adjustment = 12;

        // Accepts only digits and colons. "::::" only tests membership, so it acts like ":". A
        // second colon, or any other character as in "8.05", clears timeIsISO8601.
        for(int i = 0; i < textContainingTime.length(); i++)
            if(!"0123456789".contains("" + textContainingTime.charAt(i))) {
                if("::::".contains("" + textContainingTime.charAt(i))) {
                    if(containsFiller)
                        timeIsISO8601 = false;
                    containsFiller = true;
                }
                else
                    timeIsISO8601 = false;
            }

        if(!timeIsISO8601) return "00" + connectionCharacter + "00";
        // Text with no colon, such as "0805" or an empty value, gets the default before the split,
        // which would otherwise have no minute part.
        if(!containsFiller) return "00" + connectionCharacter + "00";

        String[] times = textContainingTime.split(":");
        int hour = Integer.parseInt(times[0]);
        // Only hours 0 to 11 get the PM shift, so "12:30 PM" stays 12:30 and "8:05 PM" becomes 20.
        if(hour < 12) hour += adjustment;
        int min  = Integer.parseInt(times[1]);

        String hour_s = "" + hour;
        String min_s  = "" + min;

        // parseInt drops leading zeros, so "08" becomes 8; padding turns it back into "08".
        if(hour_s.length() == 1) hour_s = "0" + hour_s;
        if(min_s.length()  == 1) min_s  = "0" + min_s ;

        // Out-of-range results such as "25:10", or "9:75" after parsing, become "00" for both hour
        // and minute.
        if(hour >= 24 || min >= 60) {
            hour_s = "00";
            min_s  = "00";
        }

        return hour_s + connectionCharacter + min_s;
    }

    /**
     * Reads the auxiliary date as month/day with exactly one slash, pads each part to two digits
     * and joins them with connectionCharacter. For example, "3/7" with "-" gives "03-07". Any
     * other character, no slash or a second slash gives "01" + separator + "01".
     */
    public String getMonthAndDay(String connectionCharacter) {
        // Soportamos algunos formatos de fecha
        // 11/18

        String textContainingDate = getDate().getValue();

        boolean timeIsISO8601 = true;
        boolean containsFiller = false;

        // Same scan as in getHourAndMinutes, with "/" as the only allowed separator; timeIsISO8601
        // here marks a valid date.
        for(int i = 0; i < textContainingDate.length(); i++)
            if(!"0123456789".contains("" + textContainingDate.charAt(i))) {
                if("////".contains("" + textContainingDate.charAt(i))) {
                    if(containsFiller)
                        timeIsISO8601 = false;
                    containsFiller = true;
                }
                else
                    timeIsISO8601 = false;
            }

        if(!timeIsISO8601) return "01" + connectionCharacter + "01";
        if(!containsFiller) return "01" + connectionCharacter + "01";

        String[] dates = textContainingDate.split("/");
        String M = dates[0];
        String D = dates[1];

        if(M.length() == 1) M = "0" + M;
        if(D.length() == 1) D = "0" + D;

        return M+connectionCharacter+D;
    }

    /**
     * Lower-cases the raw value and checks substrings in the order bus, train, boat, generic. A
     * null, empty or unmatched value, such as "PKTransitTypeAir", maps to TRANSIT_AIR.
     */
    public TransitType getParsedTransitType() {
        String str = getTransitType() == null ? null : getTransitType().toLowerCase();

        if(str != null && str.length() > 0) {
            if (str.contains("PKTransitTypeBus".toLowerCase())) return TransitType.TRANSIT_BUS;
            if (str.contains("PKTransitTypeTrain".toLowerCase())) return TransitType.TRANSIT_RAIL;
            if (str.contains("PKTransitTypeBoat".toLowerCase())) return TransitType.TRANSIT_FERRY;
            if (str.contains("PKTransitTypeGeneric".toLowerCase())) return TransitType.TRANSIT_OTHER;

            return TransitType.TRANSIT_AIR;
        }
        return TransitType.TRANSIT_AIR;
    }

    /**
     * Three of the four queries read secondary fields; "nombrepasajero" is searched in back
     * fields, second in order.
     */
    public Field getPassenger() { ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getSecondaryFields(), "passenger"));
        query.add(new FieldFinder.FieldQuery(getBackFields(), "nombrepasajero"));
        query.add(new FieldFinder.FieldQuery(getSecondaryFields(), "pasajero"));
        query.add(new FieldFinder.FieldQuery(getSecondaryFields(), "sailor"));
        return FieldFinder.find(query);
    }

    public Field getPassport() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getBackFields(), "passport"));
        return FieldFinder.find(query);
    }

    /**
     * The auxiliary "platform" is tried before the header "dock".
     */
    public Field getPlatform() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "platform"));
        query.add(new FieldFinder.FieldQuery(getHeaderFields(), "dock"));
        return FieldFinder.find(query);
    }

    public Field[] getPrimaryFields() {
        return this.primaryFields == null ? new Field[0] : this.primaryFields;
    }

    public Field getResidence() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getBackFields(), "residence"));
        return FieldFinder.find(query);
    }

    /**
     * Header then auxiliary fields are tried for "seat", then the same two groups for "asiento".
     */
    public Field getSeat() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getHeaderFields(), "seat"));
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "seat"));
        query.add(new FieldFinder.FieldQuery(getHeaderFields(), "asiento"));
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "asiento"));

        return FieldFinder.find(query);
    }

    public Field[] getSecondaryFields() {
        return this.secondaryFields == null ? new Field[0] : this.secondaryFields;
    }

    /**
     * Returns the found field's label, not its value, when that label is non-empty. Otherwise it
     * returns the value of the right-aligned primary field.
     */
    public String getStringArrive() {
        Field field = getArrive();
        if(field.getLabel().length() > 0)
            return field.getLabel();

        return getDestination().getValue();
    }

    /**
     * Same rule as getStringArrive, using getDepart and the left-aligned primary field.
     */
    public String getStringDepart() {
        Field field = getDepart();
        if(field.getLabel().length() > 0)
            return field.getLabel();

        return getOrigin().getValue();
    }

    /**
     * The auxiliary "zone" is tried before "coche".
     */
    public Field getTicketSeatCoach() {
        ArrayList<FieldFinder.FieldQuery> query = new ArrayList<>();
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "zone"));
        query.add(new FieldFinder.FieldQuery(getAuxiliaryFields(), "coche"));
        return FieldFinder.find(query);
    }

    public String getTransitType() {
        return this.transitType;
    }

    /**
     * Maps the parsed type to upper-case names. TRANSIT_AIR, TRANSIT_OTHER and any other type fall
     * through to "OTHER".
     */
    public String getTransitTypeParsedToGoogle() {
        TransitType type = getParsedTransitType();
        if(type == TransitType.TRANSIT_BUS)    return "BUS";
        if(type == TransitType.TRANSIT_FERRY)  return "FERRY";
        if(type == TransitType.TRANSIT_RAIL)   return "RAIL";
        if(type == TransitType.TRANSIT_TRAM)   return "TRAM";

        return "OTHER";
    }

    /**
     * For any given pass, exactly one of isABoardingPass and isATransitPass is true, since both
     * compare the same parsed type with TRANSIT_AIR.
     */
    public boolean isABoardingPass() {
        return getParsedTransitType() == TransitType.TRANSIT_AIR;
    }

    public boolean isATransitPass() {
        return getParsedTransitType() != TransitType.TRANSIT_AIR;
    }

    /**
     * Setters store the given array; a null is acceptable because the getters substitute an empty
     * array.
     */
    public void setAuxiliaryFields(Field[] auxiliaryFields) {
        this.auxiliaryFields = auxiliaryFields;
    }

    public void setBackFields(Field[] backFields) {
        this.backFields = backFields;
    }

    public void setHeaderFields(Field[] headerFields) {
        this.headerFields = headerFields;
    }

    public void setPrimaryFields(Field[] primaryFields) {
        this.primaryFields = primaryFields;
    }

    public void setSecondaryFields(Field[] secondaryFields) {
        this.secondaryFields = secondaryFields;
    }
}
