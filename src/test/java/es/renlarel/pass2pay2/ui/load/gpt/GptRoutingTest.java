/*
 * Tests where a six-line scan is sent and what the Ask screen shows. Each test first writes the
 * remote config through GptTestSupport and sometimes saves an API key. Most tests build a screen
 * directly with Robolectric from an intent made by scan and read the next started activity through
 * nextScreen. One test instead drives the full app with AppHost, from the picture pick to the Ask
 * screen's ad choice.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import color.dev.com.tangerine.R;

import host.AppHost;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import es.torrivex.api.application.ApplicationBase;

import unnamed.BarcodeData;
import unnamed.CacheFiles;
import unnamed.GptQuota;
import unnamed.GptKeyStorage;
import unnamed.OcrResult;

/** Where a scan with more than five lines goes, and the Ask screen's choices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GptRoutingTest {

    /**
     * A per-test folder, so each test writes its own remote config file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Six OCR lines, one more than the five-line limit in the class comment, shared by every
     * intent scan builds.
     */
    private final ArrayList<OcrResult> texts = GptTestSupport.lines(GptTestSupport.SIX_LINES);

    /**
     * Builds the intent a scan hands on: barcode list, the six text lines and an optional image
     * path, which may be null.
     */
    private Intent scan(Class<?> screen, ArrayList<BarcodeData> barcodes, String image) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("barcodes", barcodes).putExtra("texts", texts).putExtra("image", image);
    }

    /**
     * Pops the next started activity from the application's queue, so each call returns a
     * different one; it returns null when no screen was started.
     */
    private String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aScanWithoutBarcodeThatCannotUseTheAiStillReachesTheEditor() throws Exception {
        // Both language flags are off, so even with a saved key the scan goes to
        // ActivityGPTNoAvailiable, whose OK button must still start an editor.
        GptTestSupport.remoteConfig(folder.getRoot(), false, false);
        new GptKeyStorage(RuntimeEnvironment.getApplication()).save("sk-known");

        ActivityGPTAsk.start(new ArrayList<>(), texts, null, RuntimeEnvironment.getApplication());
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityGPTNoAvailiable.class.getName(), routed.getComponent().getClassName());

        ActivityGPTNoAvailiable screen = Robolectric.buildActivity(ActivityGPTNoAvailiable.class, routed).setup().get();
        // The screen must stay open until OK is tapped; only then is an editor expected.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.button_ok).performClick();
        String editor = nextScreen();
        assertTrue(editor, editor.contains("ActivityEditor"));
    }

    @Test
    public void withoutKeyOrPassesTheAskScreenOffersItsFourChoicesAndTheAdLeadsToActivityGptWhoseAdOverlayGoes() throws Exception {
        // With both language flags on and no key saved, the full app's picture flow reaches
        // ActivityGPTAsk; the 15-second wait covers reading the picture.
        GptTestSupport.remoteConfig(folder.getRoot(), true, true);
        AppHost host = new AppHost(new PrintStream(OutputStream.nullOutputStream())).start();
        host.waitFor(5000);
        host.step("click button_menu_3");
        host.step("pick " + GptTestSupport.sixLinePicture(folder.getRoot()));
        host.waitFor(15000);
        host.step("click-text Continue without a barcode");

        Activity ask = host.foreground();
        assertEquals(ActivityGPTAsk.class, ask.getClass());
        // With no limit reached, both the loading container and the limit message are hidden and
        // all four choices show.
        assertEquals(View.GONE, ask.findViewById(R.id.container_loading).getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.limite_alcanzado).getVisibility());
        for (int choice : new int[] {R.id.button_premium, R.id.button_custom_key, R.id.button_manual, R.id.button_anuncio}) {
            assertEquals(View.VISIBLE, ask.findViewById(choice).getVisibility());
        }
        // The ad choice opens ActivityGPT; after a second its free button is enabled and the ad
        // loading view is hidden.
        host.step("click button_anuncio");
        assertEquals(ActivityGPT.class, host.foreground().getClass());
        host.waitFor(1000);
        assertTrue(host.foreground().findViewById(R.id.button_free).isEnabled());
        assertEquals(View.GONE, host.foreground().findViewById(R.id.loading_ad).getVisibility());
    }

    @Test
    public void aPremiumUserWhoSpentTheMonthsPassesIsToldTheLimitIsReached() throws Exception {
        GptTestSupport.remoteConfig(folder.getRoot(), true, true);
        ((ApplicationBase) RuntimeEnvironment.getApplication()).getComponent().premiumChecker.setTemporalPremium(true, 1);
        GptQuota quota = new GptQuota(RuntimeEnvironment.getApplication());
        while (quota.hasRemainingPasses()) {
            quota.consume();
        }

        // Built straight from an intent with no barcodes and no image, so only the quota state
        // chooses what the screen shows.
        ActivityGPTAsk ask = Robolectric.buildActivity(ActivityGPTAsk.class, scan(ActivityGPTAsk.class, new ArrayList<>(), null)).setup().get();

        assertEquals(View.VISIBLE, ask.findViewById(R.id.limite_alcanzado).getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.button_premium).getVisibility());
    }

    @Test
    public void thePhotoIsStillThereForActivityGptWhenTheAskScreenIsGone() throws Exception {
        GptTestSupport.remoteConfig(folder.getRoot(), true, true);
        // With a saved key, the Ask screen finishes during setup and starts the next screen
        // without showing its choices.
        new GptKeyStorage(RuntimeEnvironment.getApplication()).save("sk-known");
        File photo = CacheFiles.getImageCacheFile(RuntimeEnvironment.getApplication());
        // An empty file at the image cache path stands for the scan's photo; it must still exist
        // after the Ask screen is destroyed, so the started screen can read it.
        assertTrue(photo.createNewFile());

        ActivityController<ActivityGPTAsk> ask = Robolectric.buildActivity(ActivityGPTAsk.class, scan(ActivityGPTAsk.class, new ArrayList<>(), photo.getAbsolutePath())).setup();
        assertTrue(ask.get().isFinishing());
        ask.destroy();

        assertNotNull(nextScreen());
        assertTrue(photo.exists());
    }
}
