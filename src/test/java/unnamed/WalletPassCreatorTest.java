/*
 * Checks how wallet savers handle data the Wallet API rejects or cannot use. A local
 * GoogleWalletStandIn is started once for the class with a fresh RSA pair. WalletTestForms writes
 * the service-account file and system properties that point the savers at it. One test feeds API
 * error messages through a saver whose class insert always throws and checks the field and status
 * it reports. The other builds an offer from a loyalty form whose unreadable location comes before
 * a valid one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.extend.subclasses.Location;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.wallet.GoogleWalletStandIn;

/** The Wallet API's error messages mapped back to the form's fields (the save itself: WalletJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class WalletPassCreatorTest {
    /**
     * The same issuer id that googleSettings writes to its property is passed to the savers built
     * here.
     */
    private static final String ISSUER = "3388000000012345678";

    /**
     * A class rule, since the key file must exist for every test that reads it through the
     * GOOGLE_KEY_FILE property.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    static KeyPair keys;
    static GoogleWalletStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        keys = WalletTestForms.rsa();
        standIn = GoogleWalletStandIn.start(0, (RSAPublicKey) keys.getPublic());
        WalletTestForms.googleSettings(folder.getRoot(), keys, standIn);
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    /** The API's message names a field; the most specific keyword in it picks the field. */
    @Test
    public void errorKeywordsMapToTheirFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The expected status for the seat case is the app's invalid-value message with @ replaced
        // by the quoted seating label.
        String seat = context.getString(R.string.error_valor_concreto_no_valido).replace("@", "\"" + context.getString(R.string.seatingInfo) + "\"");
        // Each row gives the field path in the API message, the view id it must map to, and an
        // expected status or null to skip that check. For example,
        // flightClass.flightHeader.carrier.carrierIataCode must reach t_iataCode even though it
        // also contains flightClass.
        Object[][] cases = {
                {"boardingAndSeatingInfo.seatClass", R.id.boardingAndSeatingInfoSeatClass, null},
                {"boardingAndSeatingInfo.seatNumber", R.id.t_boardingAndSeatingInfoSeatNumber, null},
                {"flightClass.destinationAirportIataCode", R.id.t_destinationAirportIataCode, null},
                {"flightClass.originAirportIataCode", R.id.t_originAirportIataCode, null},
                {"flightClass.flightHeader.carrier.carrierIataCode", R.id.t_iataCode, null},
                {"genericObject.subheader", R.id.t_subheader, null},
                {"genericObject.header", R.id.t_header, null},
                {"eventTicketObject.seatInfo.seat", R.id.t_seat, seat},
        };
        for (Object[] c : cases) {
            // The message has the shape of the client's error text: a status line, a request line,
            // then the JSON body whose message names the field.
            WalletPassSaver saver = failingSaver("400 Bad Request\nPOST " + standIn.getRootUrl()
                    + "\n{\"code\": 400, \"message\": \"Invalid value for " + c[0] + "\", \"status\": \"INVALID_ARGUMENT\"}");
            // After updateStatus has run into the thrown error, the saver exposes the chosen view
            // id and status.
            saver.updateStatus();
            assertEquals((String) c[0], (int) (Integer) c[1], saver.getErrorFieldId());
            if (c[2] != null) assertEquals(c[2], saver.getErrorStatus());
        }
    }

    /** An offer location that can't be read is skipped; the one after it is still saved. */
    @Test
    public void offerKeepsTheLocationsAfterAnUnreadableOne() throws Exception {
        // Empty latitude and longitude cannot be read as numbers, so this location is skipped and
        // index 0 of the saved list must hold 40.4168.
        Location blank = new Location();
        blank.setLatitude("");
        blank.setLongitude("");
        Location madrid = new Location();
        madrid.setLatitude("40.4168");
        madrid.setLongitude("-3.7038");
        Form2 form = WalletTestForms.loyalty();
        form.setLocations(Arrays.asList(blank, madrid));
        try (InputStream key = new FileInputStream(System.getProperty(WalletSettings.GOOGLE_KEY_FILE))) {
            WalletOfferPass offer = new WalletOfferPass(ISSUER, ISSUER, key, form, RuntimeEnvironment.getApplication());
            // A delta of 0 demands exactly the double parsed from 40.4168.
            assertEquals(40.4168, offer.offerObject.getLocations().get(0).getLatitude(), 0);
        }
    }

    /**
     * Every step but insertClass does nothing or succeeds, so the given IOException message is the
     * only failure. The key stream closes once the constructor returns, so the saver must have
     * read it by then.
     */
    private static WalletPassSaver failingSaver(String message) throws IOException {
        try (InputStream key = new FileInputStream(System.getProperty(WalletSettings.GOOGLE_KEY_FILE))) {
            return new WalletPassSaver(ISSUER, key, WalletTestForms.flight(), RuntimeEnvironment.getApplication()) {
                @Override public void prepareClass() { }
                @Override public void prepareObject() { }
                @Override public String createClassSuffix() { return "c"; }
                @Override public String createObjectSuffix() { return "o"; }
                @Override public ResultCode insertClass() throws IOException { throw new IOException(message); }
                @Override public ResultCode insertObject() { return ResultCode.OK; }
                @Override public String getPayloadKey() { return "flightObjects"; }
            };
        }
    }
}
