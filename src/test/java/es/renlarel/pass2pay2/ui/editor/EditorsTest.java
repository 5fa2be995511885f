/*
 * Opens each editor from a Form2 in the running app and checks what it shows and how it reacts.
 * The tests cover the values and preview per pass type, edits reaching the preview, an empty
 * required field flagged on save, and switching the type. They also cover barcode scans from the
 * camera and from a picture, airline and airport search, a dialog after restart, and picture
 * search. open launches the editor from the foreground activity and waits for it, and form builds
 * a minimal pass with a type, an issuer and a barcode value. Every wait loop is bounded by a fixed
 * number of tries.
 */
package es.renlarel.pass2pay2.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import com.google.zxing.BarcodeFormat;

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.HistorySettingsTest;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;
import es.renlarel.pass2pay2.ui.slider.PictureFlowTest;
import host.AppHost;
import standin.media.ShadowMediaStoreImages;
import standin.pictures.PictureSearchStandIn;

/** The seven editors, opened from a form in the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppHost host;

    @Before
    public void startApp() {
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
    }

    private ActivityComun open(Form2 form) {
        // The editor is launched from whatever activity is in front. After the 1.5-second wait,
        // the new foreground activity is taken to be that editor.
        ActivityComun.launchEditor(form, host.foreground());
        host.waitFor(1500);
        return (ActivityComun) host.foreground();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Form2 form(String type, String issuer) {
        Form2 form = new Form2();
        form.setPass2pay_type(type);
        form.setIssuerName(issuer);
        // Every form gets the same barcode value; only the type and issuer vary between tests.
        form.getBarcode().setValue("12345");
        return form;
    }

    @Test
    public void eachEditorOpensWithTheFormValuesAndItsPreview() {
        // types and editors are paired by index, so both arrays must keep the same order and
        // length.
        String[] types = {"flight", "event", "gift", "loyalty", "offer", "transit"};
        Class<?>[] editors = {ActivityEditorFlight.class, ActivityEditorEvent.class, ActivityEditorGift.class,
                ActivityEditorLoyalty.class, ActivityEditorOffer.class, ActivityEditorTransit.class};
        for (int i = 0; i < types.length; i++) {
            Activity editor = open(form(types[i], "Issuer " + i));
            assertEquals(editors[i], editor.getClass());
            assertEquals("Issuer " + i, text(editor.getWindow().getDecorView(), R.id.t_issuerName));
            // The style button shows the preview in R.id.compound, which must repeat the issuer
            // name the form holds.
            editor.findViewById(R.id.button_style_edit).performClick();
            host.waitFor(200);
            assertEquals("Issuer " + i, text(editor.findViewById(R.id.compound), R.id.t_issuerName));
        }
        // The generic pass is checked apart, by its title, since its issuer is left empty.
        Form2 generic = form("generic", "");
        generic.setTitle("Gym");
        Activity editor = open(generic);
        assertEquals(ActivityEditorGeneric.class, editor.getClass());
        assertEquals("Gym", text(editor.getWindow().getDecorView(), R.id.t_title));
    }

    @Test
    public void editsReachThePreviewAndAnEmptyRequiredFieldIsFlaggedOnSave() {
        Activity editor = open(form("gift", "Books"));
        ((TextView) editor.findViewById(R.id.t_cardNumber)).setText("4321");
        // The card number typed in the editor must appear in the preview once it is shown.
        editor.findViewById(R.id.button_style_edit).performClick();
        host.waitFor(200);
        assertEquals("4321", text(editor.findViewById(R.id.compound), R.id.t_cardNumber));

        ((TextView) editor.findViewById(R.id.t_issuerName)).setText("");
        // With the issuer name cleared, the Google Wallet button in compound_buttons must not save
        // and must set an error on that field.
        editor.findViewById(R.id.compound_buttons).findViewById(R.id.button_google_wallet).performClick();
        host.waitFor(200);
        assertNotNull(((TextView) editor.findViewById(R.id.t_issuerName)).getError());
    }

    @Test
    public void loyaltyBalanceAndTransitOperatorShowWhatTheFormHolds() {
        Form2 loyalty = form("loyalty", "Shop");
        loyalty.getLoyaltyPoints().getBalance().setString("120");
        Activity editor = open(loyalty);
        assertEquals("120", text(editor.getWindow().getDecorView(), R.id.t_loyaltyPointsBalance));

        Form2 transit = form("transit", "Rail Co");
        transit.setPassengerName("Ana Garcia");
        transit.setTransitOperatorName("Metro Line");
        editor = open(transit);
        assertEquals("Metro Line", text(editor.getWindow().getDecorView(), R.id.t_operatorName));
    }

    @Test
    public void switchingTheTypeKeepsTheValues() throws Exception {
        open(form("gift", "Books"));
        // Picking Offer for the gift pass must bring up the offer editor with the issuer name
        // carried across.
        host.step("click pase_type");
        HistorySettingsTest.pickItem(host, "Offer");
        host.waitFor(1500);
        Activity editor = host.foreground();
        assertEquals(ActivityEditorOffer.class, editor.getClass());
        assertEquals("Books", text(editor.getWindow().getDecorView(), R.id.t_issuerName));
    }

    @Test
    public void theCameraScanFillsTheBarcodeValueAndType() throws Exception {
        String png = PictureFlowTest.png(folder.newFile("qr.png"), PictureFlowTest.picture(BarcodeFormat.QR_CODE, "GATE-B12-ROW4"));
        Form2 form = form("event", "Concert Hall");
        // Starting from CODE_128 lets the loop below tell when the scan has replaced the type with
        // QR_CODE.
        form.getBarcode().setType("CODE_128");
        ActivityComun editor = open(form);
        host.step("click button_scanBarcode");
        // allow answers the permission prompt and pick supplies the PNG. The scan button is then
        // clicked a second time.
        host.step("allow");
        host.step("pick " + png);
        host.step("click button_scanBarcode");
        // Polls at most 40 × 250 ms = 10 seconds for the scanned type to appear.
        for (int i = 0; i < 40 && !"QR_CODE".equals(editor.getForm().getBarcode().getType()); i++) {
            host.waitFor(250);
        }
        assertEquals("QR_CODE", editor.getForm().getBarcode().getType());
        assertEquals("GATE-B12-ROW4", text(editor.getWindow().getDecorView(), R.id.t_barcodeValue));
    }

    @Test
    @Config(shadows = ShadowMediaStoreImages.class)
    public void aPictureScannedForTheBarcodeFillsIt() throws Exception {
        ActivityComun editor = open(form("event", "Concert Hall"));
        host.step("click button_scanBarcodeFromImage");
        host.step("pick " + PictureFlowTest.png(folder.newFile("code.png"), PictureFlowTest.picture(BarcodeFormat.QR_CODE, "ROW-7-SEAT-12")));
        host.waitFor(2000);
        assertEquals("ROW-7-SEAT-12", editor.getForm().getBarcode().getValue());
    }

    @Test
    public void theAirlineAndAirportSearchesFillTheirFields() throws Exception {
        Activity editor = open(form("flight", "Air"));
        // The end icons are told apart by index: #1 opens the airline search and #2 the origin
        // airport search, as the fields they fill show.
        host.step("click text_input_end_icon#1");
        host.step("click-text Vueling");
        host.step("click text_input_end_icon#2");
        host.step("click-text London Heathrow");
        assertEquals("VY", text(editor.getWindow().getDecorView(), R.id.t_iataCode));
        assertEquals("LHR", text(editor.getWindow().getDecorView(), R.id.t_originAirportIataCode));
    }

    @Test
    public void aSearchTypedInTheAirportPickerNarrowsItsListAndItsPickFillsTheField() throws Exception {
        Activity editor = open(form("flight", "Air"));
        host.step("click text_input_end_icon#2");
        // Typing Heathrow into the picker's search box must keep London Heathrow and drop other
        // airports such as Amsterdam Schiphol.
        host.step("type Search airport name or IATA code Heathrow");
        assertTrue(host.texts().toString(), host.texts().contains("London Heathrow") && !host.texts().contains("Amsterdam Schiphol"));
        host.step("click-text London Heathrow");
        assertEquals("LHR", text(editor.getWindow().getDecorView(), R.id.t_originAirportIataCode));
    }

    @Test
    public void aDialogOfAClosedScreenIsGoneAfterRestart() throws Exception {
        open(form("event", "Concert Hall"));
        host.step("click button_samsung_wallet");
        host.step("restart");
        host.waitFor(5000);
        // After the restart the app is back on the start screen, and the Samsung Wallet dialog
        // opened before it is gone.
        assertTrue(host.texts().toString(), host.texts().contains("Blank pass") && !host.texts().contains("Samsung Wallet"));
        // With no OK text on screen, clicking that text throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> host.step("click-text OK"));
    }

    @Test
    public void pictureSearchFillsThePassImage() throws Exception {
        File pictures = folder.newFolder("pictures");
        // A tiny 8 × 8 PNG is enough for the picture search to have a file to serve.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "concert.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSearchStandIn standIn = PictureSearchStandIn.start(pictures);
        try {
            ActivityComun editor = open(form("event", "Concert Hall"));
            editor.findViewById(R.id.button_imagenStrip).performClick();
            // Polls at most 40 × 100 ms = 4 seconds for the image URL to be set.
            for (int i = 0; i < 40 && editor.getForm().getHeroImage().getImageUrl() == null; i++) {
                host.waitFor(100);
            }
            // The URL must name the served file under /files/.
            assertTrue(editor.getForm().getHeroImage().getImageUrl().endsWith("/files/concert.png"));
        } finally {
            standIn.stop();
        }
    }
}
