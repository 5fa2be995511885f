/*
 * Wraps the boarding-pass section of a pkpass: five field arrays and a transit type string, read
 * through getters that never return null. Each lookup method builds an ordered list of (field
 * array, key) candidates and hands it to Utils.getFieldByKey. The string helpers then format those
 * results. When data is missing they fall back to origin and destination fields chosen by
 * alignment, or to fixed defaults such as "01"+delimiter+"01" and "00"+delimiter+"00".
 * getParsedTransitType maps the raw transit string onto TransitTypes, and the pass-kind checks and
 * the localized label build on it; no method changes the stored fields.
 */
package es.renlarel.pass2pay.pkpass.styles;

import android.content.Context;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay.pkpass.model.Field;
import es.renlarel.pass2pay.pkpass.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.CarrierCodes;
import unnamed.Message;
import unnamed.MessageHelper;
import unnamed.TransitTypes;

public class BoardingPass {

    /**
     * Raw transit type string. getParsedTransitType matches it case-insensitively by substring, so
     * a null, empty or unrecognised value counts as air.
     */
    private String transitType;
    /**
     * Any of these arrays may be null. Each getter below substitutes a new empty array on every
     * call, so callers never see null, and writing into a returned empty array changes nothing
     * stored.
     */
    private Field[] primaryFields;
    private Field[] secondaryFields;
    private Field[] auxiliaryFields;
    private Field[] headerFields;
    private Field[] backFields;

    public Field[] getPrimaryFields() {
        return primaryFields != null ? primaryFields : new Field[0];
    }

    public Field[] getBackFields() {
        return backFields != null ? backFields : new Field[0];
    }

    public Field[] getSecondaryFields() {
        return secondaryFields != null ? secondaryFields : new Field[0];
    }

    public Field[] getAuxiliaryFields() {
        return auxiliaryFields != null ? auxiliaryFields : new Field[0];
    }

    public Field[] getHeaderFields() {
        return headerFields != null ? headerFields : new Field[0];
    }

    /**
     * Concatenates in display order: header, primary, secondary, auxiliary, back. Since every
     * getter returns an array, the concat calls never receive null, and an empty section adds
     * nothing.
     */
    public Field[] getAllFields() {
        return MessageHelper.concat(
                MessageHelper.concat(
                        MessageHelper.concat(
                                MessageHelper.concat(getHeaderFields(), getPrimaryFields()),
                                getSecondaryFields()),
                        getAuxiliaryFields()),
                getBackFields());
    }

    /**
     * Hands the combined fields, in the order above, to Utils.getAllMessagesFromFields with the
     * given language.
     */
    public List<Message> getAllMessages(String language) {
        return Utils.getAllMessagesFromFields(getAllFields(), language);
    }

    public Field getGate() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getHeaderFields(),"gate"));
        return Utils.getFieldByKey(busquedas);
    }

    /**
     * Candidates go in this exact order: header then auxiliary for "seat", then header then
     * auxiliary for "asiento". Reordering changes which section and key are offered first.
     */
    public Field getSeat() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getHeaderFields(),"seat"));
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"seat"));
        busquedas.add(new Utils.busqueda(getHeaderFields(),"asiento"));
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"asiento"));
        return Utils.getFieldByKey(busquedas);
    }
    public Field getBoardingTime() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"boardingTime"));
        return Utils.getFieldByKey(busquedas);
    }

    public String getCarriage() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"tren"));
        // Resolves the auxiliary "tren" field twice and joins its label and value with one space;
        // a label Coach and a value 5 give "Coach 5".
        return Utils.getFieldByKey(busquedas).getLabel()+" "+ Utils.getFieldByKey(busquedas).getValue();
    }

    public Field getPlatform() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"platform"));
        // Platform is looked up by "platform" among auxiliary fields and by "dock" among header
        // fields.
        busquedas.add(new Utils.busqueda(getHeaderFields(),"dock"));
        return Utils.getFieldByKey(busquedas);
    }

    public Field getArrive() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getPrimaryFields(),"arrive"));
        busquedas.add(new Utils.busqueda(getPrimaryFields(),"destino"));
        return Utils.getFieldByKey(busquedas);
    }

    public Field getDepart() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getPrimaryFields(),"depart"));
        // A primary field keyed "boardingTime" is the second candidate for the departure field.
        busquedas.add(new Utils.busqueda(getPrimaryFields(),"boardingTime"));
        return Utils.getFieldByKey(busquedas);
    }

    public Field getDate() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"date"));
        return Utils.getFieldByKey(busquedas);
    }

    public Field getClassC() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"class"));
        return Utils.getFieldByKey(busquedas);
    }

    public Field getPassport() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getBackFields(),"passport"));
        return Utils.getFieldByKey(busquedas);
    }

    public Field getResidence() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getBackFields(),"residence"));
        return Utils.getFieldByKey(busquedas);
    }

    public Field getPassenger() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getSecondaryFields(),"passenger"));
        busquedas.add(new Utils.busqueda(getBackFields(),"nombrepasajero"));
        busquedas.add(new Utils.busqueda(getSecondaryFields(),"pasajero"));
        busquedas.add(new Utils.busqueda(getSecondaryFields(),"sailor"));
        return Utils.getFieldByKey(busquedas);
    }

    public Field getFlightNumber() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"flightNumber"));
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"flight"));
        return Utils.getFieldByKey(busquedas);
    }

    public Field getTicketSeatCoach() {
        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"zone"));
        busquedas.add(new Utils.busqueda(getAuxiliaryFields(),"coche"));
        return Utils.getFieldByKey(busquedas);
    }




    /**
     * Returns the arrive field's label when it is non-empty. Only an empty label falls through to
     * the value of the first right-aligned primary field from getDestination.
     */
    public String getStringArrive() {
        Field arrive = getArrive();
        if (arrive.getLabel().length() > 0)
            return arrive.getLabel();
        return getDestination().getValue();
    }

    /**
     * Same rule as getStringArrive: a non-empty depart label wins, otherwise the value of the
     * first left-aligned primary field from getOrigin.
     */
    public String getStringDepart() {
        Field depart = getDepart();
        if (depart.getLabel().length() > 0)
            return depart.getLabel();
        return getOrigin().getValue();
    }

    public String getDateISO8601() {
        getMonthAndDay("-");
        getHourAndMinutes(":");
        return "";
    }

    /*
    Builds an ISO 8601 date-time from the dd/MM/yyyy and HH:mm fields,
    taking the rest (from index 16 on) of the given date-time string.
     */
    public String getArrivalDateTime_RENFE(String timeZone) {
        String s = "";

        // A null or empty zone string returns "" before any field lookup.
        if (timeZone == null) return s;
        if (timeZone.length()==0) return s;

        ArrayList<Utils.busqueda> busquedas = new ArrayList<Utils.busqueda>();
        busquedas.add(new Utils.busqueda(getHeaderFields(),"destinofecha"));
        // The header "destinofecha" value must be exactly 10 characters and contain "/", matching
        // dd/MM/yyyy; otherwise the result stays empty.
        if (Utils.getFieldByKey(busquedas).getValue().length()!=10) return s;
        if (!Utils.getFieldByKey(busquedas).getValue().contains("/")) return s;

        ArrayList<Utils.busqueda> busquedas_hora = new ArrayList<Utils.busqueda>();
        busquedas_hora.add(new Utils.busqueda(getPrimaryFields(),"destino"));
        // The primary "destino" value supplies the time and must be 5 characters containing a
        // colon, as in HH:mm.
        if (Utils.getFieldByKey(busquedas_hora).getValue().length()!=5) return s;
        if (!Utils.getFieldByKey(busquedas_hora).getValue().contains(":")) return s;


        String datefmt_dd_mm_yyyy = Utils.getFieldByKey(busquedas).getValue();
        String timefmt_hh_mm_colon = Utils.getFieldByKey(busquedas_hora).getValue();

        // The split must give exactly three parts of lengths 2, 2 and 4 (day, month, year); any
        // other shape returns "".
        String[] parts = datefmt_dd_mm_yyyy.split("/");
        if (parts.length!=3) return s;
        if (parts[0].length()!=2) return s;
        if (parts[1].length()!=2) return s;
        if (parts[2].length()!=4) return s;

        try {
            // Reorders the date to yyyy-MM-ddTHH:mm and appends everything from index 16 of the
            // zone string. With a 16-character prefix followed by "+01:00", the result ends
            // "T08:15+01:00". A string of exactly 16 characters adds nothing, and a shorter one
            // throws before s is assigned.
            s = parts[2]+"-"+parts[1]+"-"+parts[0]+"T"+timefmt_hh_mm_colon+timeZone.substring(16);
        } catch (Exception excepcion) {
            // a too short date-time leaves the result empty
        }

        return s;
    }
    public String getMonthAndDay(String delimeter) {
        // Accepts the auxiliary "date" value only if it is digits with exactly one "/". The first
        // part is taken as month and the second as day, each padded to two digits, so "3/7" with
        // "-" gives "03-07".
        String value = getDate().getValue();
        boolean barra = false;
        boolean separadorValido = true;
        // A non-digit other than "/" or a second "/" marks the separator invalid. A value with no
        // "/" leaves barra false.
        for (int n=0;n<value.length();n++){
            if (!"0123456789".contains(""+value.charAt(n))){
                if ("////".contains(""+value.charAt(n))){
                    if (barra) separadorValido = false;
                    barra = true;
                } else {
                    separadorValido = false;
                }
            }
        }

        if (barra && separadorValido){
            String[] values = value.split("/");
            String month = values[0];
            String day = values[1];
            //ISO 8601
            if (month.length()==1) month = "0"+month;
            if (day.length()==1) day = "0"+day;

            return month+delimeter+day;
        } else {
            // No slash, two slashes or stray characters all collapse to "01"+delimiter+"01"; for
            // example "3.7" gives "01-01".
            return "01"+delimeter+"01";
        }
    }

    public String getHourAndMinutes(String delimeter) {
        // Converts the boarding time to 24-hour form. PM adds 12 up front, AM/PM markers and
        // spaces are stripped, and the remainder must be digits with exactly one colon.
        String value = getBoardingTime().getValue();
        int hora = 0;

        boolean dosPuntos = false;
        boolean separadorValido = true;
        boolean pm = false;
        // AM/PM detection ignores case because both checks upper-case the value first.
        boolean am = value.toUpperCase().contains("AM");

        if (value.toUpperCase().contains("PM")){
            pm = true;
            hora = 12;
        }

        //Eliminar AM y PM y espacios
        value = value.toUpperCase();
        value = value.replace("AM","");
        value = value.replace("PM","");
        value = value.replace(" ","");

        // Same validation as getMonthAndDay but for ':'. Any other character or a second colon
        // fails.
        for (int n=0;n<value.length();n++){
            if (!"0123456789".contains(""+value.charAt(n))){
                if ("::::::::::::::::::::::".contains(""+value.charAt(n))){
                    if (dosPuntos) separadorValido = false;
                    dosPuntos = true;
                } else {
                    separadorValido = false;
                }
            }
        }

        // A missing or invalid separator returns "00"+delimiter+"00" instead of parsing.
        if (!dosPuntos || !separadorValido){
            return "00"+delimeter+"00";
        }

        String[] values = value.split(":");

        // Trace: "7:05 pm" becomes "7:05", hora = 7 + 12 = 19, giving "19:05". "12:30 PM" first
        // gives 24, which the next line turns into 12.
        hora = Integer.parseInt(values[0])+ hora;
        // 12 PM is noon
        if (pm && hora == 24) hora = 12;
        // 12 AM is midnight
        if (am && !pm && hora == 12) hora = 0;

        // parseInt drops leading zeros and the text is re-padded below, so "05" becomes 5 and then
        // "05" again.
        String minutes = ""+Integer.parseInt(values[1]);

        String hourText = ""+hora;
        String minutesText = ""+Integer.parseInt(minutes);

        if (hourText.length()==1) hourText = "0"+hourText;
        if (minutesText.length()==1) minutesText = "0"+minutesText;

        // Range checks run after formatting. An hour above 24 or minutes of 60 or more return
        // "00"+delimiter+"00", as with "25:10" or "10:75".
        if (hora>24) return "00"+delimeter+"00";
        if (Integer.parseInt(minutes)>=60) return "00"+delimeter+"00";

        return hourText+delimeter+minutesText;
    }



    private Field getOrigin() {
        // Origin is the first primary field whose alignment is left, compared case-insensitively.
        // Without one, an empty Field is returned so getStringDepart can still read its value.
        for (Field field : this.getPrimaryFields()) {
            if (field.getTextAlignment().equalsIgnoreCase("PKTextAlignmentLeft")) {
                return field;
            }
        }
        return new Field();
    }

    private Field getDestination() {
        // Destination is the first primary field aligned right. Without one, an empty Field is
        // returned so getStringArrive can still read it.
        for (Field field : this.getPrimaryFields()) {
            if (field.getTextAlignment().equalsIgnoreCase("PKTextAlignmentRight")) {
                return field;
            }
        }
        return new Field();
    }

    /**
     * @param fallbackCode code to fall back on when the flight number does not give one
     * @return carrier code taken from the flight number, or derived from the fallback code
     */
    public String getCarrierIATACode(String fallbackCode) {
        // The flight number value is checked with MessageHelper.containsOnly against the Latin
        // letters plus ñ and Ñ. When that passes, MessageHelper.getCarrierCode derives the code
        // from it; otherwise CarrierCodes.getFallbackCode maps the caller's code.
        if(MessageHelper.containsOnly(getFlightNumber().getValue(),"abcdefghijklmnñopqrstuvwxyzABCDEFGHIJKLMNÑOPQRSTUVWXYZ")) {
            return MessageHelper.getCarrierCode(getFlightNumber().getValue());
        }
        return CarrierCodes.getFallbackCode(fallbackCode);
    }

    public String getTransitType() {
        return transitType;
    }

    public boolean isABoardingPass() {
        // Air is also the default for a null, empty or unrecognised transit string, so a pass with
        // no transit type counts as a boarding pass.
        return getParsedTransitType() == TransitTypes.Type.TRANSIT_AIR;
    }

    public boolean isATransitPass() {
        // Always the exact opposite of isABoardingPass.
        return getParsedTransitType() != TransitTypes.Type.TRANSIT_AIR;
    }

    public TransitTypes.Type getParsedTransitType() {
        // Both sides are lower-cased, so "PKTRANSITTYPETRAIN" still maps to rail. The checks run
        // bus, train, boat, generic, and the first substring hit wins.
        String transitType = getTransitType() != null ? getTransitType().toLowerCase() : null;
        if (transitType != null && transitType.length() > 0) {
            if (transitType.contains("PKTransitTypeBus".toLowerCase())) {
                return TransitTypes.Type.TRANSIT_BUS;
            } else if (transitType.contains("PKTransitTypeTrain".toLowerCase())) {
                return TransitTypes.Type.TRANSIT_RAIL;
            } else if (transitType.contains("PKTransitTypeBoat".toLowerCase())) {
                return TransitTypes.Type.TRANSIT_FERRY;
            } else if (transitType.contains("PKTransitTypeGeneric".toLowerCase())) {
                return TransitTypes.Type.TRANSIT_OTHER;
            }
        }
        return TransitTypes.Type.TRANSIT_AIR;
    }

    public String getTransitTypeParsedToGoogle(Context context) {
        String toReturn;
        // Resolves a localized label from app resources. Bus, ferry, rail and tram have their own
        // strings; every other type, including air, uses R.string.other.
        TransitTypes.Type type = getParsedTransitType();
        if (type == TransitTypes.Type.TRANSIT_BUS) {
            toReturn = context.getResources().getString(R.string.bus);
        } else if (type == TransitTypes.Type.TRANSIT_FERRY) {
            toReturn = context.getResources().getString(R.string.ferry);
        } else if (type == TransitTypes.Type.TRANSIT_RAIL) {
            toReturn = context.getResources().getString(R.string.rail);
        } else if (type == TransitTypes.Type.TRANSIT_TRAM) {
            toReturn = context.getResources().getString(R.string.tram);
        } else {
            toReturn = context.getResources().getString(R.string.other);
        }
        return toReturn;
    }

}
