package es.torrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.torrivex.sdk.activity.login.ActivityLogin;
import es.torrivex.sdk.activity.login.ActivityLoginAttempts;
import host.AppHost;
import unnamed.PassLoaderTest;

/** The app lock in the running app: set from the settings block, asked for at the next start. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppHost host;

    @Before
    public void startApp() {
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
    }

    /** A wrong password shows its error and keeps the lock; the right one opens the menu. */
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

    /** A file opened from another app while locked: after the login the screen gets the file it was started with. */
    @Test
    public void aFileOpenedWhileLockedOpensAfterTheLogin() throws Exception {
        setPassword("4821");
        File pass = folder.newFile("gym.pkpass");
        Files.write(pass.toPath(), PassLoaderTest.zip("pass.json", "{\"formatVersion\":1,\"serialNumber\":\"G-1\",\"organizationName\":\"Gym\","
                + "\"storeCard\":{\"primaryFields\":[{\"key\":\"visits\",\"label\":\"Visits\",\"value\":\"12\"}]}}"));
        host.step("open " + pass + " application/vnd.apple.pkpass");
        host.step("type edit_text 4821");
        host.waitFor(4000);
        assertEquals("ActivityEditorLoyalty", host.foreground().getClass().getSimpleName());
    }

    /** The password is asked once after it is set, and once after "Lock now". */
    @Test
    public void thePasswordIsAskedOnceAfterSettingItAndAfterLockNow() throws Exception {
        setPassword("4821", false);
        host.waitFor(6000);
        host.step("type edit_text 4821");
        host.waitFor(6000);
        assertEquals(ActividadMenu.class, host.foreground().getClass());

        host.step("click ajustes");
        host.step("click button_lock");
        host.waitFor(6000);
        host.step("type edit_text 4821");
        host.waitFor(6000);
        assertEquals(ActividadMenu.class, host.foreground().getClass());
    }

    private void setPassword(String password) throws IOException {
        setPassword(password, true);
    }

    /** From the menu: settings, change password, "Password", the password twice, OK; then a new start. */
    private void setPassword(String password, boolean restart) throws IOException {
        host.step("click ajustes");
        host.step("click button_change_password");
        host.step("click button_password");
        host.step("type edit_text1 " + password);
        host.step("type edit_text2 " + password);
        host.step("click button_ok");
        if (!restart) {
            return;
        }
        host.restart();
        host.waitFor(3000);
        assertEquals(ActivityLogin.class, host.foreground().getClass());
    }
}
