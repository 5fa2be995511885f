package es.renlarel.pass2pay2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.editor.ActivityEditorLoyalty;
import es.renlarel.pass2pay2.ui.editor.classes.ActivityComun;
import host.AppHost;
import standin.wallet.GoogleWalletStandIn;
import unnamed.HistoryPreferences;
import unnamed.WalletTestForms;

/** History, settings and prediction words as a user runs them in the started app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistorySettingsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppHost host;
    private GoogleWalletStandIn google;

    @Before
    public void startApp() {
        // Output goes to a null stream, and the 5-second wait lets startup finish before the first
        // step.
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
    }

    @After
    public void stopGoogleWallet() {
        if (google != null) {
            google.stop();
        }
    }

    /** Opens the pass, saves it to Google Wallet (the stand-in) from its editor and goes back to the menu. */
    private void save(Form2 form) throws Exception {
        WalletTestForms.open(host, form, folder.getRoot());
        // outside is cleared first so the poll below sees only what this save adds.
        host.outside.clear();
        host.step("click button_google_wallet");
        // Polls at most 200 × 100 ms = 20 seconds until host.outside gets an entry, then leaves
        // the editor whether or not one came.
        for (int i = 0; i < 200 && host.outside.isEmpty(); i++) {
            host.waitFor(100);
        }
        leaveEditor();
    }

    /** Opens the pass, exports it from its editor and goes back to the menu. */
    private void export(Form2 form) throws Exception {
        WalletTestForms.open(host, form, folder.getRoot());
        host.step("click button_pass2pay_wallet");
        // Each export writes to a fresh temp file in the test folder, so no two exports share a
        // path.
        host.step("pick " + File.createTempFile("export", ".pass2pay", folder.getRoot()).getPath());
        host.waitFor(1000);
        leaveEditor();
    }

    /** An editor asks for back twice before it goes to the menu. */
    private void leaveEditor() throws Exception {
        host.step("back");
        host.step("back");
        host.waitFor(1000);
    }

    private void historyMenu(String item) throws Exception {
        host.step("click button_menu");
        host.step("click-text " + item);
        host.waitFor(300);
    }

    @Test
    public void historyListsSavedPassesNotExportsOpensOneClearsAndCanBeTurnedOff() throws Exception {
        KeyPair keys = WalletTestForms.rsa();
        google = GoogleWalletStandIn.start(0, (RSAPublicKey) keys.getPublic());
        WalletTestForms.googleSettings(folder.getRoot(), keys, google);
        Form2 flight = WalletTestForms.flight();
        Form2 loyalty = WalletTestForms.loyalty();
        save(flight);
        save(loyalty);
        export(flight);
        // Two saves and one export leave two entries, so the export was not recorded.
        assertEquals(2, HistoryPreferences.getHistory(host.foreground()).size());
        host.step("click button_menu_6");
        host.waitFor(500);
        assertTrue(host.texts().toString(), host.texts().contains(loyalty.getReadable_title()));
        assertTrue(host.texts().toString(), host.texts().contains(flight.getReadable_title()));

        // The first entry opens, and it is the loyalty pass because that pass was saved last.
        host.step("click button_history_open");
        host.waitFor(1500);
        assertEquals(ActivityEditorLoyalty.class, host.foreground().getClass());
        assertEquals("Luna Points", ((ActivityComun) host.foreground()).getForm().getProgramName());

        leaveEditor();
        host.step("click button_menu_6");
        host.waitFor(500);
        historyMenu("Clear history");
        assertTrue(host.texts().contains(host.foreground().getString(R.string.historial_vacio)));
        // This item switches saving off, which the later save checks by leaving no entry.
        historyMenu("Save history");

        host.step("back");
        save(flight);
        host.step("click button_menu_6");
        host.waitFor(500);
        // The history was empty before this save, so a missing title proves nothing was stored.
        assertFalse(host.texts().contains(flight.getReadable_title()));
    }

    private String blankPassBarcodeType(String chosen) throws Exception {
        host.step("click ajustes");
        host.step("click barcodeType");
        pickItem(host, chosen);
        host.step("back");
        host.step("click button_menu_5");
        pickItem(host, host.foreground().getString(R.string.form_giftcard));
        host.waitFor(1500);
        // The type is read from the editor's form before leaving, since leaveEditor closes the
        // editor.
        String type = ((ActivityComun) host.foreground()).getForm().getBarcode().getType();
        leaveEditor();
        return type;
    }

    @Test
    public void defaultBarcodeTypeChosenInSettingsReachesABlankPass() throws Exception {
        // Two choices in a row show that a later setting replaces the earlier one.
        assertEquals("AZTEC", blankPassBarcodeType("AZTEC"));
        assertEquals("QR_CODE", blankPassBarcodeType("QR_CODE"));
    }

    @Test
    public void aPredictionWordAddedStaysAfterARestartAndAnEmptyOneIsRefused() throws Exception {
        host.step("click ajustes");
        host.step("click prediccion");
        host.step("click nuevo");
        // The first OK is pressed with the field still empty. The count of one below shows that
        // the empty word was not stored.
        host.step("click-text OK");
        host.step("type t_campo_1_titulo Madrid");
        host.step("click-text OK");
        host.waitFor(200);
        assertEquals(1, unnamed.ParameterStore.getParameters(host.foreground()).size());

        // A new AppHost stands for a restart, so the word must have been persisted.
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
        host.step("click ajustes");
        host.step("click prediccion");
        host.waitFor(200);
        assertTrue(host.texts().toString(), host.texts().contains("Madrid"));

        host.step("back");
        host.step("back");
        host.step("click button_menu_5");
        pickItem(host, "Boarding pass");
        host.waitFor(1500);
        host.step("type t_passengerName Ma");
        // Typing "Ma" must offer the saved word, and tapping it must fill the passenger name.
        host.step("click-text Madrid");
        assertEquals("Madrid", ((android.widget.TextView) host.foreground().findViewById(R.id.t_passengerName)).getText().toString());
    }

    /** Taps the entry of the open list dialog that reads label. */
    public static void pickItem(AppHost host, String label) throws Exception {
        host.step("scroll-to " + label);
        host.step("click-text " + label);
        host.waitFor(100);
    }
}
