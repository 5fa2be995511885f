/*
 * Models a parsed pass, with its top-level values, style objects, barcodes and locations, and
 * turns them into values the rest of the app uses. Colours stored as "rgb(r, g, b)" text become
 * Android colour ints through one regex parser. Barcode and location data are reduced to a single
 * Barcode and a list of GeoPoints. getTipoDePase classifies the pass, first from keywords in its
 * description and then from which style object has primary fields, and getVerticalType and the
 * is-methods all build on that result. Static helpers look up fields by key and append a
 * development-mode message to a list of wallet-object messages.
 */
package es.renlarel.pass2pay.pkpass;

import android.content.Context;
import android.graphics.Color;

import com.google.api.services.walletobjects.model.WalletObjectMessage;
import com.huawei.hms.stats.R;

import es.renlarel.pass2pay.pkpass.model.Barcode;
import es.renlarel.pass2pay.pkpass.model.Field;
import es.renlarel.pass2pay.pkpass.model.Location;
import es.renlarel.pass2pay.pkpass.styles.BoardingPass;
import es.renlarel.pass2pay.pkpass.styles.Coupon;
import es.renlarel.pass2pay.pkpass.styles.EventTicket;
import es.renlarel.pass2pay.pkpass.styles.Generic;
import es.renlarel.pass2pay.pkpass.styles.StoreCard;
import es.renlarel.pass2pay.ui.DevModeChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CommonUtils;
import unnamed.GeoPoint;
import unnamed.PassType;

public class PKPass {

    /**
     * Matches keys without regard to case and returns the first match, or null when none matches;
     * a null array or a null i throws NullPointerException.
     */
    public static Field getField(Field[] array, String i) {
        for (Field campo : array) {
            if (campo.getKey().toLowerCase().equalsIgnoreCase(i.toLowerCase())) {
                return campo;
            }
        }
        return null;
    }

    /**
     * Accepts only text like "rgb(255, 167, 87)", which gives Color.rgb(255, 167, 87). Spaces are
     * allowed after "rgb", inside the brackets and after each comma, but not before a comma. Text
     * that does not match returns 0 instead of throwing, while null text or a number too long for
     * an int throws.
     */
    private int parseColorFromRGBToInt(String i) {
        Pattern pattern = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)");
        Matcher matcher = pattern.matcher(i);
        if (matcher.matches()) {
            int r = Integer.valueOf(matcher.group(1));
            int g = Integer.valueOf(matcher.group(2));
            int b = Integer.valueOf(matcher.group(3));
            return Color.rgb(r, g, b);
        } else {
            return 0;
        }
    }

    /**
     * Adds the development message only when DevModeChecker reports dev mode. It changes the given
     * list in place and returns that same list, so the list must be mutable.
     */
    public static List<WalletObjectMessage> ponerInformacionYTerminosDeDevelopmentTR(List<WalletObjectMessage> lista, Context context) {
        if (DevModeChecker.isEnabled(context)) {

            com.google.api.services.walletobjects.model.WalletObjectMessage messageDev = new com.google.api.services.walletobjects.model.WalletObjectMessage();

            // The header comes from app_name in the imported R class, and the body comes from the
            // fully qualified R class named on the next line.
            messageDev.setHeader(context.getResources().getString(R.string.app_name));

            String fineprint = context.getResources().getString(color.dev.com.tangerine.R.string.fineprint_pass2pay);
            messageDev.setBody(
                    fineprint
            );

            lista.add(messageDev);

        }
        return lista;
    }

    private int formatVersion;

    private String passTypeIdentifier;

    private String serialNumber;

    private String teamIdentifier;

    private String webServiceURL;

    private String authenticationToken;

    private Location locations[];

    private Barcode barcode;

    private Barcode barcodes[];

    private String organizationName;

    private String description;

    private String logoText;

    private String backgroundColor;

    private String foregroundColor;

    private String labelColor;

    private long associatedStoreIdentifiers[];

    private String relevantDate;

    private String expirationDate;

    private String boardingTime;

    private BoardingPass boardingPass;

    private Coupon coupon;

    private EventTicket eventTicket;

    private Generic generic;

    private StoreCard storeCard;

    /**
     * Collects the non-null, non-empty values in a fixed order: logo text, organization name,
     * description, relevant date, team identifier and web service URL. The result is empty when
     * all six are missing.
     */
    public ArrayList<String> getAllStrings() {

        ArrayList<String> datos = new ArrayList<>();

        // LOGO TEXT
        String s = getLogoText();
        if (s != null && s.length() > 0)
            datos.add(s);

        // ORG NAME
        s = getOrganizationName();
        if (s != null && s.length() > 0)
            datos.add(s);

        // Description
        s = getDescription();
        if (s != null && s.length() > 0)
            datos.add(s);

        // Relevant date
        s = getRelevantDate();
        if (s != null && s.length() > 0)
            datos.add(s);

        // Team identifier
        s = getTeamIdentifier();
        if (s != null && s.length() > 0)
            datos.add(s);

        // WebService URL
        s = getWebServiceURL();
        if (s != null && s.length() > 0)
            datos.add(s);

        return datos;
    }

    public long[] getAssociatedStoreIdentifiers() {
        return associatedStoreIdentifiers;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    /**
     * A null or out-of-range value throws inside the parser and gets the fallback colour. Text
     * that is not in rgb form returns 0, because no exception is thrown.
     */
    public int getBackgroundColor() {
        try {
            return parseColorFromRGBToInt(backgroundColor);
        } catch (Exception ignored) {
            return Color.parseColor("#ffa757");
        }
    }

    /**
     * Color HEX value: #ABCCDD
     */
    public String getBackgroundColorHEX() {
        // Masks off the alpha byte and prints six hex digits. For example, rgb(255, 167, 87) gives
        // 0xFFFFA757, then 0xFFA757, then "#FFA757", the same text as the fallback colour.
        return String.format("#%06X", (0xFFFFFF & getBackgroundColor()));
    }

    /**
     * Prefers the single barcode, then the first entry of barcodes. With neither it returns an
     * empty Barcode, so the result is never null.
     */
    public Barcode getBarcode() {
        if (barcode != null) {
            return barcode;
        }
        if (barcodes != null && barcodes.length > 0) {
            return barcodes[0];
        }
        return new Barcode("", "", "");
    }

    public BoardingPass getBoardingPass() {
        return boardingPass;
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
        // Unlike the background colour, there is no fallback here: a null or malformed number
        // throws to the caller.
        return parseColorFromRGBToInt(foregroundColor);
    }

    public int getFormatVersion() {
        return formatVersion;
    }

    public Generic getGeneric() {
        return generic;
    }

    /**
     * Joins the three values, each prefixed by "/". For example, organization "A", a null
     * description and colour "rgb(1,2,3)" give "/A/null/rgb(1,2,3)", since Java concatenation
     * writes null as "null". If hashing throws, it returns "_" plus a random number from the
     * 10000000 to 99999999 range, so that result changes on each call.
     */
    public String getHash_deprecated() {
        String hash = "";

        String[] datos = new String[]{getOrganizationName(), getDescription(), backgroundColor};
        for (String s : datos) {
            try {
                hash = hash + "/" + s;
            } catch (Exception ignored) {
                hash = hash + "/" + "*";
            }
        }

        try {
            return CommonUtils.hash(hash);
        } catch (Exception e) {
            return "_" + CommonUtils.randomInt(10000000, 99999999);
        }
    }

    public String getJSON() {
        return this.json;
    }

    public void setJSON(String json) {
        this.json = json;
    }

    /**
     * Holds the raw JSON text, kept apart from the parsed fields and set only through setJSON.
     */
    private String json;

    public int getLabelColor() {
        return parseColorFromRGBToInt(labelColor);
    }

    /**
     * Builds one GeoPoint per location, in array order. It returns an empty list, never null, when
     * there are no locations.
     */
    public List<GeoPoint> getLatLongPoints() {

        List<GeoPoint> puntos = new ArrayList<>();

        if (getLocations() != null && getLocations().length > 0) {
            for (Location sitio : getLocations()) {
                GeoPoint middlePoint = new GeoPoint();
                middlePoint.setLatitude(sitio.getLatitude());
                middlePoint.setLongitude(sitio.getLongitude());
                puntos.add(middlePoint);
            }
        }
        return puntos;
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
     * 1º- Busca en el campo "Description" palabras clave.
     * <p>
     * 2º- Si no funciona, entonces comprueba qué tipo tiene los campos principales rellenos.
     */
    public Tipo getTipoDePase() {
        // Keywords are tested in a fixed order and the first hit wins. For example, "Event coupon"
        // yields COUPON because "coupon" is checked before "event". A null description throws here
        // and falls through to the style checks.
        try {
            String desc = getDescription().toLowerCase();
            if (desc.contains("boarding"))
                return Tipo.BOARDING_PASS;
            if (desc.contains("coupon"))
                return Tipo.COUPON;
            if (desc.contains("event"))
                return Tipo.EVENT_TICKET;
            if (desc.contains("generic"))
                return Tipo.GENERIC;
            if (desc.contains("store"))
                return Tipo.STORE_CARD;
        } catch (Exception ignored) {}

        // Each style is checked in the same order as the keywords. A null style object throws and
        // is skipped, and the first one with non-null primary fields decides the type.
        try {
            if (getBoardingPass().getPrimaryFields() != null) {
                return Tipo.BOARDING_PASS;
            }
        } catch (Exception ignored) {
        }
        try {
            if (getCoupon().getPrimaryFields() != null) {
                return Tipo.COUPON;
            }
        } catch (Exception ignored) {
        }
        try {
            if (getEventTicket().getPrimaryFields() != null) {
                return Tipo.EVENT_TICKET;
            }
        } catch (Exception ignored) {
        }
        try {
            if (getGeneric().getPrimaryFields() != null) {
                return Tipo.GENERIC;
            }
        } catch (Exception ignored) {
        }
        try {
            if (getStoreCard().getPrimaryFields() != null) {
                return Tipo.STORE_CARD;
            }
        } catch (Exception ignored) {
        }

        // Si llega aqui, es porque el pase es atípico.
        return Tipo.DESCONOCIDO;
    }

    /**
     * Maps COUPON, GENERIC and DESCONOCIDO to OFFER, BOARDING_PASS to FLIGHT, EVENT_TICKET to
     * EVENTTICKET and STORE_CARD to LOYALTY.
     */
    public PassType.VerticalType getVerticalType() {
        Tipo type = getTipoDePase();
        if (type == Tipo.COUPON || type == Tipo.DESCONOCIDO || type == Tipo.GENERIC) {
            return PassType.VerticalType.OFFER;
        } else {
            if (type == Tipo.BOARDING_PASS) {
                return PassType.VerticalType.FLIGHT;
            } else if (type == Tipo.EVENT_TICKET) {
                return PassType.VerticalType.EVENTTICKET;
            } else if (type == Tipo.STORE_CARD) {
                return PassType.VerticalType.LOYALTY;
            } else {
                return PassType.VerticalType.OFFER;
            }
        }
    }

    public String getWebServiceURL() {
        return webServiceURL;
    }

    /**
     * Needs both the BOARDING_PASS classification and the boarding-pass style's own
     * isABoardingPass check.
     */
    public boolean isBoardingPass() {
        getTipoDePase();
        return getTipoDePase() == Tipo.BOARDING_PASS
                && getBoardingPass() != null
                && getBoardingPass().isABoardingPass();
    }

    public boolean isCoupon() {
        getTipoDePase();
        return getTipoDePase() == Tipo.COUPON;
    }

    public boolean isDesconocido() {
        getTipoDePase();
        return getTipoDePase() == Tipo.DESCONOCIDO;
    }

    public boolean isEventTicket() {
        getTipoDePase();
        return getTipoDePase() == Tipo.EVENT_TICKET;
    }

    public boolean isGeneric() {
        getTipoDePase();
        return getTipoDePase() == Tipo.GENERIC;
    }

    public boolean isStoreCard() {
        getTipoDePase();
        return getTipoDePase() == Tipo.STORE_CARD;
    }

    /**
     * Uses the same BOARDING_PASS classification as isBoardingPass, but asks the style's
     * isATransitPass instead.
     */
    public boolean isTransitPass() {
        getTipoDePase();
        return getTipoDePase() == Tipo.BOARDING_PASS
                && getBoardingPass() != null
                && getBoardingPass().isATransitPass();
    }

    /**
     * DESCONOCIDO is the result when neither the description nor any style object identifies the
     * pass.
     */
    public enum Tipo {DESCONOCIDO, BOARDING_PASS, COUPON, EVENT_TICKET, GENERIC, STORE_CARD}

}
