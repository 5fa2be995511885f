/*
 * Drives the app's wallet save and export buttons end to end and checks what each button produces.
 * The class rule's folder holds the keys and wallet settings that startStandIns writes once for
 * all tests. A fresh AppHost is started before each test. Each test opens a form through
 * WalletTestForms, taps a button, and takes the link the app hands outside through save. It then
 * checks that link against the keys the test holds: the google save link is a JWT whose referenced
 * object must sit in googleStandIn. The samsung link carries a JWS wrapping a JWE. The huawei path
 * is checked on huaweiStandIn itself. The export path writes a file and opens it again.
 */
package es.renlarel.pass2pay2.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.crypto.RSASSAVerifier;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.interfaces.RSAPublicKey;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.form2.json.Form2;
import host.AppHost;
import standin.wallet.GoogleWalletStandIn;
import standin.wallet.HuaweiWalletStandIn;
import unnamed.HistoryPreferences;
import unnamed.WalletSettings;
import unnamed.WalletTestForms;

/**
 * Wallet saves and exports as a user runs them: a pass opened in the started app, then its editor's wallet or export
 * button, against the wallet stand-ins and keys the run makes (README "Wallets").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest {
    /**
     * Prefix of every google save link; savedObject strips it to get the bare JWT, and the history
     * check expects stored pass URLs to start with it.
     */
    private static final String SAVE = "https://pay.google.com/gp/v/save/";

    /**
     * Class rule, so one folder lives across all tests: the settings files and certificates
     * written in startStandIns stay in place for every test, and the export test writes its file
     * there too.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * The google private key goes into the app's settings through googleSettings, while the public
     * key goes to googleStandIn and to savedObject, which verifies the link's signature with it.
     */
    static KeyPair google;
    static GoogleWalletStandIn googleStandIn;
    static HuaweiWalletStandIn huaweiStandIn;
    /**
     * Private key entries whose roles the samsung tests show: samsung's private key decrypts the
     * card's JWE, and partner's certificate public key verifies the outer JWS.
     */
    static KeyStore.PrivateKeyEntry samsung;
    static KeyStore.PrivateKeyEntry partner;

    /**
     * Replaced in startApp before every test, so no screen or outside intent carries over from one
     * test to the next.
     */
    private AppHost host;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // The key pair comes first because both googleStandIn and googleSettings take it, and each
        // settings call takes its running server, so every server starts before its settings are
        // written.
        google = WalletTestForms.rsa();
        googleStandIn = GoogleWalletStandIn.start(0, (RSAPublicKey) google.getPublic());
        WalletTestForms.googleSettings(folder.getRoot(), google, googleStandIn);
        huaweiStandIn = HuaweiWalletStandIn.start(0, "108000001", "app-secret");
        WalletTestForms.huaweiSettings(folder.getRoot(), huaweiStandIn);
        samsung = WalletTestForms.certificate(folder.getRoot(), "samsung");
        partner = WalletTestForms.certificate(folder.getRoot(), "partner");
        WalletTestForms.samsungSettings(folder.getRoot(), samsung, partner);
    }

    @AfterClass
    public static void stopStandIns() {
        // Both servers started in startStandIns are stopped once after the last test.
        googleStandIn.stop();
        huaweiStandIn.stop();
    }

    @Before
    public void startApp() {
        // App output goes to a null stream; the five-second wait gives the started app time to
        // reach its first screen before a test sends steps.
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
    }

    private void open(Form2 form) throws Exception {
        WalletTestForms.open(host, form, folder.getRoot());
    }

    /** Taps a wallet button and waits for the link the app opens outside. */
    private String save(String button) throws Exception {
        // Cleared so that get(0) below is the intent from this tap; the flight test calls save
        // twice and would otherwise read the first link again.
        host.outside.clear();
        host.step("click " + button);
        // Polls up to 200 times at 100 ms, about 20 seconds, until something is opened outside; if
        // nothing comes, get(0) below fails the test.
        for (int i = 0; i < 200 && host.outside.isEmpty(); i++) {
            host.waitFor(100);
        }
        host.waitFor(500);
        Intent opened = host.outside.get(0);
        // The link must be opened as a view action; its data string is the link itself.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    /** The object the save link names, once it verifies with the service account's public key. */
    private JsonObject savedObject(String url, String kind) {
        // The URL is the assertion message, so a wrong link shows in the failure.
        assertTrue(url, url.startsWith(SAVE));
        // Verifying needs only the public key, hence the null private key; verify throws when the
        // signature or token does not match, which fails the test.
        DecodedJWT jwt = JWT.require(Algorithm.RSA256((RSAPublicKey) google.getPublic(), null)).build()
                .verify(url.substring(SAVE.length()));
        // The payload claim holds a list named after the kind, for example "flightObjects" for
        // kind "flight"; the first entry supplies the id and classId looked up below as
        // "flightObject" and "flightClass".
        Map<?, ?> reference = (Map<?, ?>) ((List<?>) jwt.getClaim("payload").asMap().get(kind + "Objects")).get(0);
        JsonObject object = googleStandIn.get(kind + "Object", (String) reference.get("id"));
        // The stored object must name the same class as the link, and that class must also be
        // stored in googleStandIn.
        assertEquals(reference.get("classId"), object.get("classId").getAsString());
        assertTrue(googleStandIn.get(kind + "Class", (String) reference.get("classId")) != null);
        return object;
    }

    @Test
    public void googleWalletSavesFlightAndLoyaltyPasses() throws Exception {
        // The seat class is blanked to show that a flight without one still saves and keeps its
        // seat number, "12A".
        Form2 seatWithoutClass = WalletTestForms.flight();
        seatWithoutClass.getBoardingAndSeatingInfo().setSeatClass("");
        open(seatWithoutClass);
        JsonObject flight = savedObject(save("button_google_wallet"), "flight");
        assertEquals("ANA GARCIA", flight.get("passengerName").getAsString());
        assertEquals("12A", flight.getAsJsonObject("boardingAndSeatingInfo").get("seatNumber").getAsString());

        open(WalletTestForms.loyalty());
        JsonObject card = savedObject(save("button_google_wallet"), "loyalty");
        assertEquals("CARD-77", card.getAsJsonObject("barcode").get("value").getAsString());

        // Each save adds a history entry, so two saves give two entries, and the entry at index 0
        // holds a save link as its pass URL.
        List<Form2> history = HistoryPreferences.getHistory(host.foreground());
        assertEquals(2, history.size());
        assertTrue(history.get(0).getPass2pay_url().startsWith(SAVE));
    }

    @Test
    public void anAirlineCodeTheServiceRefusesIsShownAtItsField() throws Exception {
        open(WalletTestForms.flight());
        // The test expects the typed airline code to be refused during the save: a toast names the
        // iataCode field, and no link is opened outside.
        host.step("type t_iataCode IBERIA");
        host.step("click button_google_wallet");
        // Polls up to about 20 seconds for the first toast; before any toast the latest text is
        // null.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            host.waitFor(100);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast()
                .contains(host.foreground().getString(R.string.iataCode)));
        assertTrue(host.outside.isEmpty());
    }

    @Test
    public void huaweiWalletGetsThePassAndTheSessionKeyErrorIsShown() throws Exception {
        open(WalletTestForms.flight());
        host.step("click button_huawei_wallet");
        // Waits for the toast before reading huaweiStandIn, so the test knows the pass was sent
        // before the session-key error was shown.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            host.waitFor(100);
        }
        assertEquals(1, huaweiStandIn.getInstances().size());
        JsonObject instance = huaweiStandIn.getInstances().values().iterator().next();
        assertEquals("hwpass.flight", instance.get("passTypeIdentifier").getAsString());
        // The stored instance must carry the flight number "123" as a value, and its style
        // identifier must name a model that huaweiStandIn also holds.
        assertTrue(instance.toString(), instance.toString().contains("\"value\":\"123\""));
        assertTrue(huaweiStandIn.getModels().containsKey(instance.get("passStyleIdentifier").getAsString()));
        assertEquals("Failed to encrypt sessionKey", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void samsungWalletLinkCarriesTheSignedEncryptedCard() throws Exception {
        open(WalletTestForms.flight());
        // The samsung button opens a dialog first; save then taps its positive button,
        // android:id/button1, and waits for the link.
        host.step("click button_samsung_wallet");
        String url = save("android:id/button1");
        assertTrue(url, url.startsWith("https://a.swallet.link/atw/v1/"));

        // The text after "cdata=" (six characters, hence the +6) is URL-decoded into a JWS, which
        // must verify with the partner certificate's public key.
        JWSObject jws = JWSObject.parse(URLDecoder.decode(url.substring(url.indexOf("cdata=") + 6), "UTF-8"));
        assertTrue(jws.verify(new RSASSAVerifier((RSAPublicKey) partner.getCertificate().getPublicKey())));
        assertEquals("4000000000000000001", jws.getHeader().getCustomParam("partnerId"));
        // The JWS payload is itself a JWE that only the samsung private key opens; inside is a
        // card JSON whose first data entry holds the boarding pass attributes.
        JWEObject jwe = JWEObject.parse(jws.getPayload().toString());
        jwe.decrypt(new RSADecrypter(samsung.getPrivateKey()));
        JSONObject card = new JSONObject(jwe.getPayload().toString()).getJSONObject("card");
        assertEquals("boardingpass", card.getString("type"));
        JSONObject attributes = card.getJSONArray("data").getJSONObject(0).getJSONObject("attributes");
        assertEquals("123", attributes.getString("vehicleNumber"));
        assertEquals("ANA GARCIA", attributes.getString("user"));
    }

    @Test
    public void samsungBoardingPassWithoutSeatShowsNoSeat() throws Exception {
        Form2 noSeat = WalletTestForms.flight();
        // With the seat number blanked, the card's attributes must leave out seatNumber altogether
        // rather than carry an empty value.
        noSeat.getBoardingAndSeatingInfo().setSeatNumber("");
        open(noSeat);
        host.step("click button_samsung_wallet");
        String url = save("android:id/button1");
        JWEObject jwe = JWEObject.parse(JWSObject.parse(URLDecoder.decode(url.substring(url.indexOf("cdata=") + 6), "UTF-8")).getPayload().toString());
        jwe.decrypt(new RSADecrypter(samsung.getPrivateKey()));
        JSONObject card = new JSONObject(jwe.getPayload().toString()).getJSONObject("card");
        assertFalse(card.getJSONArray("data").getJSONObject(0).getJSONObject("attributes").has("seatNumber"));
    }

    @Test
    public void exportedPassHoldsWhatWasTypedAndOpensAgain() throws Exception {
        Form2 form = WalletTestForms.flight();
        open(form);
        // The seat typed into the editor, "14C", must replace the form's "12A" in the exported
        // file, while the other fields come from the original form.
        host.step("type t_boardingAndSeatingInfoSeatNumber 14C");
        host.step("click button_pass2pay_wallet");
        // Export asks for a place to create a document; the pick step answers that request with a
        // path in the shared folder, and the two waits give the write time to finish.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, host.outside.get(0).getAction());
        File exported = new File(folder.getRoot(), "exported.pass2pay");
        host.step("pick " + exported.getPath());
        host.waitFor(1000);
        host.waitFor(1000);

        // Opening the exported file as a generic byte stream must lead back to the flight editor,
        // whose form2 extra is decoded and compared with what was typed.
        host.step("open " + exported.getPath() + " application/octet-stream");
        host.waitFor(3000);
        assertEquals(ActivityEditorFlight.class, host.foreground().getClass());
        Form2 back = new Gson().fromJson(host.foreground().getIntent().getStringExtra("form2"), Form2.class);
        assertEquals("ANA GARCIA", back.getPassengerName());
        assertEquals("123", back.getFlightHeader().getFlightNumber());
        assertEquals("BCN", back.getDestination().getAirportIataCode());
        assertEquals("14C", back.getBoardingAndSeatingInfo().getSeatNumber());
        assertEquals(form.getBarcode().getValue(), back.getBarcode().getValue());
    }
}
