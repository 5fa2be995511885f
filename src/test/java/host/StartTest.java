package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import color.dev.com.tangerine.R;
import es.renlarel.pass2pay2.ui.ActividadMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The launcher start goes through the splash to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherStartReachesTheMenu() {
        AppHost host = new AppHost(new PrintStream(new ByteArrayOutputStream())).start();

        host.waitFor(5000);

        assertEquals(ActividadMenu.class, host.foreground().getClass());
        assertTrue(host.texts().contains("Open a .pkpass file"));
        // The error button is hidden without the remote flag, and so is its dot.
        assertFalse(host.foreground().findViewById(R.id.button_error_indicador).isShown());
    }
}
