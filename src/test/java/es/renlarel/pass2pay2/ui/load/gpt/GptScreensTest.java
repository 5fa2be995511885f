/*
 * Covers the API key a user types and the AI request that fills a pass from the scan. startService
 * starts AiServiceStandIn with the one key it accepts, and writes a remote config with both
 * language flags on. The first test drives the whole app through AppHost: it saves a key in
 * settings, then takes a six-line picture through to an event editor. The second test builds
 * ActivityGPT directly, with the service set to fail, and expects the error screen.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.form2.json.Form2;

import host.AppHost;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.ai.AiServiceStandIn;
import unnamed.GptKeyStorage;

/** The own key is checked online, then the AI service fills the pass. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GptScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started before each test with "sk-known" as the key it accepts and stopped after, so every
     * test gets a fresh service.
     */
    private AiServiceStandIn service;

    @Before
    public void startService() throws Exception {
        service = AiServiceStandIn.start("sk-known");
        GptTestSupport.remoteConfig(folder.getRoot(), true, true);
    }

    @After
    public void stopService() {
        service.stop();
    }

    @Test
    public void anOwnKeyIsCheckedAndSavedAndThenTheAiFillsTheEditorFromThePicture() throws Exception {
        AppHost host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
        host.step("click ajustes");
        host.step("click local_key");
        TextInputLayout layout = host.foreground().findViewById(R.id.container_user);

        // A key the service refuses shows the key error on the container_user field; the accepted
        // key shows the saved toast and is kept in GptKeyStorage.
        host.step("type text_key sk-wrong");
        host.step("click button_save");
        host.waitFor(2000);
        assertEquals(host.foreground().getString(R.string.error_key_openai), String.valueOf(layout.getError()));
        host.step("type text_key sk-known");
        host.step("click button_save");
        host.waitFor(2000);
        assertEquals(host.foreground().getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertEquals("sk-known", new GptKeyStorage(host.foreground()).get());

        // Two back steps return from the key screen through settings to the menu, where the
        // picture flow starts.
        host.step("back");
        host.step("back");
        host.step("click button_menu_3");
        host.step("pick " + GptTestSupport.sixLinePicture(folder.getRoot()));
        host.waitFor(15000);
        host.step("click-text Continue without a barcode");
        // With a key saved, the scan goes straight to ActivityGPT, not to the Ask screen.
        assertEquals(ActivityGPT.class, host.foreground().getClass());
        host.step("click radioEvent");
        host.step("click button_premium");
        host.waitFor(5000);

        Activity editor = host.foreground();
        assertEquals("ActivityEditorEvent", editor.getClass().getSimpleName());
        Form2 form = new Gson().fromJson(editor.getIntent().getStringExtra("form2"), Form2.class);
        // The first two scan lines, "CONCERT HALL" and "MADRID ARENA", come back as the event name
        // and issuer, matching the event prompt's two fields.
        assertEquals("CONCERT HALL", form.getEventName());
        assertEquals("MADRID ARENA", form.getIssuerName());
    }

    @Test
    public void aRefusedRequestReachesTheErrorScreen() throws Exception {
        service.setFailing(true);
        new GptKeyStorage(RuntimeEnvironment.getApplication()).save("sk-known");
        // Built without an image extra; only the barcodes and the six lines are passed.
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), ActivityGPT.class).putExtra("barcodes", new ArrayList<>())
                .putExtra("texts", GptTestSupport.lines(GptTestSupport.SIX_LINES));
        ActivityGPT screen = Robolectric.buildActivity(ActivityGPT.class, scan).setup().get();
        screen.findViewById(R.id.radioEvent).performClick();
        screen.findViewById(R.id.button_premium).performClick();

        Intent next = null;
        // Polls up to 400 times at 25 ms, about 10 seconds, idling the main looper each time so
        // that work posted back from the request runs and can start the next screen.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ActivityGPTError.class.getName(), next.getComponent().getClassName());
    }
}
