/*
 * Robolectric tests that drive the app like a user through AppHost script steps, each on a fresh
 * host started from the launcher in startApp. They check the foreground screen's class, its
 * visible texts, the intents the app hands to other apps (host.outside), and premium state read
 * from the Application's component. Promo tests serve a promotions file from a local MakerServer
 * and point the app at it through a system property, which clearServer removes after every test.
 */
package es.torrivex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.ActivitySettings;
import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.types.ActivityErrorCaptured;
import es.torrivex.sdk.activity.types.ActivityHelp;
import es.torrivex.sdk.activity.types.ActivityLicenses;
import es.torrivex.sdk.activity.types.ActivityPromo;
import es.torrivex.sdk.activity.types.ActivityPurchaseDonations;
import es.torrivex.sdk.activity.types.ActivityPurchasePurchases;
import es.torrivex.sdk.activity.types.ActivityThanksPurchase;
import es.torrivex.sdk.activity.types.ActivityThanksSubscription;
import host.AppHost;
import makerserver.MakerServer;
import unnamed.LoaderBase;
import unnamed.Monetization;
import unnamed.Purchase2;

/** Purchases and promo codes, help and the support mail, privacy and licences, the settings block. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesHelpJobsTest {

    /**
     * A fresh folder per test, deleted afterwards; promoServer builds the server's site in it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppHost host;

    @Before
    public void startApp() {
        // Step output goes to a stream that discards it; start() launches the activity resolved
        // for MAIN/LAUNCHER.
        host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        // Each 50 ms of clock also sleeps 25 ms of real time, so this lets startup and the app's
        // background threads finish before the first step.
        host.waitFor(5000);
    }

    @After
    public void clearServer() {
        // System properties are JVM-wide, so without this a later test would still reach a server
        // that is already stopped.
        System.clearProperty(LoaderBase.SERVER_URL_PROPERTY);
    }

    @Test
    public void thePurchasesScreenOpensFromTheMenuDonationsFindNoStoreAndAVideoGivesPremiumForAWhile() throws Exception {
        host.step("click compra");
        host.waitFor(1000);
        assertEquals(ActivityPurchasePurchases.class, host.foreground().getClass());
        // No store: the screen says so and shows no button of a product not owned.
        assertTrue(host.texts().toString(), host.texts().contains("Purchases are not available on this device.") && host.texts().contains("FREE PREMIUM FOR A WHILE"));
        // The store query has ended, not merely started.
        assertFalse(host.texts().toString(), host.texts().contains("Loading…"));

        host.step("back");
        host.step("click ajustes");
        host.step("click button_donate");
        host.waitFor(1000);
        assertEquals(ActivityPurchaseDonations.class, host.foreground().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("Purchases are not available on this device."));

        host.step("back");
        host.step("click button_temporal_premium");
        host.step("click button_show_rewarded");
        host.waitFor(500);
        // The premium checker is reached through the Application's component; the rewarded video
        // turns the reward on at once.
        assertTrue(((ApplicationBase) host.foreground().getApplication()).getComponent().premiumChecker.isRewardActive());
        assertFalse(host.texts().contains("Premium for a while"));

        // Without ads the start keeps the system splash screen; it goes on to the menu all the same.
        host.restart();
        // restart keeps the same Application and stored data; the clock must move for frames held
        // behind the splash screen to come.
        host.waitFor(3000);
        assertEquals(ActividadMenu.class, host.foreground().getClass());
    }

    @Test
    public void aVerifiedPurchaseOrSubscriptionOpensItsThanksScreen() throws Exception {
        host.step("click compra");
        // After the step the purchases screen is in front; any other screen would fail this cast.
        ActivityPurchasePurchases screen = (ActivityPurchasePurchases) host.foreground();
        Monetization billing = screen.getAdsManager().screenController;
        // The store is bypassed: the purchase goes in as the first argument here and, for the
        // subscription, as the third.
        screen.handlePurchaseResult(Purchase2.FACTORY.create("premium", 1L, "token1", "GPA.1", billing), null, null, false);
        host.waitFor(300);
        assertEquals(ActivityThanksPurchase.class, host.foreground().getClass());
        host.step("click button_cerrar");
        // The thanks screen closed, so the purchases screen is read again from the front.
        screen = (ActivityPurchasePurchases) host.foreground();
        screen.handlePurchaseResult(null, null, Purchase2.FACTORY.create("premium_subscription", 1L, "token2", "GPA.2", billing), false);
        host.waitFor(300);
        assertEquals(ActivityThanksSubscription.class, host.foreground().getClass());
    }

    @Test
    public void aPromoCodeOfTheServersFileGrantsPremiumAndAnUnknownOneIsWrong() throws Exception {
        // The finally block stops the server even when an assertion fails.
        MakerServer server = promoServer("FREE7");
        try {
            host.step("click ajustes");
            // promo returns the first text the result screen shows.
            assertEquals("Promo applied", promo("FREE7"));
            assertTrue(((ApplicationBase) host.foreground().getApplication()).getComponent().premiumChecker.isRewardActive());
            // Leaves the result screen so the settings screen's promo button is reachable again.
            host.step("back");
            assertEquals("Invalid promo", promo("NOPE"));
        } finally {
            server.stop();
        }
    }

    /** A code is redeemed once however it is spelled. */
    @Test
    public void aPromoCodeSpelledAnotherWayIsNotRedeemedTwice() throws Exception {
        MakerServer server = promoServer("SPRING24");
        try {
            host.step("click ajustes");
            // Lowercase with a hyphen is accepted, and redeeming the plain form afterwards is
            // refused as invalid.
            assertEquals("Promo applied", promo("spring-24"));
            host.step("back");
            assertEquals("Invalid promo", promo("SPRING24"));
        } finally {
            server.stop();
        }
    }

    /** The maker's server stand-in with one promo code in its promotions file; the app pointed at it. */
    private MakerServer promoServer(String code) throws Exception {
        // newFolder gives a distinct folder on each call.
        File site = folder.newFolder();
        File promos = new File(site, "v19/promos/promotions.json");
        // File does not create parents, so they are made before the write.
        promos.getParentFile().mkdirs();
        // The entry is tied to the app's package name; the code goes in unescaped, so it must hold
        // no quote. The start and end bound a window that covers the test run, and the content
        // grants 7 days of temporary premium.
        Files.write(promos.toPath(), ("{\"entries\": [{\"app\": \"" + host.foreground().getPackageName() + "\", \"code\": {\"value\": \"" + code + "\"},"
                + " \"start\": 0, \"end\": 9999999999999, \"content\": {\"text\": \"temporal_premium_days\", \"amount\": 7}}]}").getBytes(StandardCharsets.UTF_8));
        MakerServer server = new MakerServer(0, site);
        server.start();
        // Set only after start, when the server's URL is known.
        System.setProperty(LoaderBase.SERVER_URL_PROPERTY, server.getUrl());
        return server;
    }

    /** "Share the app" sends the app's store page. */
    @Test
    public void shareTheAppSendsTheStorePage() throws Exception {
        host.step("click ajustes");
        // Cleared so that index 0 is the share intent.
        host.outside.clear();
        host.step("click button_share_app");
        // The share goes out wrapped in another intent, which carries the real one in
        // EXTRA_INTENT.
        String text = ((Intent) host.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The store link follows the message after a space.
        assertTrue(text, text.endsWith(" https://play.google.com/store/apps/details?id=color.dev.com.tangerine"));
    }

    /** Run as a debuggable build, the settings block's developer options start the fewer-ads promotion and crash the app. */
    @Test
    public void aDebuggableBuildRunsTheDeveloperOptions() throws Exception {
        // start() reads this property to mark the app debuggable, so it must be set before the
        // restart; finally removes it so no other test is affected.
        System.setProperty("host.debuggable", "true");
        try {
            host.restart().waitFor(5000);
        } finally {
            System.clearProperty("host.debuggable");
        }
        host.step("click ajustes");
        // click-text finds the view showing exactly this text and clicks it or its nearest
        // clickable parent.
        host.step("click-text Empezar promoción menos anuncios (50%)");
        // Mode 50 matches the 50% in the option's label.
        assertEquals(50, ((ApplicationBase) host.foreground().getApplication()).getComponent().premiumChecker.getMode());
        // The click throws; AppHost.crash runs the app's handler, stops its System.exit, finishes
        // the old screens and starts the error screen.
        host.step("click button_basic");
        assertEquals(ActivityErrorCaptured.class, host.foreground().getClass());
    }

    @Test
    public void helpOpensTwoLevelsBackReturnsAndTheSupportMailCarriesTheReport() throws Exception {
        host.step("click ajustes");
        host.step("click button_open_help");
        assertEquals(ActivityHelp.class, host.foreground().getClass());
        host.step("click-text Opening a pass");
        // A second level replaces the first, so the first level's entry is no longer shown.
        host.step("click-text A .pkpass file");
        assertTrue(host.texts().toString(), host.texts().contains("A .pkpass file") && !host.texts().contains("Opening a pass"));
        // Back steps up one level inside the help screen before leaving it.
        host.step("back");
        assertTrue(host.texts().contains("A .pkpass file") && host.texts().contains("A PDF or a picture"));
        host.step("back");
        assertTrue(host.texts().contains("Opening a pass") && host.texts().contains("Adding it to a wallet"));
        host.step("back");
        assertEquals(ActivitySettings.class, host.foreground().getClass());

        host.step("click button_open_help");
        // Cleared so that index 0 is the mail intent.
        host.outside.clear();
        host.step("click button_send_mail");
        Intent mail = host.outside.get(0);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("soporte@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Only the tag at the start of the subject is fixed.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("[HELP] "));
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The report carries the monetization, device and SDK sections.
        assertTrue(report, report.contains("Monetization") && report.contains("Device Info") && report.contains("SDK: V19"));
    }

    @Test
    public void privacyLeadsToTheLicenceList() throws Exception {
        host.step("click ajustes");
        host.step("click button_privacy_and_licenses");
        host.outside.clear();
        host.step("click button_privacy_policy");
        // The policy opens outside the app as a VIEW intent whose data is the link.
        assertEquals("https://privacy.example/policy", host.outside.get(0).getDataString());
        host.step("click button_licenses");
        // The licence screen fills its list after a short wait.
        host.waitFor(500);
        assertEquals(ActivityLicenses.class, host.foreground().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("AndroidX") && host.texts().contains("Bouncy Castle"));
    }

    @Test
    public void theDarkThemeOfTheSettingsBlockRethemesTheMenu() throws Exception {
        // The menu starts on a light theme.
        assertTrue(isLight());
        host.step("click ajustes");
        host.step("click roscuro");
        host.waitFor(500);
        // The settings block is then a dark screen whose labels read light.
        View screen = ((ViewGroup) host.foreground().findViewById(android.R.id.content)).getChildAt(0);
        // The label sits second in the first row; the text check below confirms it is the right
        // view.
        TextView label = (TextView) ((ViewGroup) ((ViewGroup) screen).getChildAt(0)).getChildAt(1);
        assertEquals("Barcode type", label.getText().toString());
        // A luminance below 0.2 is dark; the cast holds only while the background is a plain
        // colour.
        assertTrue(Color.luminance(((ColorDrawable) screen.getBackground()).getColor()) < 0.2f);
        assertTrue(Color.luminance(label.getCurrentTextColor()) > 0.6f);
        // With the flag clear, the navigation bar's icons are drawn light.
        assertEquals(0, screen.getRootView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        host.step("back");
        host.waitFor(500);
        assertEquals(ActividadMenu.class, host.foreground().getClass());
        // Back on the menu, the theme is dark too.
        assertFalse(isLight());
    }

    private String promo(String code) throws Exception {
        host.step("click button_promo_code");
        // AppHost types into the field whose hint starts the step, else into the field with id
        // edit_text, with the rest of the step as text.
        host.step("type edit_text " + code);
        host.step("click-text OK");
        // Polls for at most 100 × 100 ms = 10 s until the promo screen shows Continue; on timeout
        // the first text is still returned, and the caller's assertion fails showing it.
        for (int i = 0; i < 100 && !(host.foreground() instanceof ActivityPromo && host.texts().contains("Continue")); i++) {
            host.waitFor(100);
        }
        // Texts come in view-tree order, so the first is the result message.
        return host.texts().get(0);
    }

    private boolean isLight() {
        TypedValue value = new TypedValue();
        host.foreground().getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        // If the theme does not set the attribute, data stays 0 and the theme counts as dark.
        return value.data != 0;
    }
}
