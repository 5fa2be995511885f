/*
 * Creates a Google Wallet class and object through the Walletobjects API and turns them into a
 * signed save link, recording user-facing error text when the service rejects a field. The
 * constructor loads service-account credentials and builds the shared API client. Subclasses
 * supply the class and object content, the id suffixes and the JWT payload key. updateStatus
 * drives the flow: it prepares both, inserts the class and then the object with retries, and only
 * then signs the link with buildSaveUrl, sending failures through parseErrorResponse; the static
 * has* helpers test whether form sections hold any content.
 */
package unnamed;

import android.content.Context;

import color.dev.com.tangerine.R;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.walletobjects.Walletobjects;
import com.google.api.services.walletobjects.model.EventTicketObject;
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.gson.Gson;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.error.ErrorResponse;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Balance;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.BoardingAndSeatingInfo;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Date;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.DateTime;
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

import java.io.IOException;
import java.io.InputStream;
import java.security.interfaces.RSAPrivateKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses build content in prepareClass and prepareObject from getClassId and getObjectId, and
 * send it in insertClass and insertObject; returning INVALID_ID makes updateStatus retry with a
 * fresh random suffix.
 */
public abstract class WalletPassSaver implements SaveUrlSource {
    /**
     * Static, so all instances share one client, and each constructor call replaces it with a
     * client bound to that instance's credentials.
     */
    public static Walletobjects walletObjects;
    /**
     * Must be ServiceAccountCredentials for buildSaveUrl, which casts it to read the client email
     * and the private key.
     */
    public GoogleCredentials credentials;
    private final InputStream inputStream;
    /**
     * Used in parseErrorResponse to look up localized labels and messages.
     */
    private Context context;
    private String saveUrl;
    private String issuerId;
    private String passId;
    private String ticketId;
    /**
     * Null until updateStatus runs; afterwards OK only when the class insert, the object insert
     * and the save link all succeeded.
     */
    private ResultCode status;
    private String classSuffix;
    private String objectSuffix;
    /**
     * errorStatus holds the localized text for the UI, errorMessage the lower-cased service
     * message, and errorFieldId the view id of the field to flag, 0 when no single view applies.
     */
    private String errorStatus;
    private String errorMessage;
    private int errorFieldId;
     /**
      * Performs network I/O, because initCredentials refreshes the access token, so construction
      * throws IOException on unreadable key data or a failed refresh.
      */
     public WalletPassSaver(String issuerId, InputStream inputStream, Form2 form2, Context context) throws IOException
    {
        this.inputStream=inputStream;
        this.issuerId = issuerId;
        this.context=context;
        initCredentials();
    }
    /**
     * True when any one of seat, gate, row or section has non-whitespace text; a single filled
     * field is enough.
     */
    public static boolean hasSeatInfo(SeatInfo s) {
        if(s==null) return false;
        if(s.getSeat()!=null && s.getSeat().trim().length()>0) return true;
        else if(s.getGate()!=null && s.getGate().trim().length()>0) return true;
        else if(s.getRow()!=null && s.getRow().trim().length()>0) return true;
        else if(s.getSection()!=null && s.getSection().trim().length()>0) return true;
        else return false;
    }
    /**
     * The same any-field test over the leg's texts, including the seat or coach of its nested
     * TicketSeat, which may be null.
     */
    public static boolean hasTicketLegInfo(TicketLeg s) {
        if(s==null) return false;
        if(s.getOriginName()!=null && s.getOriginName().trim().length()>0) return true;
        else if(s.getDestinationName()!=null && s.getDestinationName().trim().length()>0) return true;
        else if(s.getDepartureDateTime()!=null && s.getDepartureDateTime().trim().length()>0) return true;
        else if(s.getArrivalDateTime()!=null && s.getArrivalDateTime().trim().length()>0) return true;
        else if(s.getCarriage()!=null && s.getCarriage().trim().length()>0) return true;
        else if(s.getPlatform()!=null && s.getPlatform().trim().length()>0) return true;
        else if(s.getTicketSeat()!=null && s.getTicketSeat().getSeat()!=null && s.getTicketSeat().getSeat().trim().length()>0) return true;
        else if(s.getTicketSeat()!=null && s.getTicketSeat().getCoach()!=null && s.getTicketSeat().getCoach().trim().length()>0) return true;
        else return false;
    }
    /**
     * Stricter than the leg test: coach and seat must both be non-blank, so a seat without a coach
     * gives false.
     */
    public static boolean hasTicketSeat(TicketSeat s) {
        if(s==null) return false;
        if(s.getCoach()!=null && !s.getCoach().trim().isEmpty() && s.getSeat()!=null && !s.getSeat().trim().isEmpty()) return true;
        else return false;
    }
    /**
     * Checks only that the interval exists; its start and end are not inspected.
     */
    public static boolean hasValidTimeInterval(ValidTimeInterval s) {
        if(s==null) return false;
        else return true;
    }
    /**
     * Whitespace-only text counts as blank, so "   " gives false just like null or "".
     */
    public static boolean isNotBlank(String s) {
        if (s == null) return false;
        else if (s.length() == 0) return false;
        else if (s.trim().length() == 0) return false;
        else return true;
    }
    /**
     * Needs a non-null type and a non-blank grouping id; the type then selects the PassCategory
     * flag for that kind of pass. Matching is exact and case-sensitive, so "Event" or any name
     * outside the seven listed gives false.
     */
    public static boolean hasMatchingGroupingType(String type, GroupingInfo info) {
        if(info==null || type==null) {
            return false;
        }
        if(info.getGroupingId()==null || info.getGroupingId().trim().isEmpty()) return false;
         else {
            switch(type) {
                case "transit":
                    return PassCategory.TRANSIT;
                case "generic":
                    return PassCategory.GENERIC;
                case "event":
                    return PassCategory.EVENT;
                case "flight":
                    return PassCategory.FLIGHT;
                case "offer":
                    return PassCategory.OFFER;
                case "loyalty":
                    return PassCategory.LOYALTY;
                case "gift":
                    return PassCategory.GIFT;
            }
            return false;
        }
    }
    /**
     * Only tests that the list has entries; the messages in it may still be empty.
     */
    public static boolean hasMessages(List<Message> s) {
        if(s==null) return false;
        if(s.size()==0) return false;
        else return true;
    }
    /**
     * "header: body", or the one part there is when the other is missing or empty.
     */
    public static String messageText(Message message) {
        // A null message throws NullPointerException; a null header or body is treated as empty
        // text.
        String header = message.getHeader() == null ? "" : message.getHeader();
        String body = message.getBody() == null ? "" : message.getBody();
        return header + (header.isEmpty() || body.isEmpty() ? "" : ": ") + body;
    }
    /**
     * Non-null and non-empty is enough; entries are not checked.
     */
    public static boolean hasLocations(List<Location> s) {
        if(s==null) return false;
        if(s.size()==0) return false;
        else return true;
    }
  /**
   * Same test as hasLocations.
   */
  public static boolean hasLocationEntries(List<Location> s) {
        if(s==null) return false;
        if(s.size()==0) return false;
        else return true;
    }
    /**
     * Turns a service exception message into UI error fields. The first field keyword found in the
     * message, in the order of the checks below, selects a label and a view id, and the label is
     * placed into a template; messages with no keyword fall back to date, image or number
     * messages.
     */
    private void parseErrorResponse(String s) {
        // Null input resets all three error fields and returns before any parsing.
        if(s==null) {
            errorStatus =null;
            errorMessage=null;
            errorFieldId =0;
            return;
        }
        int limit=s.length();
        String fixedResponse=null;
        try {
            // Reset first, so a message with no field keyword leaves no field id from an earlier
            // failure.
            errorFieldId =0;
           // The JSON body starts at the first '{'
           for(int i=0;i<limit;i++) {
               char c =s.charAt(i);
               String k=""+c;
               if(k.equalsIgnoreCase("{")){
                   fixedResponse=s.substring(i);
                   break;
               }
           }
           // With no '{' the empty string is parsed instead of the raw text.
           if(fixedResponse==null) fixedResponse="";
           ErrorResponse errorResponse=new Gson().fromJson(fixedResponse,ErrorResponse.class);
           if(errorResponse!=null){
                errorStatus =errorResponse.getStatus();
                // Lower-cased once, so every keyword below matches regardless of case; a response
                // without a message throws here and lands in the outer catch.
                errorMessage=errorResponse.getMessage().toLowerCase();
                    String invalid=null;
               // The order matters because keywords nest: seatclass and seatnumber precede seat,
               // subheader precedes header, both airport IATA keys precede iata, and flightnumber
               // precedes flight_number. For example, "invalid subheader" matches subheader and
               // never reaches header.
               if(errorMessage.contains("barcodevalue")) {
                     invalid=context.getResources().getString(R.string.barcodeValue);
                    errorFieldId =R.id.t_barcodeValue;
               }
               else if(errorMessage.contains("alternatetext")) {
                     invalid=context.getResources().getString(R.string.barcodeAlternateText);
                    errorFieldId =R.id.t_barcodeAlternateText;
               }
               else if(errorMessage.contains("seatclass")) {
                 invalid=context.getResources().getString(R.string.boardingAndSeatingInfoSeatClass);
                 errorFieldId =R.id.boardingAndSeatingInfoSeatClass;
               }
               else if (errorMessage.contains("seatnumber")) {
                     invalid=context.getResources().getString(R.string.boardingAndSeatingInfoSeatNumber);
                    errorFieldId =R.id.t_boardingAndSeatingInfoSeatNumber;
               }
               else if(errorMessage.contains("confirmationcode")) {
                     invalid=context.getResources().getString(R.string.reservationInfoConfirmationCode);
                    errorFieldId =R.id.t_reservationInfoConfirmationCode;
               }
               else if(errorMessage.contains("eventname")) {
                     invalid=context.getResources().getString(R.string.eventName);
                    errorFieldId =R.id.t_eventName;
               }
                else if(errorMessage.contains("imageurl")) {
                     invalid=context.getResources().getString(R.string.imagen);
                    errorFieldId =R.id.imagenStrip;
               }
                else if(errorMessage.contains("venuename")) {
                     invalid=context.getResources().getString(R.string.venueName);
                    errorFieldId =R.id.t_venueName;
               }
                else if(errorMessage.contains("address")) {
                     invalid=context.getResources().getString(R.string.venueAddress);
                    errorFieldId =R.id.t_venueAddress;
               }
                else if(errorMessage.contains("issuer")) {
                     invalid=context.getResources().getString(R.string.issuerName);
                    errorFieldId =R.id.t_issuerName;
               }
                else if(errorMessage.contains("doorsopen")) {
                     invalid=context.getResources().getString(R.string.eventDateTimeStart);
                    // Doors-open, colour, fine print and messages have no single view to flag, so
                    // errorFieldId stays 0 and only the label is shown.
                    errorFieldId =0;
               }
                 else if(errorMessage.contains("latitude")) {
                     invalid=context.getResources().getString(R.string.latitude);
                    errorFieldId =R.id.t_latitude;
               }
                 else if(errorMessage.contains("longitude")) {
                     invalid=context.getResources().getString(R.string.longitude);
                    errorFieldId =R.id.t_longitude;
               }
                 else if(errorMessage.contains("color")) {
                     invalid=context.getResources().getString(R.string.selecciona_un_color);
                    errorFieldId =0;
               }
               else if(errorMessage.contains("departuredate")) {
                 invalid=context.getResources().getString(R.string.localScheduledDepartureDateTime);
                 errorFieldId =R.id.t_localScheduledDepartureDateTime;
               }
               else if(errorMessage.contains("arrivaldate")) {
                 invalid=context.getResources().getString(R.string.localScheduledArrivalDateTime);
                 errorFieldId =R.id.t_localScheduledArrivalDateTime;
               }
               else if(errorMessage.contains("flightnumber")) {
                 invalid=context.getResources().getString(R.string.flightNumber);
                 errorFieldId =R.id.t_flightNumber;
               }
               else if(errorMessage.contains("destinationairportiata")) {
                 invalid=context.getResources().getString(R.string.destinationAirportIataCode);
                 errorFieldId =R.id.t_destinationAirportIataCode;
               }
               else if(errorMessage.contains("originairportiata")) {
                 invalid=context.getResources().getString(R.string.originAirportIataCode);
                 errorFieldId =R.id.t_originAirportIataCode;
               }
               else if(errorMessage.contains("iata")) {
                 invalid=context.getResources().getString(R.string.iataCode);
                 errorFieldId =R.id.t_iataCode;
               }
               else if(errorMessage.contains("gate")) {
                 invalid=context.getResources().getString(R.string.originGate);
                 errorFieldId =R.id.t_originGate;
               }
               else if(errorMessage.contains("passengername")) {
                 invalid=context.getResources().getString(R.string.passengerName);
                 errorFieldId =R.id.t_passengerName;
               }
                else if(errorMessage.contains("subheader")) {
                 invalid=context.getResources().getString(R.string.subheader);
                 errorFieldId =R.id.t_subheader;
               }
                else if(errorMessage.contains("header")) {
                 invalid=context.getResources().getString(R.string.header);
                 errorFieldId =R.id.t_header;
               }
                else if(errorMessage.contains("title")) {
                 invalid=context.getResources().getString(R.string.title);
                 errorFieldId =R.id.t_title;
               }
                else if(errorMessage.contains("balance")) {
                 invalid=context.getResources().getString(R.string.loyaltyPointsBalance);
                 errorFieldId =R.id.t_loyaltyPointsBalance;
               }
                  else if(errorMessage.contains("provider")) {
                 invalid=context.getResources().getString(R.string.provider);
                 errorFieldId =R.id.t_provider;
               }
                 else if(errorMessage.contains("details")) {
                 invalid=context.getResources().getString(R.string.details);
                 errorFieldId =R.id.t_details;
               }
               else if(errorMessage.contains("fineprint")) {
                 invalid=context.getResources().getString(R.string.finePrint);
                 errorFieldId =0;
               }
           else if(errorMessage.contains("messages")) {
                 invalid=context.getResources().getString(R.string.campos_adicionales);
                 errorFieldId =0;
               }
          else if(errorMessage.contains("platform")) {
                 invalid=context.getResources().getString(R.string.platform);
                 errorFieldId =R.id.t_platform;
               }
          else if(errorMessage.contains("carriage")) {
                 invalid=context.getResources().getString(R.string.carriage);
                 errorFieldId =R.id.t_carriage;
               }
               else if(errorMessage.contains("coach")) {
                 invalid=context.getResources().getString(R.string.coach);
                 errorFieldId =R.id.t_ticketSeatCoach;
               }
               else if(errorMessage.contains("seat")) {
                 invalid=context.getResources().getString(R.string.seatingInfo);
                 errorFieldId =R.id.t_seat;
               }
               else if(errorMessage.contains("flight_number") || errorMessage.contains("flight number") ) {
                 invalid=context.getResources().getString(R.string.flightNumber);
                 errorFieldId =R.id.t_flightNumber;
               }
                // A matched label replaces the '@' in the template together with quotes, so the
                // label Title appears as "Title" in the message.
                if(invalid!=null) {
                 String fixed=context.getResources().getString(R.string.error_valor_concreto_no_valido).replace("@","\""+invalid+"\"");
                 errorStatus =fixed;
                }
                else if(errorMessage.replace(" ","_").toLowerCase().contains("invalid_image_url")) {
                      errorStatus =context.getResources().getString(R.string.la_imagen_no_es_valida);
                }
               else if(errorMessage.replace(" ","_").toLowerCase().contains("invalid_start_date")) {
                      errorStatus =context.getResources().getString(R.string.la_fecha_no_es_valida);
                }
                else if(errorMessage.replace(" ","_").toLowerCase().contains("invalid_end_date")) {
                      errorStatus =context.getResources().getString(R.string.la_fecha_no_es_valida);
                }
                else if(errorMessage.replace(" ","_").toLowerCase().contains("iso_8601")) {
                      errorStatus =context.getResources().getString(R.string.la_fecha_no_es_valida);
                }
                else {
                 if(errorMessage.toLowerCase().contains("numberformatexception")) {
                     try{
                     // The offending value is the text after the first double quote: "for input
                     // string: "12a"" splits into two parts, and index 1 gives 12a. A message with
                     // no quote makes index 1 out of range, and the catch falls back to the
                     // generic message.
                     String concreto=errorMessage.split("\"")[1];
                     String fixed=context.getResources().getString(R.string.errores_valores_numericos).replace("@","\""+concreto+"\"");
                     errorStatus =fixed;
                     }catch(Throwable e) {
                      errorStatus =context.getResources().getString(R.string.error_valores_no_validos);
                     }
                 }
                else {
                     errorStatus =context.getResources().getString(R.string.error_valores_no_validos);
                }
           }
                }
               }
        catch (Throwable e) {
           errorStatus =null;
           errorFieldId =0;
        }
    }
    /**
     * Produces 60 characters: null or empty input is first replaced by 70 random characters, the
     * text is normalized, and then it is cut to 60 or padded with random characters. For example,
     * a normalized length of 7 gets 53 random characters, and a length of 75 keeps only its first
     * 60. updateStatus calls this with null to get a fresh random suffix.
     */
    public static String buildPaddedString(String toWrite) {
         String temp=toWrite==null?"":toWrite;
         String temp2;
         if(temp.length()==0) temp=""+ TextUtil.randomString(70);
         temp2=TextUtil.normalize(temp);
        if(temp2.length()>60) {
             temp=temp2.substring(0,60);
        }
        else {
            // Pads one random character at a time until exactly 60, so input that is already
            // exactly 60 long is returned unchanged.
            while(temp2.length()<60) {
                temp2+=randomChar();
            }
            temp=temp2;
        }
        return temp;
    }
    /**
     * Rebuilds the alphabet on every call and returns one character from it, at the index
     * BarcodeTextHelper.randomIndex gives for the range 0 to the last position; buildPaddedString
     * uses it for padding.
     */
    private static String randomChar() {
         String alphabet=ChecksumBuilder.companion.create().
                 appendStepBravo().
                 appendStepFoxtrot().
                 appendStepIndia().
                 appendStepRomeo().
                 appendStepUniform().
                 appendStepWhiskey().
                 appendStepXray().
                 appendStepZulu().
                 appendStepAlphaLowerSecond().
                 appendStepDeltaLowerSecond().
                 appendStepEchoLowerSecond().
                 appendStepFoxtrotLowerSecond().
                 appendStepHotelLowerSecond().
                 appendStepNovemberLowerSecond().
                 appendStepPapaLowerSecond().
                 appendStepTangoLowerSecond().
                 appendStepUniformLowerSecond().
                 appendStepVictorLowerSecond().
                 appendStepZuluLowerSecond().
                 appendStepCharlieSecond().
                 appendStepEchoSecond().
                 appendStepGolfSecond().
                 appendStepHotelSecond().
                 appendStepTangoSecond().
                 appendStepUniformSecond().
                 appendStepAlphaLower().
                 appendStepBravoLower().
                 appendStepCharlieLower().
                 appendStepDeltaLower().
                 appendStepEchoLower().
                 appendStepFoxtrotLower().
                 appendStepGolfLower().
                 appendStepHotelLower().
                 appendStepIndiaLower().
                 appendStepJulietLower().
                 appendStepKiloLower().
                 appendStepLimaLower().
                 appendStepMikeLower().
                 appendStepNovemberLower().
                 appendStepOscarLower().
                 appendStepPapaLower().
                 appendStepQuebecLower().
                 appendStepRomeoLower().
                 appendStepSierraLower().
                 appendStepTangoLower().
                 appendStepUniformLower().
                 appendStepVictorLower().
                 appendStepWhiskeyLower().
                 appendStepXrayLower().
                 appendStepYankeeLower().
                 appendStepZuluLower().
                 appendStepHotel().
                 appendStepRomeoLowerSecond().
                 appendStepYankee().
                 getResult();
         return ""+alphabet.charAt(BarcodeTextHelper.randomIndex(0,alphabet.length()-1));
    }
    /**
     * Currency code and micros must both be non-blank; micros is held as a string here.
     */
    public static boolean hasBalance(Balance s) {
        if(s==null) return false;
        if(s.getCurrencyCode()!=null && !s.getCurrencyCode().trim().isEmpty() && s.getMicros()!=null && !s.getMicros().trim().isEmpty() ) return true;
        else return false;
    }
    /**
     * Either a seat number or a seat class is enough.
     */
    public static boolean hasBoardingInfo(BoardingAndSeatingInfo s) {
        if(s==null) return false;
        if(s.getSeatNumber()!=null && s.getSeatNumber().trim().length()>0) return true;
        else if(s.getSeatClass()!=null && s.getSeatClass().trim().length()>0) return true;
        else return false;
    }
    public static boolean hasDate(Date s) {
            if(s==null) return false;
            if(s.getDate()==null) return false;
            if(s.getDate().trim().length()==0) return false;
            else return true;
    }
    /**
     * A non-blank doors-open, start or end time each counts as content on its own.
     */
    public static boolean hasDateTime(DateTime s) {
        if(s==null) return false;
        if(s.getDoorsOpen()!=null && s.getDoorsOpen().trim().length()>0) return true;
        else if(s.getStart()!=null && s.getStart().trim().length()>0) return true;
        else if(s.getEnd()!=null && s.getEnd().trim().length()>0) return true;
        else return false;
    }
    public static boolean hasImage(Image s) {
        if(s==null) return false;
        if(s.getImageUrl()==null) return false;
        if(s.getImageUrl().trim().length()==0) return false;
        else return true;
    }
    /**
     * Only the string form of the balance is consulted; null at either level, or blank text, gives
     * false.
     */
    public static boolean hasLoyaltyPoints(LoyaltyPoints s) {
        if(s==null) return false;
        if(s.getBalance()==null) return false;
        if(s.getBalance().getString()==null) return false;
        if(s.getBalance().getString().trim().length()==0) return false;
        else return true;
    }
    public static boolean hasReservationInfo(ReservationInfo s) {
        if(s==null) return false;
        if(s.getConfirmationCode()==null) return false;
        if(s.getConfirmationCode().trim().length()==0) return false;
        else return true;
    }
    /**
     * Returns the link from the last buildSaveUrl call made by updateStatus, or null before that.
     */
    @Override
    public String getSaveUrl(Context context) {
        return saveUrl;
    }

    /**
     * Scopes the credentials to the Wallet issuer API and refreshes the token right away, so
     * unusable key data fails during construction. The client's root URL comes from WalletSettings
     * and falls back to the library default.
     */
    public void initCredentials() throws IOException {
        this.credentials = GoogleCredentials.fromStream(inputStream)
                .createScoped(Arrays.asList("https://www.googleapis.com/auth/wallet_object.issuer"));
        this.credentials.refreshIfExpired();
        NetHttpTransport http = new NetHttpTransport();
        this.walletObjects =
                new Walletobjects.Builder(http, GsonFactory.getDefaultInstance(),
                        new HttpCredentialsAdapter(this.credentials))
                        .setRootUrl(WalletSettings.get(WalletSettings.GOOGLE_ROOT_URL, Walletobjects.DEFAULT_ROOT_URL))
                        .setApplicationName("Pass2Pay").build();
    }


    /**
     * Signs a save-to-wallet JWT that refers to this pass's object and class by id only, so both
     * must already be inserted. updateStatus calls it only after both inserts returned OK.
     */
    public String buildSaveUrl() {
         {
            // Create the Google Wallet JSON Web Token

            // Payload referencing the object and its class
            HashMap<String, Object> payload = new HashMap<>();
            // The key comes from the subclass and maps to a one-element list. The
            // EventTicketObject here carries only the id and class id, whatever the pass type.
            payload.put(this.getPayloadKey(),
                Collections.singletonList(new EventTicketObject()
                    .setId(this.getObjectId())
                    .setClassId(this.getClassId())));

            HashMap<String, Object> claims = new HashMap<>();
            // Throws ClassCastException if the credentials are not a service account; updateStatus
            // catches it and records the error.
            claims.put("iss", ((ServiceAccountCredentials) this.credentials).getClientEmail());
            // Fixed claims: audience google and type savetowallet, and origins holds a single
            // fixed domain entry.
            claims.put("aud", "google");
            claims.put("origins", Collections.singletonList("wallet-issuer.example"));
            claims.put("typ", "savetowallet");
            claims.put("payload",payload);

            // The service account credentials are used to sign the JWT
            Algorithm algorithm = Algorithm.RSA256(
                null, (RSAPrivateKey) ((ServiceAccountCredentials) this.credentials).getPrivateKey());

            String token = JWT.create()
                .withPayload(claims)
                .sign(algorithm);
            return "https://pay.google.com/gp/v/save/" + token;
        }
    }

    public abstract void prepareClass();
    public abstract void prepareObject();
    public abstract String createClassSuffix();
    public abstract  String createObjectSuffix();

    public abstract ResultCode insertClass() throws IOException;
    public abstract ResultCode insertObject() throws IOException;

    /**
     * Call this after construction and before reading getSaveUrl, getStatus or the error fields.
     * Each suffix is created before its prepare call because the prepare methods build ids from
     * the suffixes.
     */
    public void updateStatus() {
        status=ResultCode.ERROR;
        classSuffix=createClassSuffix();
        prepareClass();
        objectSuffix=createObjectSuffix();
        prepareObject();
        // Allows up to seven insert attempts each for the class and for the object.
        int limit=7;
        int counter1=0;
        int counter2=0;
        // CLASE
        while(counter1<limit){
         // Stops once an attempt returned OK; an ERROR, INVALID_ID or any other result uses up one
         // attempt.
         if(status==ResultCode.OK) break;
         counter1++;
           try{
           status=insertClass();
            // Only INVALID_ID gets a new suffix, a random one: the one made from the class again
            // would be the same taken id. Other non-OK results retry with the same id.
            if(status==ResultCode.INVALID_ID) {
                classSuffix=buildPaddedString(null);
                prepareClass();
            }
           }catch(Throwable e) {
               // A thrown error is turned into UI error text and counts as a failed attempt; the
               // next attempt reuses the same ids.
               e.printStackTrace();
               parseErrorResponse(e.getMessage());
               status=ResultCode.ERROR;
           }
        }
        // OBJETO
        if(status==ResultCode.OK) {
            // Reset so the OK check at the top of the loop does not skip the first object attempt.
            status=ResultCode.ERROR;
            while(counter2<limit){
                if(status==ResultCode.OK) break;
                counter2++;
                try{
                    status=insertObject();
                    if(status==ResultCode.INVALID_ID) {
                        objectSuffix=buildPaddedString(null);
                       prepareObject();
                    }
                }catch(Throwable e) {
                    e.printStackTrace();
                    parseErrorResponse(e.getMessage());
                    status=ResultCode.ERROR;
                }
            }
        }
        if(status==ResultCode.OK) {
            try{
                String fixedUrl=buildSaveUrl();
                // Stored even when rejected below, so getSaveUrl can return a value while status
                // is ERROR.
                saveUrl=fixedUrl;
                if(fixedUrl==null || !fixedUrl.startsWith("https://")) {
                    status=ResultCode.ERROR;
                }
                else {
                    status=ResultCode.OK;
                }
            }catch(Throwable e) {
                e.printStackTrace();
                parseErrorResponse(e.getMessage());
                status=ResultCode.ERROR;
            }
        }
    }
    public abstract String getPayloadKey();
    /**
     * Joins the issuer id and the suffix with a dot; before updateStatus sets classSuffix, the
     * suffix part reads "null", giving for example "3388.null".
     */
    public String getClassId() {
        return getIssuerId() + "."+classSuffix;
    }
    public String getObjectId() {
        return getIssuerId()+"."+objectSuffix;
    }
    public String getPassId() {
        return passId;
    }
    public String getTicketId() {
        return ticketId;
    }
    public String getErrorStatus() {
        return errorStatus;
    }
    public String getErrorMessage() {
        return errorMessage;
    }
    public int getErrorFieldId() {
        return errorFieldId;
    }
    public String getIssuerId() {
        return issuerId;
    }

    /**
     * Constant string; protected, so only subclasses and the package can call it.
     */
    protected String getMultipleHoldersType() {
        return  "MULTIPLE_HOLDERS";
    }
    public ResultCode getStatus() {
        return status;
    }
}
