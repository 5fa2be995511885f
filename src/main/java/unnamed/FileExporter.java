package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the user where to save a file (the system's create-document screen, with the name given)
 * and hands the caller the chosen document and a stream into it.
 */
public class FileExporter {

    public interface ExportCallback {
        /** The callback writes and closes the stream. */
        void writeTo(Uri uri, OutputStream outputStream);

        /** Runs after writeTo, or at once when the user cancels or the document can't be opened. */
        void onComplete();
    }

    public static void export(String fileName, ComponentActivity activity, final ExportCallback callback) {
        final AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("export#" + System.nanoTime(),
                new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
                    launcher.get().unregister();
                    Uri uri = result.getData() == null ? null : result.getData().getData();
                    if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
                        try {
                            OutputStream out = activity.getContentResolver().openOutputStream(uri);
                            if (out != null) callback.writeTo(uri, out);
                        } catch (Exception e) {
                            Log.error(e);
                        }
                    }
                    callback.onComplete();
                }));
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        launcher.get().launch(intent);
    }
}
