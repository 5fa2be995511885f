/*
 * Starts the whole app against a local maker server and a remote config file, and checks ad
 * behaviour end to end. This covers consent with the splash, banner and interstitial ads, ad-block
 * detection, start-up dialogs, and how promotion and temporary-premium settings skip plain ads but
 * not forced placements. startServer and start set the system properties the app reads when it is
 * created, and stopServer clears every one of them. Outcomes are read back from the JSON lines the
 * server stores per path, through received and impressions, and from views found in the window by
 * views.
 */
package es.torrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.renlarel.pass2pay2.ui.load.gpt.ActivityGPT;
import es.torrivex.sdk.activity.ActivityThemed;
import es.torrivex.sdk.activity.types.ActivityTemporalPremium;
import es.torrivex.sdk.activity.types.ActivityNotPlayableAds;
import es.torrivex.sdk.monetization.ads.sdk.banner.BannerContainerView;
import host.AppHost;
import makerserver.MakerServer;
import unnamed.AdFormat;
import unnamed.LoaderBase;
import unnamed.MonetizationManager;
import unnamed.WalletSettings;
import unnamed.WalletTestForms;

/**
 * Consent, ads and ad-block; remote config, analytics, the maker's server and start-up
 * pop-ups, from the app's start. The app is created when the host starts it, so the remote config
 * file and the server setting are in place when the SDK reads them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsConfigJobsTest {

    /**
     * Holds the server's site directory, the remote config files, the keystores and the PEM files
     * of one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MakerServer server;
    private File site;

    @Before
    public void startServer() throws Exception {
        site = folder.newFolder("site");
        // The server stores every report it receives under site, which is where received reads
        // them back.
        server = new MakerServer(0, site);
        server.start();
        // This property is set before any app start so that the app sends its reports to this
        // server.
        System.setProperty(LoaderBase.SERVER_URL_PROPERTY, server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Every property that any test here sets is cleared, including the wallet ones that only
        // the consent test sets, so none of them carries over into the next test.
        for (String property : new String[] {LoaderBase.SERVER_URL_PROPERTY, FirebaseRemoteConfig.FILE_PROPERTY,
                WalletSettings.SAMSUNG_PARTNER_ID, WalletSettings.SAMSUNG_CERTIFICATE,
                WalletSettings.SAMSUNG_PARTNER_CERTIFICATE, WalletSettings.SAMSUNG_PARTNER_KEY}) {
            System.clearProperty(property);
        }
    }

    private AppHost start(String remoteConfig) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), remoteConfig.getBytes(StandardCharsets.UTF_8));
        // Each call writes the JSON to a new file and points the remote-config property at it.
        // This must happen before AppHost.start because that is when the app is created.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
        AppHost host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
        return host;
    }

    /** Whether the server stand-in received, under the path, a report of the event whose content holds the part. */
    private boolean received(String path, String event, String part) throws Exception {
        for (String report : received(path)) {
            // A report matches only if it begins with the event name followed by a colon and a
            // space, and contains the part anywhere. For example, "monetization_ad_impression:
            // ...ad_format=SPLASH..." matches the event monetization_ad_impression with the part
            // ad_format=SPLASH.
            if (report.startsWith(event + ": ") && report.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** What the server stand-in stored under a path: one "event: content" line per report. */
    private List<String> received(String path) throws Exception {
        List<String> lines = new ArrayList<>();
        // Reports for a path are stored in site/v19/<path>.log. A missing file gives an empty list
        // rather than an error, so a check made before any report arrives fails its assertion
        // instead of throwing.
        File log = new File(site, "v19/" + path + ".log");
        if (log.isFile()) {
            for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
                JSONObject json = new JSONObject(line);
                // A line with an event field becomes "event: content"; any other line is kept as
                // raw JSON text, which is what the errors check searches.
                lines.add(json.has("event") ? json.getString("event") + ": " + json.getString("content") : line);
            }
        }
        return lines;
    }

    /** How many impressions of the format the server stand-in received. */
    private int impressions(String format) throws Exception {
        int count = 0;
        for (String report : received("analytics/events")) {
            // An impression counts only when its content names the given format, so SPLASH,
            // INTERSTITIAL and REWARDED are tallied separately.
            count += report.startsWith("monetization_ad_impression: ") && report.contains("ad_format=" + format) ? 1 : 0;
        }
        return count;
    }

    /**
     * Walks the view tree depth first and collects views of the given type. A matching group is
     * not searched further, so matches nested inside it are not collected.
     */
    private static List<View> views(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private String pem(String name, String type, byte[] der) throws Exception {
        File file = folder.newFile(name);
        // The DER bytes are wrapped as PEM text of the given type, written as ASCII, and the
        // file's path is returned for a settings property.
        Files.write(file.toPath(), WalletTestForms.pem(type, der).getBytes(StandardCharsets.US_ASCII));
        return file.getPath();
    }

    /** A key pair with a self-signed certificate, made with the JDK's keytool as the README says. */
    private KeyStore.PrivateKeyEntry certificate(String name) throws Exception {
        File store = new File(folder.getRoot(), name + ".p12");
        // Runs the JDK's own keytool to create a 2048-bit RSA key with a self-signed certificate
        // valid for two days, stored in a PKCS12 file. inheritIO passes the tool's output to the
        // console.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", name, "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + name, "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret")
                .inheritIO().start();
        // Any exit code other than 0 fails the test before the store is read.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keyStore.load(in, "secret".toCharArray());
        }
        // The entry is read under the same alias and password that keytool was given.
        return (KeyStore.PrivateKeyEntry) keyStore.getEntry(name, new KeyStore.PasswordProtection("secret".toCharArray()));
    }

    @Test
    public void consentSettlesThenTheSplashBannerAndInterstitialOfTheirScreensShow() throws Exception {
        KeyStore.PrivateKeyEntry samsung = certificate("samsung");
        KeyStore.PrivateKeyEntry partner = certificate("partner");
        // The wallet partner id, the two certificates and the partner's private key are set as
        // properties before start, since the app reads its settings when it is created.
        System.setProperty(WalletSettings.SAMSUNG_PARTNER_ID, "4000000000000000001");
        System.setProperty(WalletSettings.SAMSUNG_CERTIFICATE, pem("samsung.crt", "CERTIFICATE", samsung.getCertificate().getEncoded()));
        System.setProperty(WalletSettings.SAMSUNG_PARTNER_CERTIFICATE, pem("partner.crt", "CERTIFICATE", partner.getCertificate().getEncoded()));
        System.setProperty(WalletSettings.SAMSUNG_PARTNER_KEY, pem("partner.key", "PRIVATE KEY", partner.getPrivateKey().getEncoded()));
        AppHost host = start("{}");

        // The consent check passed (the UMP stand-in asks for none): the ad session started, its
        // verdict went out, and the splash (app-open) ad showed before the menu.
        assertEquals(ActividadMenu.class, host.foreground().getClass());
        assertTrue(received("analytics/profile", "profile_privacyblock", "false"));
        assertTrue(received("analytics/events", "monetization_ad_impression", "ad_format=SPLASH"));

        host.step("click button_menu_5");
        host.step("click-text Generic");
        host.waitFor(1500);
        List<View> banners = views(host.foreground().getWindow().getDecorView(), BannerContainerView.class, new ArrayList<>());
        // The editor's window must hold exactly one banner container, and that container must be
        // visible on screen.
        assertEquals(1, banners.size());
        assertTrue(banners.get(0).isShown());

        // Title, header and barcode value are filled in before the wallet button is clicked.
        host.step("type t_title Gym");
        host.step("type t_header Members");
        host.step("type t_barcodeValue 12345");
        host.step("click button_samsung_wallet");
        host.step("click-text OK");
        host.waitFor(3000);
        // The interstitial the editor places before the save link showed and closed, then the
        // link opened.
        assertTrue(received("analytics/events", "monetization_ad_impression", "ad_format=INTERSTITIAL"));
        // The last intent sent outside the app must be the wallet save link.
        assertTrue(host.outside.get(host.outside.size() - 1).getDataString().startsWith("https://a.swallet.link/"));
    }

    @Test
    public void anAdHostResolvingToThisDeviceOpensActivityNotPlayableAds() throws Exception {
        AppHost host = start("{\"ads_hosts\": \"ads.example.invalid, 0.0.0.0\"}");

        assertEquals(ActivityNotPlayableAds.class, host.foreground().getClass());
        assertTrue(received("analytics/profile", "profile_adblock", "true"));
    }

    @Test
    public void theRemoteConfigFileDrivesTheMenuAndTheStartupPopupsAndReportsReachTheServer() throws Exception {
        // This config turns on the Problems? entry, sets a very high mandatory version, and adds
        // one remote dialog. It also adds one promo whose window runs from the epoch far into the
        // future, and gives news a value that is not valid JSON.
        AppHost host = start("{\"mostrar_error_pase_not_found\": \"true\","
                + " \"update\": {\"mandatory_version\": 99999999},"
                + " \"remote_dialogs\": [{\"id\": \"news1\", \"title\": {\"predetermined\": \"News from the maker\"}}],"
                + " \"promos\": [{\"id\": \"promo1\", \"start\": 0, \"end\": 9999999999999, \"cancelable\": true,"
                + " \"title\": {\"predetermined\": \"Try our other app\"}}],"
                + " \"news\": \"{not json\"}");

        assertEquals(ActividadMenu.class, host.foreground().getClass());
        assertTrue(host.texts().contains("Problems?"));
        List<String> dialogs = new ArrayList<>();
        // The texts of all views in every shown dialog are collected, so the check finds the three
        // titles whichever dialog holds each one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            for (View text : views(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
                dialogs.add(((TextView) text).getText().toString());
            }
        }
        assertTrue(dialogs.toString(), dialogs.containsAll(List.of("A new version is available", "News from the maker", "Try our other app")));
        assertTrue(received("analytics/events", "screen_view", "screen=ActivityMenu"));
        // The unreadable "news" value is reported as an error.
        assertTrue(received("analytics/errors").toString().contains("\"cause\":{\"type\":\"com.google.gson.JsonSyntaxException\""));
    }

    /**
     * With the fewer-ads promotion at 0 % the editor's (plain) interstitial is skipped at once
     * and a forced placement's still shows; at 100 % the plain one shows.
     */
    @Test
    public void theAdsPromotionSamplesThePlainInterstitialButNotTheForcedOne() throws Exception {
        AppHost host = start("{}");
        host.step("click button_menu_5");
        host.step("click-text Generic");
        ActivityThemed editor = (ActivityThemed) host.foreground();
        MonetizationManager ads = editor.getAdsManager();
        boolean[] done = new boolean[3];
        // The baseline is counted first so that impressions already reported, such as the splash
        // ad, do not affect the comparisons below.
        int shown = impressions("INTERSTITIAL");

        ads.premiumChecker.setAdsPromotion(0, 1);
        editor.createActivityDelegate().showAd(() -> done[0] = true);
        // At 0 % the plain interstitial is skipped, so its callback has already run when showAd
        // returns, before any wait.
        assertTrue(done[0]);
        host.waitFor(1500);
        // No new impression is reported even after the wait.
        assertEquals(shown, impressions("INTERSTITIAL"));

        ads.premiumChecker.setAdsPromotion(100, 1);
        editor.createActivityDelegate().showAd(() -> done[1] = true);
        host.waitFor(1500);
        assertTrue(done[1]);
        // At 100 % the plain interstitial shows, which raises the count by exactly one.
        assertEquals(shown + 1, impressions("INTERSTITIAL"));

        ads.premiumChecker.setAdsPromotion(0, 1);
        // The promotion is back at 0 %, yet the interstitial shown through stateChecker with the
        // GPT screen's placement still adds an impression.
        ads.stateChecker.show(AdFormat.INTERSTITIAL, new ActivityGPT().getPlacement(), null, editor, () -> done[2] = true);
        host.waitFor(1500);
        assertTrue(done[2]);
        assertEquals(shown + 2, impressions("INTERSTITIAL"));
    }

    /** With no ads, the editor's (plain) rewarded ad is skipped at once; a forced placement's still shows. */
    @Test
    public void withNoAdsOnlyAForcedPlacementsRewardedAdShows() throws Exception {
        AppHost host = start("{}");
        host.step("click button_menu_5");
        host.step("click-text Generic");
        ActivityThemed editor = (ActivityThemed) host.foreground();
        MonetizationManager ads = editor.getAdsManager();
        boolean[] done = new boolean[2];
        // Temporary premium is turned on before any rewarded ad is asked for.
        ads.premiumChecker.setTemporalPremium(true, 1);

        ads.showRewarded(() -> done[0] = true);
        // The plain rewarded call completes at once, without showing anything.
        assertTrue(done[0]);
        host.waitFor(1500);
        assertEquals(0, impressions("REWARDED"));

        ads.stateChecker.show(AdFormat.REWARDED, new ActivityTemporalPremium().getPlacement(), null, editor, () -> done[1] = true);
        host.waitFor(1500);
        assertTrue(done[1]);
        // The forced placement's rewarded ad is the only rewarded impression reported.
        assertEquals(1, impressions("REWARDED"));
    }
}
