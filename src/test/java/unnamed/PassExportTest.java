package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import com.google.gson.Gson;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job D9: exporting writes, in the document the user picks, a .pass2pay that parses back to the same form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassExportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportedFileParsesBackToTheSameForm() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        Form2 form = WalletTestForms.flight();
        boolean[] completed = {false};
        FileExporter.export("pass.pass2pay", activity, new FileExporter.ExportCallback() {
            @Override
            public void writeTo(Uri uri, OutputStream outputStream) {
                // As the editor's exportPass writes it.
                try {
                    outputStream.write(PassEncoder.encode(PassEncoder.defaultKey(), form.getJSON(), EncoderOptions.defaultOptions(), null).getBytes());
                    outputStream.close();
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onComplete() {
                completed[0] = true;
            }
        });

        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        assertEquals("pass.pass2pay", request.getStringExtra(Intent.EXTRA_TITLE));
        File file = new File(folder.getRoot(), "pass.pass2pay");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertTrue(completed[0]);
        Form2 back = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Form2.class);
        assertEquals(form.getJSON(), back.getJSON());
    }
}
