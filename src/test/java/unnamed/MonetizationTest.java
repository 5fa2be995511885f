/*
 * Exercises the monetization component taken from the test application through three paths: its ad
 * state gates, the ad-block domain check and promo code redemption. Configuration reaches the code
 * through system properties: a Remote Config file path and the maker's server URL. Both are
 * cleared after every test so they cannot carry over. Promo tests serve a promotions.json from a
 * MakerServer, call PremiumChecker.showPromo, and turn the LifecycleListener callback that fires
 * into an answer string. They pump the main looper until an answer arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import es.torrivex.api.application.ApplicationBase;

import makerserver.MakerServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The screen state gates, ad-block detection, promo codes. */
@RunWith(RobolectricTestRunner.class)
public class MonetizationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearSettings() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        System.clearProperty(LoaderBase.SERVER_URL_PROPERTY);
    }

    @Test
    public void theStateGatesFollowLicenceAdBlockAndPremium() {
        // The steps share one component, so their order matters. Showing the state checker turns
        // OK into an ads error, temporal premium clears that error, and launching the activity
        // then gives a licence error even with premium on.
        MonetizationManager monetization = component();
        assertEquals(AdState.STATE_OK, monetization.getState());
        monetization.stateChecker.setShowing(true);
        assertEquals(AdState.STATE_ADS_ERROR, monetization.getState());
        monetization.premiumChecker.setTemporalPremium(true, 1);
        assertEquals(AdState.STATE_OK, monetization.getState());
        monetization.stateChecker.launchActivity();
        assertEquals(AdState.STATE_LICENCE_ERROR, monetization.getState());
    }

    @Test
    public void anUnreachableAdDomainIsNoBlock() throws IOException {
        int closedPort;
        // Binding to port 0 and closing the socket at once leaves a port that was just free and
        // now has no listener, so connecting to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // ads_domains points at that closed port, and checkDomains must treat an unreachable
        // domain as no block, so it returns false.
        assertFalse(AdBlockDetector.INSTANCE.checkDomains(trackerWith("{\"ads_domains\": \"http://127.0.0.1:" + closedPort + "/\"}")));
    }

    @Test
    public void promoCodesAreAnsweredValidExpiredWrongOrAlreadyUsed() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Two entries for this app each grant 7 temporal premium days. FREE7's end lies far in the
        // future, while OLD1's end of 1000 is already past.
        MakerServer server = promoServer("{\"app\": \"" + app + "\", \"code\": {\"value\": \"FREE7\"}, \"start\": 0, \"end\": 9999999999999,"
                + " \"content\": {\"text\": \"temporal_premium_days\", \"amount\": 7}},"
                + "{\"app\": \"" + app + "\", \"code\": {\"value\": \"OLD1\"}, \"start\": 0, \"end\": 1000,"
                + " \"content\": {\"text\": \"temporal_premium_days\", \"amount\": 7}}");
        try {
            PremiumChecker premium = component().premiumChecker;
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Lowercase free7 still matches FREE7, so codes are compared without case. Its
            // redemption turns the reward on, and the later FREE7 attempt is then answered as
            // already used.
            assertEquals("valid", check(premium, activity, "free7"));
            assertTrue(premium.isRewardActive());
            assertEquals("expired", check(premium, activity, "OLD1"));
            assertEquals("wrong", check(premium, activity, "NOPE"));
            assertEquals("already used", check(premium, activity, "FREE7"));
        } finally {
            server.stop();
        }
    }

    /** An entry of the app without a code value ahead of the one a code matches leaves that code valid. */
    @Test
    public void anEntryWithoutACodeValueDoesNotHideALaterCode() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The first entry has an empty code object and no content. The lookup must pass over it
        // rather than stop or fail there, so FREE7 in the next entry is still found.
        MakerServer server = promoServer("{\"app\": \"" + app + "\", \"code\": {}, \"start\": 0, \"end\": 9999999999999},"
                + "{\"app\": \"" + app + "\", \"code\": {\"value\": \"FREE7\"}, \"start\": 0, \"end\": 9999999999999,"
                + " \"content\": {\"text\": \"temporal_premium_days\", \"amount\": 7}}");
        try {
            assertEquals("valid", check(component().premiumChecker, Robolectric.buildActivity(Activity.class).setup().get(), "FREE7"));
        } finally {
            server.stop();
        }
    }

    /** Serves a promotions file with these entries as the maker's server, which the app is pointed at. */
    private MakerServer promoServer(String entries) throws IOException {
        File site = folder.newFolder();
        // The file sits at v19/promos/promotions.json under the served folder, the relative path
        // the promo lookup requests from the server URL.
        File promos = new File(site, "v19/promos/promotions.json");
        promos.getParentFile().mkdirs();
        Files.write(promos.toPath(), ("{\"entries\": [" + entries + "]}").getBytes(StandardCharsets.UTF_8));
        MakerServer server = new MakerServer(0, site);
        server.start();
        // The property is set after start so that getUrl carries the port the server actually
        // bound for port 0.
        System.setProperty(LoaderBase.SERVER_URL_PROPERTY, server.getUrl());
        return server;
    }

    private Analytics trackerWith(String json) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The file property is set before the tracker is built, so the tracker sees this JSON as
        // its config.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
        return new ConfigAnalyticsTracker(new SecondaryConfig(RuntimeEnvironment.getApplication().getPackageName(), null), RuntimeEnvironment.getApplication());
    }

    private static MonetizationManager component() {
        return ((ApplicationBase) RuntimeEnvironment.getApplication()).getComponent();
    }

    private static String check(PremiumChecker premium, Activity activity, String code) throws InterruptedException {
        // A one-element array lets the anonymous listener hand the answer back; null means no
        // callback has fired yet.
        final String[] answer = new String[1];
        // Each listener callback stands for one promo outcome: resume is valid, pause is expired,
        // stop is wrong, destroy is already used and start is not started.
        premium.attach(activity).showPromo(code, new LifecycleListener() {
            public void onStart() { answer[0] = "not started"; }
            public void onStop() { answer[0] = "wrong"; }
            public void onPause() { answer[0] = "expired"; }
            public void onResume() { answer[0] = "valid"; }
            public void onDestroy() { answer[0] = "already used"; }
        });
        // Waits up to 300 rounds of 50 ms, about 15 seconds, and stops as soon as an answer is
        // set. If none is set, null is returned and the caller's assertEquals fails.
        for (int i = 0; i < 300 && answer[0] == null; i++) {
            idle();
        }
        return answer[0];
    }

    private static void idle() throws InterruptedException {
        // The sleep gives background work time to post its result, and idling the main looper then
        // runs whatever was posted, including the listener callbacks.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
