/*
 * Holds the JSON contents of a pass (.pkpass), filled in by Gson from fields marked @Expose, and
 * derives display values from that raw data. Colours are stored as "rgb(r, g, b)" strings and
 * turned into Android colour ints by parseColorFromRGBToInt. The pass type is worked out in
 * getTipoDePase: first from keywords in the description, then from which style section has primary
 * fields. getVerticalType and the is… checks all build on that result, so any change to
 * getTipoDePase changes each of them.
 */
package es.renlarel.pass2pay2.pkpass.json;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.renlarel.pass2pay2.pkpass.json.model.Field;
import es.renlarel.pass2pay2.pkpass.json.model.Location;
import es.renlarel.pass2pay2.pkpass.json.styles.BoardingPass;
import es.renlarel.pass2pay2.pkpass.json.styles.Coupon;
import es.renlarel.pass2pay2.pkpass.json.styles.EventTicket;
import es.renlarel.pass2pay2.pkpass.json.styles.Generic;
import es.renlarel.pass2pay2.pkpass.json.styles.StoreCard;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LatLongPoint2;
import unnamed.CardType;

/*
 * Representa un archivo .pkpass, que esencialmente es un archivo de tipo
 * tarjeta de embarque (boarding pass) de Apple o cualquier otro tipo de tarjeta (cine, descuento, socio, etc).
 */
@SuppressWarnings("UnusedDeclaration")
public class PKPass {
    @Expose
    @SerializedName("associatedStoreIdentifiers")
    private long[] associatedStoreIdentifiers;

    @Expose
    @SerializedName("authenticationToken")
    private String authenticationToken;

    @Expose
    @SerializedName("backgroundColor")
    private String backgroundColor;

    /**
     * Single barcode entry. getBarcode uses it first and falls back to the barcodes array only
     * when this is null.
     */
    @Expose
    @SerializedName("barcode")
    private Barcode barcode;

    @Expose
    @SerializedName("barcodes")
    private Barcode[] barcodes;

    @Expose
    @SerializedName("boardingPass")
    private BoardingPass boardingPass;

    @Expose
    @SerializedName("boardingTime")
    private String boardingTime;
    @Expose
    @SerializedName("coupon")
    private Coupon coupon;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("eventTicket")
    private EventTicket eventTicket;
    @Expose
    @SerializedName("expirationDate")
    private String expirationDate;
    @Expose
    @SerializedName("foregroundColor")
    private String foregroundColor;

    @Expose
    @SerializedName("formatVersion")
    private int formatVersion;

    @Expose
    @SerializedName("generic")
    private Generic generic;

    @Expose
    @SerializedName("labelColor")
    private String labelColor;

    /**
     * Read by getLatLongPoints, which copies only latitude and longitude.
     */
    @Expose
    @SerializedName("locations")
    private Location[] locations;

    @Expose
    @SerializedName("logoText")
    private String logoText;

    @Expose
    @SerializedName("organizationName")
    private String organizationName;

    @Expose
    @SerializedName("passTypeIdentifier")
    private String passTypeIdentifier;

    @Expose
    @SerializedName("relevantDate")
    private String relevantDate;

    @Expose
    @SerializedName("serialNumber")
    private String serialNumber;

    @Expose
    @SerializedName("storeCard")
    private StoreCard storeCard;

    @Expose
    @SerializedName("teamIdentifier")
    private String teamIdentifier;

    @Expose
    @SerializedName("webServiceURL")
    private String webServiceURL;

    /**
     * Pass type guessed by getTipoDePase; DESCONOCIDO means neither the description nor any style
     * section identified the pass.
     */
    public static enum Tipo {
        DESCONOCIDO, BOARDING_PASS, COUPON, EVENT_TICKET, GENERIC, STORE_CARD
    }

    /**
     * Returns the first field whose key matches clave ignoring case, or null if none matches; a
     * null campos or clave throws NullPointerException, while a field with a null key is compared
     * as "" because Field.getKey never returns null.
     */
    public static Field getField(Field[] campos, String clave) {
        Field fin = null;
        for (Field camp : campos) {
            if (camp.getKey().toLowerCase().equalsIgnoreCase(clave.toLowerCase())) {
                fin = camp;
                break;
            }
        }
        return (fin);
    }

    /**
     * Returns 0 when the text does not match, e.g. a hex string such as "#FFFFFF", or "rgb(10 ,
     * 20, 30)", since the pattern allows spaces after a comma but not before it; "rgb(10, 20, 30)"
     * gives Color.rgb(10, 20, 30).
     */
    private int parseColorFromRGBToInt(String srgb) {
        Pattern expresiónRegularRGB;
        Matcher concordanciasRegEx;
        int fin = 0;
        expresiónRegularRGB = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)");
        // A null srgb throws here, and a number too large for int throws in Integer.valueOf;
        // getBackgroundColor catches both, the other colour getters pass them on.
        concordanciasRegEx = expresiónRegularRGB.matcher(srgb);
        if (concordanciasRegEx.matches()) { // Tiene buena pinta, continuamos
            Integer iRed;
            Integer iGreen;
            Integer iBlue;
            iRed = Integer.valueOf(concordanciasRegEx.group(1));
            iGreen = Integer.valueOf(concordanciasRegEx.group(2));
            iBlue = Integer.valueOf(concordanciasRegEx.group(3));
            fin = Color.rgb(iRed, iGreen, iBlue);
        }
        return (fin);
    }

    /**
     * Collects the non-empty texts in a fixed order: logo text, organization name, description,
     * relevant date, team identifier, web service URL; null and empty values are skipped, so the
     * list may be empty.
     */
    public ArrayList<String> getAllStrings() {
        ArrayList<String> fin = new ArrayList<String>();
        String auxL;

        auxL = getLogoText();
        if ((auxL != null) && (auxL.length() > 0)) fin.add(auxL);

        auxL = getOrganizationName();
        if ((auxL != null) && (auxL.length() > 0)) fin.add(auxL);

        auxL = getDescription();
        if ((auxL != null) && (auxL.length() > 0)) fin.add(auxL);

        auxL = getRelevantDate();
        if ((auxL != null) && (auxL.length() > 0)) fin.add(auxL);

        auxL = getTeamIdentifier();
        if ((auxL != null) && (auxL.length() > 0)) fin.add(auxL);

        auxL = getWebServiceURL();
        if ((auxL != null) && (auxL.length() > 0)) fin.add(auxL);

        return (fin);
    }

    // Getters y Setters
    public long[] getAssociatedStoreIdentifiers() {
        return associatedStoreIdentifiers;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    /**
     * Any parse failure, including a null backgroundColor, gives a fixed fallback colour instead
     * of an exception; a string that merely fails to match still gives 0.
     */
    public int getBackgroundColor() {
        try {
            return (parseColorFromRGBToInt(backgroundColor));
        } catch (Exception e) {
            return (Color.parseColor("#ffa757")); // Devolvemos un "naranjoto"
        }
    }

    /**
     * Masks off the alpha byte and prints six uppercase hex digits, e.g. rgb(255, 0, 16) gives
     * 0xFFFF0010, masked to 0xFF0010, shown as "#FF0010".
     */
    public String getBackgroundColorHEX() {
        int rgb = getBackgroundColor();
        return (String.format("#%06X", (0xFFFFFF & rgb)));
    }

    /**
     * Never returns null: with neither barcode nor a non-empty barcodes array it builds a Barcode
     * from three empty strings.
     */
    public Barcode getBarcode() {
        if (barcode != null) return (barcode);
        else if ((barcodes != null) && (barcodes.length > 0)) return (barcodes[0]);
        else return (new Barcode("", "", ""));
    }

    public BoardingPass getBoardingPass() {
        return boardingPass;
    }

    public String getBoardingTime() {
        return boardingTime;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public String getDescription() {
        return description;
    }

    public EventTicket getEventTicket() {
        return eventTicket;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getForegroundColor() {
        return (parseColorFromRGBToInt(foregroundColor));
    }

    public int getFormatVersion() {
        return formatVersion;
    }

    public Generic getGeneric() {
        return generic;
    }

    public int getLabelColor() {
        return (parseColorFromRGBToInt(labelColor));
    }

    /**
     * Builds a fresh list with one point per location in array order; a null or empty locations
     * array gives an empty list.
     */
    public List<LatLongPoint2> getLatLongPoints() {
        List<LatLongPoint2> fin = new ArrayList<LatLongPoint2>();
        if ((getLocations() != null) && (getLocations().length > 0)) { // hay algo en locations
            for (Location locAux : getLocations()) {
                LatLongPoint2 puntoAux = new LatLongPoint2();
                puntoAux.setLatitude(locAux.getLatitude());
                puntoAux.setLongitude(locAux.getLongitude());
                fin.add(puntoAux);
            }
        }
        return (fin);
    }

    public Location[] getLocations() {
        return locations;
    }

    public String getLogoText() {
        return logoText;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPassTypeIdentifier() {
        return passTypeIdentifier;
    }

    public String getRelevantDate() {
        return relevantDate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public StoreCard getStoreCard() {
        return storeCard;
    }

    public String getTeamIdentifier() {
        return teamIdentifier;
    }

    /**
     * Order of checks decides the result: description keywords are tested before the style
     * sections, and within each step the first hit wins, so a description "Event coupon" gives
     * COUPON because "coupon" is tested before "event".
     */
    public Tipo getTipoDePase() {
        Tipo fin = Tipo.DESCONOCIDO; // hipótesis más pesimista
        try { // Intentamos adivinar por el campo "description"
            // A null description throws here; the catch below swallows it and the style sections
            // are checked instead.
            String descripción = getDescription().toLowerCase();
            if (descripción.contains("boarding")) return (Tipo.BOARDING_PASS);
            else if (descripción.contains("coupon")) return (Tipo.COUPON);
            else if (descripción.contains("event")) return (Tipo.EVENT_TICKET);
            else if (descripción.contains("generic")) return (Tipo.GENERIC);
            else if (descripción.contains("store")) return (Tipo.STORE_CARD);
        } catch (Exception e) {
            // ignoramos
        }
        // Each style section below counts only if it exists and has a non-null primaryFields
        // array; a missing section throws a NullPointerException that is caught, moving on to the
        // next section in order: boarding pass, coupon, event ticket, generic, store card.
        try {
            Field[] archivero;
            archivero = getBoardingPass().getPrimaryFields();
            if (archivero != null) return (Tipo.BOARDING_PASS);
        } catch (Exception e) {
            // ignoramos
        }
        try {
            Field[] archivero;
            archivero = getCoupon().getPrimaryFields();
            if (archivero != null) return (Tipo.COUPON);
        } catch (Exception e) {
            // ignoramos
        }
        try {
            Field[] archivero;
            archivero = getEventTicket().getPrimaryFields();
            if (archivero != null) return (Tipo.EVENT_TICKET);
        } catch (Exception e) {
            // ignoramos
        }
        try {
            Field[] archivero;
            archivero = getGeneric().getPrimaryFields();
            if (archivero != null) return (Tipo.GENERIC);
        } catch (Exception e) {
            // ignoramos
        }
        try {
            Field[] archivero;
            archivero = getStoreCard().getPrimaryFields();
            if (archivero != null) return (Tipo.STORE_CARD);
        } catch (Exception e) {
            // ignoramos
        }
        return (fin);
    }

    /**
     * Maps COUPON, GENERIC and DESCONOCIDO to OFFER, BOARDING_PASS to FLIGHT, EVENT_TICKET to
     * EVENTTICKET and STORE_CARD to LOYALTY; the final else is reached by no current Tipo value.
     */
    public CardType getVerticalType() {
        Tipo tipPase = getTipoDePase();
        if ((tipPase == Tipo.COUPON) || (tipPase == Tipo.DESCONOCIDO) || (tipPase == Tipo.GENERIC))
            return (CardType.OFFER); // Marcamos los desconocidos como oferta ;) (y los cupones)
        else if (tipPase == Tipo.BOARDING_PASS)
            return (CardType.FLIGHT); // Este es el caso más sencillo
            // TODO: BOARDING_PASS puede incluir otros
        else if (tipPase == Tipo.EVENT_TICKET) return (CardType.EVENTTICKET);
        else if (tipPase == Tipo.STORE_CARD) return (CardType.LOYALTY);
        else return (CardType.OFFER); // Marcamos los desconocidos (¡otra vez!) como oferta ;)
    }

    public String getWebServiceURL() {
        return webServiceURL;
    }

    /**
     * The type check alone is not enough here: a boarding pass also needs a non-null boardingPass
     * section whose isABoardingPass() is true.
     */
    public boolean isBoardingPass() {
        getTipoDePase();
        return ((getTipoDePase() == Tipo.BOARDING_PASS) && (getBoardingPass() != null) && getBoardingPass().isABoardingPass());
    }

    public boolean isCoupon() {
        getTipoDePase();
        return (getTipoDePase() == Tipo.COUPON);
    }

    public boolean isDesconocido() {
        getTipoDePase();
        return (getTipoDePase() == Tipo.DESCONOCIDO);
    }

    public boolean isEventTicket() {
        getTipoDePase();
        return (getTipoDePase() == Tipo.EVENT_TICKET);
    }

    public boolean isGeneric() {
        getTipoDePase();
        return (getTipoDePase() == Tipo.GENERIC);
    }

    public boolean isStoreCard() {
        getTipoDePase();
        return (getTipoDePase() == Tipo.STORE_CARD);
    }

    /**
     * Same type test as isBoardingPass, but the boardingPass section must report isATransitPass()
     * instead.
     */
    public boolean isTransitPass() {
        getTipoDePase();
        return ((getTipoDePase() == Tipo.BOARDING_PASS) && (getBoardingPass() != null) && getBoardingPass().isATransitPass());
    }

    public void setAssociatedStoreIdentifiers(long[] associatedStoreIdentifiers) {
        this.associatedStoreIdentifiers = associatedStoreIdentifiers;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBarcode(Barcode barcode) {
        this.barcode = barcode;
    }

    public void setBarcodes(Barcode[] barcodes) {
        this.barcodes = barcodes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormatVersion(int formatVersion) {
        this.formatVersion = formatVersion;
    }

    public void setGeneric(Generic generic) {
        this.generic = generic;
    }

    public void setLocations(Location[] locations) {
        this.locations = locations;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPassTypeIdentifier(String passTypeIdentifier) {
        this.passTypeIdentifier = passTypeIdentifier;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTeamIdentifier(String teamIdentifier) {
        this.teamIdentifier = teamIdentifier;
    }
}
