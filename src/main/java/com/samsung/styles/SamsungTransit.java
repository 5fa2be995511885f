/*
 * Builds the attributes of a bus boarding pass from a Form2, then wraps them in the card payload
 * used to ask for a save link. The constructor fills passData in a fixed order. It sets status to
 * OK only if no step throws; otherwise the Throwable is logged and status stays ERROR.
 * createSaveUrl uses passData only while status is OK and resets status to ERROR on any failure,
 * so getResultCode reports how the last step went.
 */
package com.samsung.styles;

import android.content.Context;

import com.samsung.custom.SamsungWalletPass;
import com.samsung.utils.SamsungDate;

import es.torrivex.api.application.ApplicationBase;
import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.Locale;

import unnamed.DateParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.LogCategory;
import unnamed.ResultCode;
import unnamed.StringUtils;
import unnamed.WalletPassSaver;

public class SamsungTransit extends SamsungWalletPass {

    /**
     * Null if the constructor fails before creating it, and possibly only partly filled if it
     * fails later; createSaveUrl reads it only when status is OK.
     */
    JSONObject passData;
    /**
     * Starts as ERROR, so a failed constructor needs no extra step to report failure.
     */
    ResultCode status = ResultCode.ERROR;

    /**
     * Constructor de la clase SamsungTransit.
     * Formatea el objeto JSONObject de passData con los datos del Form2 pasado como parámetro
     *
     * @param walletPass Form2 con los datos del pase
     * @param context    de la aplicación
     */
    public SamsungTransit(Form2 walletPass, Context context) {
        // A departure time that cannot be parsed aborts the whole pass, because this single catch
        // wraps every step; an arrival-time failure is caught inside putTicketInfo instead.
        try {

            //Generar fecha a partir de la proporcionada por el usuario
            SamsungDate fechaNueva = SamsungDate.parse(DateParser.format(walletPass.getTicketLeg().getDepartureDateTime(), false));

            //Generar el objeto con los datos dinámicos
            this.passData = new JSONObject();
            // Origin "A" and destination "B" give the title "A -> B".
            this.passData.put("title", walletPass.getTicketLeg().getOriginName() + " -> " + walletPass.getTicketLeg().getDestinationName());
            this.passData.put("transitType", "Bus");
            this.passData.put("providerLogo", walletPass.getLogo().getImageUrl());
            this.passData.put("providerLogo.darkUrl", walletPass.getLogo().getImageUrl());
            this.passData.put("providerName", walletPass.getIssuerName());
            this.passData.put("userType", "Adult");
            this.passData.put("transitOperator", walletPass.getIssuerName());
            this.passData.put("seatNumber", walletPass.getTicketLeg().getTicketSeat().getSeat());
            // A new random value for each instance, so two passes built from the same form give
            // different passData text, and so different input to createRefId.
            this.passData.put("reservationNumber", StringUtils.randomString());

            //Obtener fecha proporcionada por el usuario
            this.passData.put("boardingTime", fechaNueva.getMillis());
            // parse moves the instant into the UTC zone before reading its offset, so the offset
            // is 0 ms, which gives 0 hours, 0 minutes and the text "UTC+00:00".
            this.passData.put("boardingTime.utcOffset", fechaNueva.getUtcOffset());

            //Otros
            // These run after the fixed fields and all write into the same passData object.
            if (WalletPassSaver.isNotBlank(walletPass.getPassengerName())) {
                // A blank passenger name leaves the user key out entirely.
                putPassengerInfo(this.passData, walletPass);
            }
            putTicketInfo(this.passData, walletPass, context);
            addLocations(this.passData, walletPass);
            addBarcodes(this.passData, walletPass);
            addExtras(this.passData, walletPass);

            this.status = ResultCode.OK;

        } catch (Throwable e) {
            // Errors are logged here rather than thrown; the caller learns of a failure only
            // through getResultCode.
            ApplicationBase.getCrashLogger(context).log(LogCategory.ERROR, null, e);
        }
    }

    @Override
    public String createSaveUrl(Context context) {
        try {
            if (this.status == ResultCode.OK) {

                // A single clock reading feeds both timestamps, so createdAt and updatedAt are
                // always equal decimal strings.
                long actualMillis = System.currentTimeMillis();

                //Data
                JSONArray arrayData = new JSONArray();
                JSONObject objectData = new JSONObject();
                objectData.put("refId", SamsungWalletPass.createRefId(this.passData.toString()));
                objectData.put("createdAt", String.valueOf(actualMillis));
                objectData.put("updatedAt", String.valueOf(actualMillis));
                // Three-letter code of the default locale's language, for example "spa" for
                // Spanish or "eng" for English.
                objectData.put("language", Locale.getDefault().getISO3Language());
                objectData.put("attributes", this.passData);
                arrayData.put(objectData);

                //Card
                JSONObject objectCard = new JSONObject();
                objectCard.put("type", "boardingpass");
                objectCard.put("subType", "buses");
                objectCard.put("data", arrayData);

                //Payload
                JSONObject objectPayload = new JSONObject();
                objectPayload.put("card", objectCard);

                // The result of requestSaveUrl is returned as is, and status is left unchanged on
                // this path.
                return requestSaveUrl("CARD_ID_PLACEHOLDER", objectPayload.toString(), context);
            }
        } catch (Throwable e) {
            ApplicationBase.getCrashLogger(context).log(LogCategory.ERROR, null, e);
        }
        // Reached when status was not OK or something above threw; once set to ERROR, later calls
        // return null without building anything.
        this.status = ResultCode.ERROR;
        return null;
    }

    @Override
    public ResultCode getResultCode() {
        return this.status;
    }

    private static void putPassengerInfo(JSONObject passData, Form2 walletPass) throws JSONException {
        passData.put("user", walletPass.getPassengerName());
    }

    /**
     * The leg's stops, platform, coach and arrival time, each only when the form has it.
     */
    private void putTicketInfo(JSONObject passData, Form2 walletPass, Context context) throws JSONException {
        putOptional(passData, "departName", walletPass.getTicketLeg().getOriginName());
        putOptional(passData, "arriveName", walletPass.getTicketLeg().getDestinationName());
        putOptional(passData, "departGate", walletPass.getTicketLeg().getPlatform());
        putOptional(passData, "vehicleNumber", walletPass.getTicketLeg().getCarriage());
        // A blank arrival time just leaves out estimatedOrActualEndDate and is not treated as an
        // error.
        if (WalletPassSaver.isNotBlank(walletPass.getTicketLeg().getArrivalDateTime())) {
            try {
                SamsungDate arrival = SamsungDate.parse(DateParser.format(walletPass.getTicketLeg().getArrivalDateTime(), false));
                passData.put("estimatedOrActualEndDate", arrival.getMillis());
                passData.put("estimatedOrActualEndDate.utcOffset", arrival.getUtcOffset());
            } catch (Throwable th) {
                // A bad arrival time is logged as a warning and dropped, and the constructor still
                // goes on to set status to OK.
                ApplicationBase.getCrashLogger(context).logWithThrowable(LogCategory.WARNING, null, th);
            }
        }
    }

}
