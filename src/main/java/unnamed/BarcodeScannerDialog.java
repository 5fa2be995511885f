/*
 * Runs a capture loop against the camera. Once the camera provider is ready on the main thread,
 * the preview and an ImageCapture are bound to this fragment's lifecycle and takePicture starts.
 * Each picture is saved to one cache file on the reader thread, decoded and passed to
 * BarcodeDetector, whose callback returns on the UI thread. No barcode, a failed save or an
 * undecodable file schedules the next picture on the main handler. The loop ends when a result is
 * delivered and the dialog dismissed, or when onDestroy clears the handler.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import color.dev.com.tangerine.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera barcode scanner: shows the back camera's preview and reads what the camera sees, one
 * picture after another, with the barcode reader of the pictures the app opens (BarcodeDetector).
 * The first barcode found goes to the callback, its type named as the editor names barcode types
 * (QR_CODE, CODE_128, ITF_14, ...), and the dialog closes. Cancel closes it without a scan.
 */
public class BarcodeScannerDialog extends DialogFragment {

    public interface ScanCallback {
        void onScanned(String type, String value);
    }

    /** Time between two pictures while the camera sees no barcode. */
    private static final long NEXT_PICTURE_MS = 500;

    private final ScanCallback callback;
    /**
     * Main-thread handler that holds the delayed next picture; onDestroy clears it to stop the
     * loop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Single thread that receives the capture callbacks and decodes the saved file off the UI
     * thread.
     */
    private final ExecutorService reader = Executors.newSingleThreadExecutor();
    /**
     * Null until the camera provider is ready; takePicture is first called only after this is set.
     */
    private ImageCapture imageCapture;

    /**
     * The framework recreates fragments through the no-argument constructor. A recreated dialog
     * therefore has no callback, and a scan then only closes it.
     */
    public BarcodeScannerDialog() {
        this(null);
    }

    public BarcodeScannerDialog(ScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_barcode_scanner, null);
        final PreviewView previewView = view.findViewById(R.id.cameraPreview);
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext());
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                Preview preview = new Preview.Builder().build();
                imageCapture = new ImageCapture.Builder().setCaptureMode(1).build();
                // Unbinding first drops any use cases still bound, so this dialog's binding starts
                // from nothing bound.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(this, new CameraSelector.Builder().requireLensFacing(1).build(), preview, imageCapture);
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                takePicture();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(requireContext()));
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.escanear_codigo)
                .setView(view)
                .setNegativeButton(R.string.cancelar, null)
                .create();
    }

    /** Takes a picture and reads its barcodes; with none (or no picture), the next one follows. */
    private void takePicture() {
        final Activity activity = getActivity();
        // Stops the loop once the dialog is detached, since a delayed call can still arrive after
        // that.
        if (!isAdded() || activity == null) {
            return;
        }
        // Each picture overwrites the same cache file, so only the latest stays on disk.
        final File file = new File(activity.getCacheDir(), "barcode_scan.jpg");
        imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(file).build(), reader, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // Null when the saved file cannot be decoded; the loop retries rather than ending.
                if (bitmap == null) {
                    nextPicture();
                    return;
                }
                // BarcodeDetector's analysis does not read the settings arguments. Only the first
                // barcode of the list is used.
                BarcodeDetector.detect(bitmap, false, false, true, null, 0, new BarcodeDetector.DetectCallback() {
                    @Override
                    public void onDetected(ArrayList<BarcodeData> resultList) {
                        if (resultList.isEmpty()) {
                            nextPicture();
                        } else if (isAdded()) {
                            if (callback != null) {
                                callback.onScanned(resultList.get(0).getFormat(), resultList.get(0).getValue());
                            }
                            dismiss();
                        }
                    }
                }, activity);
            }

            @Override
            public void onError(ImageCaptureException exception) {
                nextPicture();
            }
        });
    }

    private void nextPicture() {
        handler.postDelayed(this::takePicture, NEXT_PICTURE_MS);
    }

    @Override
    public void onDestroy() {
        // Removing the pending takePicture ends the loop, and shutting down the reader lets its
        // thread finish.
        handler.removeCallbacksAndMessages(null);
        reader.shutdown();
        super.onDestroy();
    }
}
