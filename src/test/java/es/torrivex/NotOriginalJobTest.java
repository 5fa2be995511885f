package es.torrivex;

import static org.junit.Assert.assertEquals;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;

import es.renlarel.pass2pay2.ui.ActividadMenu;
import es.torrivex.sdk.activity.types.ActivityNotOriginal;
import host.AppHost;
import host.RepackagedRunner;
import host.ShadowSignedPackage;

/**
 * The signature and package checks at start. The run's certificate, the remote config and the
 * package are set before the app starts.
 */
@RunWith(Enclosed.class)
public class NotOriginalJobTest {

    private static final byte[] GENUINE = "genuine certificate".getBytes(StandardCharsets.UTF_8);

    /**
     * The digest algorithms' names are hidden strings that stay undecoded, so no digest can be
     * computed and no listed signature matches: with a list, even the listed certificate shows ActivityNotOriginal.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = ShadowSignedPackage.class)
    public static class SignaturesListed {
        @BeforeClass
        public static void sign() throws Exception {
            signAndList(true);
        }

        @AfterClass
        public static void clear() {
            clearSettings();
        }

        @Test
        public void theStartShowsTheNotOriginalScreen() {
            assertEquals(ActivityNotOriginal.class, startedScreen());
        }
    }

    /** With no signature list, the same signed start reaches the menu. */
    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = ShadowSignedPackage.class)
    public static class NoSignatureList {
        @BeforeClass
        public static void sign() throws Exception {
            signAndList(false);
        }

        @AfterClass
        public static void clear() {
            clearSettings();
        }

        @Test
        public void theStartReachesTheMenu() {
            assertEquals(ActividadMenu.class, startedScreen());
        }
    }

    /** A copy repackaged under another id shows ActivityNotOriginal. */
    @RunWith(RepackagedRunner.class)
    public static class Repackaged {
        @Test
        public void theStartShowsTheNotOriginalScreen() {
            assertEquals(ActivityNotOriginal.class, startedScreen());
        }
    }

    static Class<?> startedScreen() {
        AppHost host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
        return host.foreground().getClass();
    }

    static void signAndList(boolean listed) throws Exception {
        Path dir = Files.createTempDirectory("signature");
        StringBuilder digest = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(GENUINE)) {
            digest.append(digest.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        Path config = Files.writeString(dir.resolve("remote-config.json"), !listed ? "{}" : "{\"signature_settings\": {\"error_ui_active\": true, "
                + "\"signatures_store\": [{\"algorithm\": \"SHA256\", \"digest\": \"" + digest + "\"}]}}");
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.toString());
        System.setProperty(ShadowSignedPackage.CERTIFICATE_PROPERTY, Files.write(dir.resolve("cert.der"), GENUINE).toString());
    }

    static void clearSettings() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        System.clearProperty(ShadowSignedPackage.CERTIFICATE_PROPERTY);
    }
}
