package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import color.dev.com.tangerine.R;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.gson.JsonObject;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.wallet.GoogleWalletStandIn;

/** Job D6: a form saved to Google Wallet against the stand-in, and the API's errors mapped to the form's fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPassCreatorTest {
    private static final String ISSUER = "3388000000012345678";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    static KeyPair keys;
    static GoogleWalletStandIn standIn;
    static File keyFile;

    @BeforeClass
    public static void startStandIn() throws Exception {
        keys = WalletTestForms.rsa();
        standIn = GoogleWalletStandIn.start(0, (RSAPublicKey) keys.getPublic());
        JsonObject account = new JsonObject();
        account.addProperty("type", "service_account");
        account.addProperty("client_email", "saver@test.example");
        account.addProperty("client_id", "1");
        account.addProperty("private_key_id", "test");
        account.addProperty("private_key", WalletTestForms.pem("PRIVATE KEY", keys.getPrivate().getEncoded()));
        account.addProperty("token_uri", standIn.getTokenUrl());
        keyFile = folder.newFile("service-account.json");
        Files.write(keyFile.toPath(), account.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(WalletSettings.GOOGLE_KEY_FILE, keyFile.getPath());
        System.setProperty(WalletSettings.GOOGLE_ISSUER_ID, ISSUER);
        System.setProperty(WalletSettings.GOOGLE_ROOT_URL, standIn.getRootUrl());
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    static class Result implements WalletPassCreator.Listener {
        final CountDownLatch done = new CountDownLatch(1);
        String url;
        String error;
        String cause;
        int viewId;

        @Override
        public void onSuccess(SaveUrlSource source) {
            url = source.getSaveUrl(null);
            done.countDown();
        }

        @Override
        public void onError(String error, String cause, int viewId) {
            this.error = error;
            this.cause = cause;
            this.viewId = viewId;
            done.countDown();
        }
    }

    static Result save(Form2 form) throws InterruptedException {
        Result result = new Result();
        WalletPassCreator.createPass(RuntimeEnvironment.getApplication(), form, result);
        assertTrue(result.done.await(60, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void flightPassIsInsertedAndItsSaveLinkIsSigned() throws Exception {
        Result result = save(WalletTestForms.flight());
        assertNotNull(result.cause, result.url);
        assertTrue(result.url.startsWith("https://pay.google.com/gp/v/save/"));

        DecodedJWT jwt = JWT.require(Algorithm.RSA256((RSAPublicKey) keys.getPublic(), null)).build()
                .verify(result.url.substring("https://pay.google.com/gp/v/save/".length()));
        assertEquals("savetowallet", jwt.getClaim("typ").asString());
        Map<?, ?> reference = (Map<?, ?>) ((List<?>) jwt.getClaim("payload").asMap().get("flightObjects")).get(0);
        String objectId = (String) reference.get("id");
        assertTrue(objectId.startsWith(ISSUER + "."));

        JsonObject object = standIn.get("flightObject", objectId);
        assertEquals("ANA GARCIA", object.get("passengerName").getAsString());
        assertEquals(reference.get("classId"), object.get("classId").getAsString());
        JsonObject flightClass = standIn.get("flightClass", object.get("classId").getAsString());
        assertEquals("123", flightClass.getAsJsonObject("flightHeader").get("flightNumber").getAsString());

        // Saved again, the same pass finds its ids taken and gets new ones.
        Result again = save(WalletTestForms.flight());
        assertNotNull(again.cause, again.url);
    }

    @Test
    public void rejectedSeatClassPointsAtTheSeatClassField() throws Exception {
        Form2 form = WalletTestForms.flight();
        form.getBoardingAndSeatingInfo().setSeatClass("@@");
        Result result = save(form);
        assertNull(result.url);
        assertEquals(R.id.boardingAndSeatingInfoSeatClass, result.viewId);
        assertNotNull(result.error);
    }

    /** The API's message names a field; the most specific keyword in it picks the field. */
    @Test
    public void errorKeywordsMapToTheirFields() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String seat = context.getString(R.string.error_valor_concreto_no_valido).replace("@", "\"" + context.getString(R.string.seatingInfo) + "\"");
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
            WalletPassSaver saver = failingSaver("400 Bad Request\nPOST " + standIn.getRootUrl()
                    + "\n{\"code\": 400, \"message\": \"Invalid value for " + c[0] + "\", \"status\": \"INVALID_ARGUMENT\"}");
            saver.updateStatus();
            assertEquals((String) c[0], (int) (Integer) c[1], saver.getErrorFieldId());
            if (c[2] != null) assertEquals(c[2], saver.getErrorStatus());
        }
    }

    private static WalletPassSaver failingSaver(String message) throws IOException {
        try (InputStream key = new FileInputStream(keyFile)) {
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
