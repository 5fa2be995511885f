/*
 * Checks the SDK's autostart and power-manager permission screens inside the running app, with the
 * device's system root redirected to a temporary folder. The tests write a build.prop into that
 * folder to choose the ROM. On a recognised ROM each screen names the ROM, and its accept button
 * sends an intent to the ROM's own settings activity; with no recognised ROM the flow ends and the
 * menu comes back. open starts a screen from the foreground activity, and accept clears the
 * outside log before clicking so that index 0 holds the intent that was sent.
 */
package es.torrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.torrivex.utils.batterysaver.ActivityAutostartPermission;
import es.torrivex.utils.batterysaver.ActivityPowerManagerPermission;
import host.AppHost;
import host.ShadowSystemRoot;

/** The SDK's autostart and power-manager screens, started by the app on a device of one ROM or none. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSystemRoot.class)
public class BatterySaverJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppHost host;

    @Before
    public void startApp() throws Exception {
        // This is set before the host starts so that the shadow reads system files from the
        // temporary folder.
        System.setProperty(ShadowSystemRoot.ROOT_PROPERTY, folder.getRoot().getPath());
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
    }

    @After
    public void clearRoot() {
        System.clearProperty(ShadowSystemRoot.ROOT_PROPERTY);
    }

    @Test
    public void onEmuiEachScreenNamesTheRomAndAcceptOpensItsSettingsScreen() throws Exception {
        // These brand and version properties are the ones the screens must recognise as this ROM.
        Files.writeString(new File(folder.getRoot(), "build.prop").toPath(), "ro.product.brand=HUAWEI\nro.build.version.emui=EmotionUI_9.1.0\n");
        ComponentName startup = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        ComponentName protect = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        // Both settings activities are registered with the package manager, so they exist when the
        // screens look for them.
        shadowOf(host.foreground().getPackageManager()).addActivityIfNotPresent(startup);
        shadowOf(host.foreground().getPackageManager()).addActivityIfNotPresent(protect);

        assertEquals(startup, accept(ActivityAutostartPermission.class).getComponent());
        assertEquals(protect, accept(ActivityPowerManagerPermission.class).getComponent());
    }

    @Test
    public void withNoKnownRomTheFlowEnds() throws Exception {
        Files.writeString(new File(folder.getRoot(), "build.prop").toPath(), "ro.product.brand=google\n");
        // The subclass's flow end calls finish, so the menu must be in front afterwards.
        open(EndingAutostartPermission.class);
        assertEquals(ActividadMenu.class, host.foreground().getClass());
    }

    /** Opens the screen, checks that it names EMUI, accepts and returns the intent sent outside. */
    private Intent accept(Class<? extends Activity> screen) throws Exception {
        open(screen);
        assertEquals(screen, host.foreground().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("EMUI"));
        // Clearing the log first means the clicked accept's intent is the first entry recorded.
        host.outside.clear();
        host.step("click button_accept");
        return host.outside.get(0);
    }

    private void open(Class<? extends Activity> screen) {
        host.foreground().startActivity(new Intent(host.foreground(), screen));
        host.waitFor(500);
    }

    /** As an app uses the screen: its flow's end closes it. */
    public static class EndingAutostartPermission extends ActivityAutostartPermission {
        @Override
        public void finishPermissionFlow() {
            finish();
        }
    }
}
