/*
 * Checks, without starting the app, three rules the editors depend on. The loyalty preview card
 * must show what a form holds. HistoryPreferences must keep saved passes newest first until
 * cleared, and store nothing once saving is off. The static default barcode type must reach a new
 * Form2. Before each test, setUp initialises PreferencesStore with the test application.
 */
package es.renlarel.pass2pay2.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.form2.json.Form2;
import es.renlarel.pass2pay2.ui.compound.CompoundLoyalty;
import unnamed.HistoryPreferences;
import unnamed.PreferencesStore;

/** The preview, history and settings rules the editors rest on, without starting the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorModelTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferencesStore.instance.init(app);
    }

    @Test
    public void loyaltyPreviewShowsProgrammeAndTheBalanceTheEditorWrites() {
        Form2 form = new Form2();
        form.setPass2pay_type("loyalty");
        form.setProgramName("Club Oro");
        form.setCardNumber("99887766");
        form.getLoyaltyPoints().getBalance().setString("120");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The card is built on the app theme wrapped around a plain Robolectric activity.
        CompoundLoyalty card = new CompoundLoyalty(new ContextThemeWrapper(activity, R.style.AppTheme));
        card.setForm2(form);
        assertEquals("Club Oro", ((TextView) card.findViewById(R.id.t_programName)).getText().toString());
        assertEquals("120", ((TextView) card.findViewById(R.id.t_loyaltyPointsBalance)).getText().toString());
    }

    @Test
    public void historyKeepsSavedPassesNewestFirstUntilClearedAndNotWhenOff() {
        HistoryPreferences.initialize(app);
        Form2 first = new Form2();
        first.setPass2pay_type("generic");
        first.setTitle("Gym");
        Form2 second = new Form2();
        second.setPass2pay_type("gift");
        second.setIssuerName("Books");
        HistoryPreferences.savePass(first, app);
        HistoryPreferences.savePass(second, app);
        assertEquals(2, HistoryPreferences.getHistory(app).size());
        // The gift pass saved second comes first. Its title is the issuer name, a space and the
        // symbol written here as a surrogate pair.
        assertEquals("Books \uD83C\uDF81", HistoryPreferences.getHistory(app).get(0).getReadable_title());
        // A generic pass is titled by the title its editor writes.
        assertEquals("Gym", HistoryPreferences.getHistory(app).get(1).getReadable_title());

        HistoryPreferences.clearHistory(app);
        assertTrue(HistoryPreferences.getHistory(app).isEmpty());
        // Saving is switched off after clearing, so the empty list that follows shows the save was
        // skipped.
        HistoryPreferences.setSaveHistoryEnabled(false, app);
        HistoryPreferences.savePass(first, app);
        assertTrue(HistoryPreferences.getHistory(app).isEmpty());
    }

    @Test
    public void defaultBarcodeTypeFromSettingsReachesABlankForm() {
        // The setting is static, so every Form2 made after it starts with AZTEC.
        Form2.setDefaultBarcodeType("AZTEC");
        assertEquals("AZTEC", new Form2().getBarcode().getType());
    }
}
