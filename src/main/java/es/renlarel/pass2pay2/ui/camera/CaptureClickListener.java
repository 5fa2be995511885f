/*
 * Saves one photo from the bound ImageCapture into a cache file when the capture button is tapped.
 * On success it opens ContentImage and closes the camera activity. On failure it asks the activity
 * to rebind the camera with the same lens facing this listener was created for.
 */
package es.renlarel.pass2pay2.ui.camera;

import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import es.renlarel.pass2pay2.ui.slider.ContentImage;

import java.io.File;
import java.util.concurrent.Executors;

import unnamed.CacheFiles;
import unnamed.ClickListener;

class CaptureClickListener implements ClickListener {

    final ActivityCameraX activity;
    final ImageCapture imageCapture;
    /**
     * Lens facing of the binding this listener belongs to, reused so that a retry after an error
     * does not flip the camera.
     */
    final int facing;

    CaptureClickListener(ActivityCameraX activity, ImageCapture imageCapture, int facing) {
        this.activity = activity;
        this.imageCapture = imageCapture;
        this.facing = facing;
    }

    @Override
    public void onClick(View v) {
        try {
           final File file = CacheFiles.getImageCacheFile(activity.getActivity());
            // When no cache file is returned, the tap does nothing.
            if (file!=null) {
                final ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
                // A new cached thread pool is made on each tap and runs the callbacks, so neither
                // callback is on the main thread. UI work is therefore posted with runOnUiThread.
                imageCapture.takePicture(outputOptions, Executors.newCachedThreadPool(), new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onError(final ImageCaptureException exception) {
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    exception.printStackTrace();
                                }
                            });
                        }
                        // Called even while finishing. startCamera only queues its work on the
                        // main executor, so the rebind still happens on the main thread when
                        // called from the pool thread.
                        activity.startCamera(facing);
                    }

                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults s) {
                        if (!activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // ContentImage receives only the application context; the
                                    // saved file is not handed over in this call.
                                    ContentImage.start(activity.getApplicationContext());
                                    activity.finish();
                                }
                            });
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
