package es.torrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.torrivex.sdk.activity.login.ActivityLogin;
import es.torrivex.sdk.activity.login.ActivityLoginAttempts;
import host.AppHost;

/** The app lock in the running app: set from the settings block, asked for at the next start. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    private AppHost host;

    @Before
    public void startApp() {
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
    }

    /** Job A3: a wrong password shows its error and keeps the lock; the right one opens the menu. */
    @Test
    public void aPasswordSetInTheSettingsIsAskedForAtTheNextStart() throws Exception {
        setPassword("4821");

        host.step("type edit_text 1111");
        host.step("click button_ok");
        assertEquals("Wrong password", String.valueOf(((TextView) host.foreground().findViewById(R.id.edit_text)).getError()));
        assertEquals(ActivityLogin.class, host.foreground().getClass());

        host.step("type edit_text 4821");
        host.waitFor(1000);
        assertEquals(ActividadMenu.class, host.foreground().getClass());
    }

    /** Several wrong passwords: the right one then stops at ActivityLoginAttempts, whose OK goes on. */
    @Test
    public void severalWrongPasswordsStopAtTheAttemptsScreen() throws Exception {
        setPassword("4821");
        for (int i = 0; i < 3; i++) {
            host.step("type edit_text 99" + i);
            host.step("click button_ok");
        }
        host.step("type edit_text 4821");
        host.waitFor(1000);
        assertEquals(ActivityLoginAttempts.class, host.foreground().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("A wrong password was typed 3 times."));

        host.step("click button_ok");
        host.waitFor(500);
        assertEquals(ActividadMenu.class, host.foreground().getClass());
    }

    /** "No lock" in the settings removes the password: the next start shows no lock screen. */
    @Test
    public void aRemovedPasswordIsNotAskedFor() throws Exception {
        setPassword("4821");
        host.step("type edit_text 4821");
        host.waitFor(1000);
        host.step("click ajustes");
        host.step("click button_change_password");
        host.step("click button_empty");
        host.restart();
        host.waitFor(5000);
        assertEquals(ActividadMenu.class, host.foreground().getClass());
    }

    /** From the menu: settings, change password, "Password", the password twice, OK; then a new start. */
    private void setPassword(String password) throws IOException {
        host.step("click ajustes");
        host.step("click button_change_password");
        host.step("click button_password");
        host.step("type edit_text1 " + password);
        host.step("type edit_text2 " + password);
        host.step("click button_ok");
        host.restart();
        host.waitFor(3000);
        assertEquals(ActivityLogin.class, host.foreground().getClass());
    }
}
