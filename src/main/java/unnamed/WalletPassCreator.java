package unnamed;

import android.content.Context;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Saves a form to Google Wallet on a background thread: the builder for its pass type makes the
 * class and the object, inserts them and signs the save link. The issuer id and the
 * service-account key come from WalletSettings.
 */
public class WalletPassCreator {

    public interface Listener {
        void onSuccess(SaveUrlSource saveUrlSource);

        /**
         * error is the text to show (null for the generic message), cause the API's own message,
         * viewId the form field at fault or 0.
         */
        void onError(String error, String cause, int viewId);
    }

    public static void createPass(final Context context, final Form2 form, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WalletPassSaver saver;
                try (InputStream key = new FileInputStream(WalletSettings.get(WalletSettings.GOOGLE_KEY_FILE, ""))) {
                    saver = newSaver(WalletSettings.get(WalletSettings.GOOGLE_ISSUER_ID, ""), key, form, context);
                    saver.updateStatus();
                } catch (Throwable e) {
                    Log.error(e);
                    listener.onError(null, e.getMessage(), 0);
                    return;
                }
                if (saver.getStatus() == ResultCode.OK) {
                    listener.onSuccess(saver);
                } else {
                    listener.onError(saver.getErrorStatus(), saver.getErrorMessage(), saver.getErrorFieldId());
                }
            }
        }).start();
    }

    /**
     * Unknown types are saved as generic passes, as the editors open them.
     */
    static WalletPassSaver newSaver(String issuerId, InputStream key, Form2 form, Context context) throws java.io.IOException {
        String type = form.getPass2pay_type() == null ? "generic" : form.getPass2pay_type();
        switch (type) {
            case "event":
                return new EventTicketPassBuilder(issuerId, issuerId, key, form, context);
            case "flight":
                return new FlightPassBuilder(issuerId, issuerId, key, form, context);
            case "transit":
                return new TransitPassBuilder(issuerId, issuerId, key, form, context);
            case "gift":
                return new GiftCardPassBuilder(issuerId, issuerId, key, form, context);
            case "loyalty":
                return new LoyaltyPassBuilder(issuerId, issuerId, key, form, context);
            case "offer":
                return new WalletOfferPass(issuerId, issuerId, key, form, context);
            default:
                return new GenericPassBuilder(issuerId, issuerId, key, form, context);
        }
    }
}
