/*
 * Crashes the running app through the host with an uncaught exception, then checks that the error
 * screen comes to the front. It also checks that the screen's report button sends exactly one
 * SENDTO intent whose text contains the exception's class name and message.
 */
package es.torrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;

import es.torrivex.sdk.activity.types.ActivityErrorCaptured;
import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class CrashJobTest {

    /** An uncaught exception opens ActivityErrorCaptured, whose report mail carries the error. */
    @Test
    public void aCrashOpensTheErrorScreenThatMailsTheReport() throws Exception {
        AppHost host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);

        host.crash(new IllegalStateException("broken screen"));
        assertEquals(ActivityErrorCaptured.class, host.foreground().getClass());

        host.step("click button_informar");
        // On a freshly started host the report click must be the only intent sent outside the app.
        assertEquals(1, host.outside.size());
        assertEquals(Intent.ACTION_SENDTO, host.outside.get(0).getAction());
        // The mail body must contain the exception as class name, colon and message.
        assertTrue(host.outside.get(0).getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: broken screen"));
    }
}
