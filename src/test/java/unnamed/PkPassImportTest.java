/*
 * Runs a pass through three stages: PassLoader parses the pass, PassFetcher asks the pass's web
 * service for a newer copy, and FormBuilder.fromPkPass builds a Form2. A PassWebService on port 0
 * is started before every test, and PassFetcher finds its URL through a system property. The
 * property is cleared and the service stopped afterwards. The later tests skip the loader and
 * parse pass JSON with Gson, checking how FormBuilder picks the form type and fills its fields for
 * each pass style.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.form2.json.Form2Test;
import es.renlarel.pass2pay2.pkpass.json.PKPass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import passwebservice.PassWebService;

/**
 * A .pkpass import as the loading screen runs it: the .pkpass is unpacked, its issuer's web service (the
 * stand-in) is asked for a newer version, and the form is built from the result; then the
 * builder's rules per pass style.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PkPassImportTest {

    private Context context;
    private PassWebService service;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        PreferencesStore.instance.init(context);
        service = new PassWebService(0);
        service.start();
        // The property is set after start, so the URL holds the port that was actually bound.
        System.setProperty(PassFetcher.WEB_SERVICE_PROPERTY, service.getUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(PassFetcher.WEB_SERVICE_PROPERTY);
        service.stop();
    }

    /**
     * Passes from this builder differ only in serial and seat, so a test can serve one version,
     * open another and tell from the seat which one was used. The background rgb(200, 16, 46)
     * becomes #C8102E, since 200, 16 and 46 are C8, 10 and 2E in hex.
     */
    public static byte[] boardingPass(String serial, String seat) throws IOException {
        return PassLoaderTest.zip("pass.json", "{\"formatVersion\":1,\"passTypeIdentifier\":\"pass.test.flight\","
                + "\"serialNumber\":\"" + serial + "\",\"authenticationToken\":\"token-0123456789abcdef\","
                + "\"webServiceURL\":\"https://passes.airline.invalid/service\",\"description\":\"Boarding pass\","
                + "\"organizationName\":\"Iberia\",\"backgroundColor\":\"rgb(200, 16, 46)\","
                + "\"boardingPass\":{\"transitType\":\"PKTransitTypeAir\","
                + "\"primaryFields\":[{\"key\":\"depart\",\"label\":\"Madrid\",\"value\":\"MAD\"},{\"key\":\"arrive\",\"label\":\"Barcelona\",\"value\":\"BCN\"}]},"
                + "\"barcode\":{\"message\":\"" + Form2Test.boardingPassBarcode(seat) + "\",\"format\":\"PKBarcodeFormatPDF417\",\"messageEncoding\":\"iso-8859-1\"}}");
    }

    private Form2 open(byte[] pkpass) {
        // The PKPass is parsed first and the unpacked folder is cleaned up once it is in memory;
        // only then is an update requested. A null from downloadPass means no newer pass, so the
        // loaded one is kept.
        PassLoader passLoader = new PassLoader(context, new ByteArrayInputStream(pkpass));
        PKPass pass = passLoader.loadPass();
        passLoader.cleanup();
        PKPass passNew = PassFetcher.downloadPass(pass, context);
        if (passNew != null) {
            pass = passNew;
        }
        return FormBuilder.fromPkPass(pass, context);
    }

    @Test
    public void boardingPassIsUpdatedFromItsWebServiceAndBecomesAFlightForm() throws IOException {
        // The service holds S-1 with seat 014C while the opened file says 012A, so seat 014C
        // proves the served version replaced the loaded one.
        service.putPass(boardingPass("S-1", "014C"));

        Form2 form = open(boardingPass("S-1", "012A"));

        assertEquals("flight", form.getPass2pay_type());
        assertEquals("014C", form.getBoardingAndSeatingInfo().getSeatNumber());
        assertEquals("MAD", form.getOrigin().getAirportIataCode());
        assertEquals("Iberia", form.getIssuerName());
        assertEquals("#C8102E", form.getHexBackgroundColor());
    }

    @Test
    public void withoutAnUpdateTheLoadedPassIsUsed() throws IOException {
        // The service knows only S-2, so the request for S-9 yields nothing and the loaded seat
        // 012A remains.
        service.putPass(boardingPass("S-2", "014C"));

        assertEquals("012A", open(boardingPass("S-9", "012A")).getBoardingAndSeatingInfo().getSeatNumber());
    }

    @Test
    public void storeCardGivesALoyaltyFormWithItsPoints() {
        // A storeCard section gives a loyalty form. The primary field's value becomes the points
        // balance, and PKBarcodeFormatQR becomes the type QR_CODE.
        PKPass pass = new Gson().fromJson("{\"description\":\"Store card\",\"organizationName\":\"Cafe Luna\","
                + "\"storeCard\":{\"primaryFields\":[{\"key\":\"balance\",\"label\":\"Points\",\"value\":\"1250\"}]},"
                + "\"barcode\":{\"message\":\"CARD-77\",\"format\":\"PKBarcodeFormatQR\",\"messageEncoding\":\"iso-8859-1\"}}", PKPass.class);

        Form2 form = FormBuilder.fromPkPass(pass, context);

        assertEquals("loyalty", form.getPass2pay_type());
        assertEquals("Cafe Luna", form.getIssuerName());
        assertEquals("1250", form.getLoyaltyPoints().getBalance().getString());
        assertEquals("CARD-77", form.getBarcode().getValue());
        assertEquals("QR_CODE", form.getBarcode().getType());
    }

    @Test
    public void passDescribedAsBoardingWithoutABoardingSectionIsGeneric() {
        // The form type follows the pass's style section rather than its description, so Boarding
        // pass text with only a generic section still gives generic.
        PKPass pass = new Gson().fromJson("{\"description\":\"Boarding pass\",\"organizationName\":\"Rail\","
                + "\"generic\":{\"primaryFields\":[{\"key\":\"seat\",\"label\":\"Seat\",\"value\":\"12A\"}]}}", PKPass.class);

        assertEquals("generic", FormBuilder.fromPkPass(pass, context).getPass2pay_type());
    }

    @Test
    public void genericPassMessagesComeFromItsOwnFields() {
        // One primary field and one back field become two messages in that order. The first takes
        // its header from the field label, the second its body from the field value.
        PKPass pass = new Gson().fromJson("{\"description\":\"Generic pass\",\"organizationName\":\"Gym\","
                + "\"generic\":{\"primaryFields\":[{\"key\":\"member\",\"label\":\"Member\",\"value\":\"Ana\"}],"
                + "\"backFields\":[{\"key\":\"hours\",\"label\":\"Hours\",\"value\":\"9-21\"}]}}", PKPass.class);

        Form2 form = FormBuilder.fromPkPass(pass, context);

        assertEquals("generic", form.getPass2pay_type());
        assertEquals(2, form.getMessages().size());
        assertEquals("Member", form.getMessages().get(0).getHeader());
        assertEquals("9-21", form.getMessages().get(1).getBody());
    }
}
