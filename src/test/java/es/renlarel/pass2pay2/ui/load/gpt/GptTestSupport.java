/*
 * Shared setup for the AI tests: remoteConfig writes a remote-config JSON file, points
 * FirebaseRemoteConfig at it and fetches it, and sixLinePicture draws a ticket picture through
 * PictureFlowTest. SIX_LINES and lines give the same six texts as OCR results, so tests that build
 * screens directly get the lines the picture shows.
 */
package es.renlarel.pass2pay2.ui.load.gpt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import es.renlarel.pass2pay2.ui.slider.PictureFlowTest;

import unnamed.OcrResult;

/** Remote prompts and scan data for the AI tests. */
final class GptTestSupport {

    private GptTestSupport() {
    }

    /** Writes the remote-config file: the nine prompts (the event one holds the pass template). */
    static void remoteConfig(File dir, boolean pro, boolean free) throws Exception {
        // Six pass kinds share one generic prompt with header and title fields; data_ev_v2 alone
        // asks for eventName and issuerName, which GptScreensTest reads back. data_he_v2 and
        // data_fo_v2 are extra prompt text.
        JsonObject config = new JsonObject();
        for (String key : new String[] {"fl", "ge", "gi", "lo", "of", "tr"}) {
            config.addProperty("data_" + key + "_v2", "Return the pass as JSON: {\"header\":\"\",\"title\":\"\"}.");
        }
        config.addProperty("data_ev_v2", "Return the pass as JSON: {\"eventName\":\"\",\"issuerName\":\"\"}.");
        config.addProperty("data_he_v2", "You read the text of a ticket. ");
        config.addProperty("data_fo_v2", " Take the values from the lines in order.");
        // Each language key is written only when its flag is set; with both flags false,
        // GptRoutingTest expects the no-AI screen.
        if (pro) {
            config.addProperty("ai_languages_pro", "en,es");
        }
        if (free) {
            config.addProperty("ai_languages_free", "en,es");
        }
        config.addProperty("free_ai_availiable", true);
        config.addProperty("vision_gpt_active_local", false);
        File file = new File(dir, "remote-config.json");
        Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        // The system property points FirebaseRemoteConfig at the written file, and
        // fetchAndActivate is then called; tests call remoteConfig before they start screens.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getAbsolutePath());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    /** A picture of a ticket with the six lines of {@link #SIX_LINES} and no barcode. */
    static String sixLinePicture(File dir) throws Exception {
        return PictureFlowTest.png(new File(dir, "ticket.png"), PictureFlowTest.picture(null, null, SIX_LINES));
    }

    /**
     * Order matters: the first two lines are the ones expected back as event name and issuer.
     */
    static final String[] SIX_LINES = {"CONCERT HALL", "MADRID ARENA", "ROW 12", "SEAT 7", "DOORS 20:00", "ADULT"};

    /**
     * Wraps each text in an OcrResult, keeping order; no arguments give an empty list.
     */
    static ArrayList<OcrResult> lines(String... texts) {
        ArrayList<OcrResult> lines = new ArrayList<>();
        for (String text : texts) {
            lines.add(new OcrResult(text));
        }
        return lines;
    }
}
