package es.renlarel.pass2pay2.ui.load.gpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import color.dev.com.tangerine.R;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ai.AiServiceStandIn;
import unnamed.GptKeyStorage;

/** Jobs C2 and C3: the own key is checked online, then the AI service fills the pass. */
@RunWith(RobolectricTestRunner.class)
public class GptScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aWrongKeyIsRefusedAndAKnownOneSaved() throws Exception {
        ActivityGPTLocalKey screen = Robolectric.buildActivity(ActivityGPTLocalKey.class).setup().get();
        TextInputLayout layout = screen.findViewById(R.id.container_user);

        ((EditText) screen.findViewById(R.id.text_key)).setText("sk-wrong");
        screen.findViewById(R.id.button_save).performClick();
        waitUntil(() -> layout.getError() != null);
        assertEquals(screen.getString(R.string.error_key_openai), String.valueOf(layout.getError()));
        assertEquals("", new GptKeyStorage(screen).get());

        ((EditText) screen.findViewById(R.id.text_key)).setText("sk-known");
        screen.findViewById(R.id.button_save).performClick();
        waitUntil(() -> layout.getError() == null);
        assertEquals("sk-known", new GptKeyStorage(screen).get());
    }

    private ActivityGPT requestEvent() {
        new GptKeyStorage(RuntimeEnvironment.getApplication()).save("sk-known");
        Intent scan = new Intent(RuntimeEnvironment.getApplication(), ActivityGPT.class).putExtra("barcodes", new ArrayList<>())
                .putExtra("texts", GptTestSupport.lines("CONCERT HALL", "MADRID ARENA", "ROW 12", "SEAT 7", "DOORS 20:00", "ADULT"));
        ActivityGPT screen = Robolectric.buildActivity(ActivityGPT.class, scan).setup().get();
        screen.findViewById(R.id.radioEvent).performClick();
        screen.findViewById(R.id.button_premium).performClick();
        return screen;
    }

    @Test
    public void withTheOwnKeyTheEditorGetsTheFieldsOfTheReply() throws Exception {
        requestEvent();

        Intent editor = nextStarted();
        assertNotNull(editor);
        Form2 form = new Gson().fromJson(editor.getStringExtra("form2"), Form2.class);
        assertEquals("event", form.getPass2pay_type());
        assertEquals("CONCERT HALL", form.getEventName());
        assertEquals("MADRID ARENA", form.getIssuerName());
    }

    @Test
    public void aRefusedRequestReachesTheErrorScreen() throws Exception {
        service.setFailing(true);
        requestEvent();

        assertEquals(ActivityGPTError.class.getName(), nextStarted().getComponent().getClassName());
    }
}
