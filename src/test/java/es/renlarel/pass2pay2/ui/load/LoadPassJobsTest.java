/*
 * Runs pass loading as a user sees it: each test hands the started app a file or link through an
 * "open" step, then checks which screen is in front. When that screen is an editor, it decodes the
 * form from the "form2" extra. setUp starts PassWebService and publishes its URL under
 * PassFetcher's property before starting the app, and tearDown clears that property and stops the
 * service. Test passes are built in memory, written to the per-test folder by file, and for one
 * case served over HTTP by a MakerServer.
 */
package es.renlarel.pass2pay2.ui.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;

import es.renlarel.pass2pay2.form2.json.Form2;

import host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import makerserver.MakerServer;
import passwebservice.PassWebService;
import unnamed.PassFetcher;
import unnamed.PassLoaderTest;
import unnamed.PkPassImportTest;

/**
 * Loading a pass as a user runs it: another app hands a file to the started app, which opens the editor
 * of the pass's type (the form travels in the editor's "form2" extra) or the error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadPassJobsTest {

    /**
     * A pass.json for a store card with a points balance of 1250 and a QR barcode; the tests zip
     * it alone as pass.json to make a .pkpass.
     */
    private static final String STORE_CARD = "{\"formatVersion\":1,\"passTypeIdentifier\":\"pass.test.card\",\"serialNumber\":\"C-1\","
            + "\"authenticationToken\":\"token-0123456789abcdef\",\"description\":\"Store card\",\"organizationName\":\"Cafe Luna\","
            + "\"storeCard\":{\"primaryFields\":[{\"key\":\"balance\",\"label\":\"Points\",\"value\":\"1250\"}]},"
            + "\"barcode\":{\"message\":\"CARD-77\",\"format\":\"PKBarcodeFormatQR\",\"messageEncoding\":\"iso-8859-1\"}}";

    /**
     * A per-test rule, so every test gets an empty folder and MakerServer serves only the files
     * that test wrote.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PassWebService service;
    private AppHost host;

    @Before
    public void setUp() throws IOException {
        service = new PassWebService(0);
        service.start();
        // The URL is set as a system property before the app starts, and tearDown clears it so no
        // later test sees a stopped service.
        System.setProperty(PassFetcher.WEB_SERVICE_PROPERTY, service.getUrl());
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
    }

    @After
    public void tearDown() {
        System.clearProperty(PassFetcher.WEB_SERVICE_PROPERTY);
        service.stop();
    }

    /**
     * Writes the bytes to a new file in the folder and returns its absolute path, the form the
     * "open" step takes.
     */
    private String file(String name, byte[] content) throws IOException {
        File file = folder.newFile(name);
        Files.write(file.toPath(), content);
        return file.getAbsolutePath();
    }

    /**
     * Fails unless the named screen is in front, then rebuilds the form that screen received.
     */
    private Form2 editorForm(String editor) {
        Activity screen = host.foreground();
        assertEquals(editor, screen.getClass().getSimpleName());
        return new Gson().fromJson(screen.getIntent().getStringExtra("form2"), Form2.class);
    }

    @Test
    public void openedBoardingPassAndStoreCardReachTheirEditors() throws IOException {
        // The boarding pass is built with serial "S-1" and seat "012A"; the editor must show that
        // seat and the origin airport "MAD".
        host.step("open " + file("boarding.pkpass", PkPassImportTest.boardingPass("S-1", "012A")) + " application/vnd.apple.pkpass");
        host.waitFor(3000);
        Form2 flight = editorForm("ActivityEditorFlight");
        assertEquals("MAD", flight.getOrigin().getAirportIataCode());
        assertEquals("012A", flight.getBoardingAndSeatingInfo().getSeatNumber());

        // The card comes as a link to a web page's .pkpass.
        file("card.pkpass", PassLoaderTest.zip("pass.json", STORE_CARD));
        // Serves the folder root, so the URL plus "card.pkpass" fetches the file written above;
        // the server is stopped in finally even if the open step throws.
        MakerServer site = new MakerServer(0, folder.getRoot());
        site.start();
        try {
            host.step("open " + site.getUrl() + "card.pkpass");
            host.waitFor(3000);
        } finally {
            site.stop();
        }
        Form2 loyalty = editorForm("ActivityEditorLoyalty");
        // The balance comes from the pass's primary field value, "1250".
        assertEquals("1250", loyalty.getLoyaltyPoints().getBalance().getString());
    }

    @Test
    public void aLinkNoScreenTakesIsSentOutsideAndTheRunGoesOn() throws IOException {
        // A link to a .pkpasses bundle that no screen takes must be handed outside unchanged, with
        // the menu screen left in front.
        host.step("open https://passes.example/two.pkpasses");

        assertEquals("https://passes.example/two.pkpasses", host.outside.get(0).getDataString());
        assertEquals("ActividadMenu", host.foreground().getClass().getSimpleName());
    }

    @Test
    public void bundleListsItsPassesAndThePickedOneOpens() throws IOException {
        // Two .pkpass files in one zip make a bundle; the list screen shows entries by file name,
        // and tapping "card.pkpass" opens the loyalty editor with that pass's issuer.
        byte[] bundle = zipOf("boarding.pkpass", PkPassImportTest.boardingPass("S-1", "012A"),
                "card.pkpass", PassLoaderTest.zip("pass.json", STORE_CARD));

        host.step("open " + file("two.pkpasses", bundle) + " application/vnd.apple.pkpasses");

        host.waitFor(3000);
        assertEquals("AbrirPKPASSes", host.foreground().getClass().getSimpleName());
        assertTrue(host.texts().contains("boarding.pkpass"));

        host.step("click-text card.pkpass");

        host.waitFor(3000);
        assertEquals("Cafe Luna", editorForm("ActivityEditorLoyalty").getIssuerName());
    }

    @Test
    public void pass2payFileOpensItsEditorWithItsBarcodeType() throws IOException {
        // A .pass2pay file is plain JSON whose pass2pay_type chooses the editor, here event; the
        // AZTEC barcode type must reach the editor unchanged.
        String json = "{\"pass2pay_type\":\"event\",\"eventName\":\"Jazz night\",\"barcode\":{\"type\":\"AZTEC\",\"value\":\"T-9\"}}";

        host.step("open " + file("night.pass2pay", json.getBytes("UTF-8")) + " application/octet-stream");

        host.waitFor(3000);

        Form2 event = editorForm("ActivityEditorEvent");
        assertEquals("Jazz night", event.getEventName());
        assertEquals("AZTEC", event.getBarcode().getType());
    }

    @Test
    public void textFileNamedPkpassEndsAtTheErrorScreen() throws IOException {
        // Bytes that are not a zip, though named and typed as a .pkpass, must end at the error
        // screen rather than any editor.
        host.step("open " + file("notes.pkpass", "just some text".getBytes("UTF-8")) + " application/vnd.apple.pkpass");
        host.waitFor(3000);

        assertEquals("ActividadError", host.foreground().getClass().getSimpleName());
    }

    private static byte[] zipOf(String name1, byte[] entry1, String name2, byte[] entry2) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // The entries are written in order, and try-with-resources closes the stream before the
        // bytes are taken, so the zip's closing records are already written when toByteArray runs.
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(name1));
            zip.write(entry1);
            zip.putNextEntry(new java.util.zip.ZipEntry(name2));
            zip.write(entry2);
        }
        return bytes.toByteArray();
    }
}
