package es.renlarel.pass2pay2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.io.PrintStream;

import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.editor.ActivityEditorGift;
import host.AppHost;
import unnamed.HistoryPreferences;

/** History, settings and prediction words in the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistorySettingsTest {

    private AppHost host;

    @Before
    public void startApp() {
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
    }

    @Test
    public void historyListsSavedPassesOpensOneAndClears() throws Exception {
        Form2 gift = new Form2();
        gift.setPass2pay_type("gift");
        gift.setIssuerName("Books");
        HistoryPreferences.savePass(gift, host.foreground());
        ActivityHistory.start(host.foreground());
        host.waitFor(300);
        assertTrue(host.texts().toString(), host.texts().contains("Books \uD83C\uDF81"));

        host.step("click button_history_open");
        host.waitFor(1500);
        assertEquals(ActivityEditorGift.class, host.foreground().getClass());

        ActivityHistory.start(host.foreground());
        host.waitFor(300);
        host.step("click button_menu");
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(color.dev.com.tangerine.R.id.popup_delete_history));
        host.waitFor(100);
        assertFalse(host.texts().contains("Books \uD83C\uDF81"));
    }

    @Test
    public void defaultBarcodeTypeChosenInSettingsReachesABlankPass() throws Exception {
        ActivitySettings.start(host.foreground());
        host.waitFor(300);
        host.step("click barcodeType");
        pickItem(host, "AZTEC");
        assertEquals("AZTEC", new Form2().getBarcode().getType());
    }

    @Test
    public void aPredictionWordIsAddedAndAnEmptyOneRefused() throws Exception {
        ActivityUserParameters.start(host.foreground());
        host.waitFor(300);
        host.step("click nuevo");
        host.step("click-text OK");
        host.step("click nuevo");
        host.step("type t_campo_1_titulo Madrid");
        host.step("click-text OK");
        host.waitFor(200);
        assertTrue(host.texts().contains("Madrid"));
        assertEquals(1, unnamed.ParameterStore.getParameters(host.foreground()).size());
    }

    /** Taps the entry of the open list dialog that reads label. */
    public static void pickItem(AppHost host, String label) {
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        host.waitFor(100);
    }
}
