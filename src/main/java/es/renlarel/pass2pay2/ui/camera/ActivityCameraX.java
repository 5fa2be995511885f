/*
 * Shows a live CameraX preview with capture, torch and lens-flip buttons, and asks for the camera
 * permission first when it is not yet granted. onCreate or the permission callback calls
 * startCamera. Once the camera provider is ready, startCamera binds a fresh Preview and
 * ImageCapture to the activity lifecycle and hands them to CaptureClickListener and
 * FlashToggleListener. The lensFacing field is the one piece of state shared by the permission
 * callback, the flip button and every restart.
 */
package es.renlarel.pass2pay2.ui.camera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import color.dev.com.tangerine.R;

import com.google.common.util.concurrent.ListenableFuture;

import es.torrivex.api.activity.ActivityBaseNormal;
import es.renlarel.pass2pay2.ui.ActividadMenu;

import unnamed.CacheFiles;
import unnamed.ClickListener;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

public class ActivityCameraX extends ActivityBaseNormal {

    private PreviewView previewView;
    // lens facing handed to the selector: 1 back, 0 front
    int lensFacing = 1;

    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * Activity Result API requires. The camera starts only when the permission is granted; a
     * denial leaves the preview empty.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>(){
        @Override
        public void onActivityResult(Boolean o) {
            if (o) {
                startCamera(lensFacing);
            }
        }
    });

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP clears any activities
     * above an existing instance instead of stacking another one.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityCameraX.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    public void startCamera(int facing) {
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so binding and the click setup below happen on
        // the main thread even when startCamera is called from a capture callback thread.
        cameraProviderFuture.addListener(() -> {
            try {
                final ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                final Preview preview = new Preview.Builder().build();
                final ImageCapture imageCapture = new ImageCapture.Builder().setCaptureMode(1).build();
                final CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(facing).build();
                // Dropping every earlier use case lets a flip or a retry rebind with the new
                // selector. If a later step throws, the camera stays unbound, because the error is
                // only printed.
                cameraProvider.unbindAll();
                final Camera camera = cameraProvider.bindToLifecycle(getActivity(), cameraSelector, preview, imageCapture);
                // Each bind empties the "image" cache directory, so a capture left from an earlier
                // session or lens is gone before the next capture is taken.
                CacheFiles.clearCacheDirectory("image", getActivity());
                // The capture and torch handlers are replaced on each bind, so they always hold
                // the current ImageCapture, Camera and facing, not those of a released binding.
                getActivityController().setClick(R.id.capture, new CaptureClickListener(ActivityCameraX.this, imageCapture, facing));
                getActivityController().setClick(R.id.toggleFlash, new FlashToggleListener(ActivityCameraX.this, camera));
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
            } catch (Throwable e) {
                e.printStackTrace();
            }}, ContextCompat.getMainExecutor(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camerax);
        // previewView must be set before startCamera, because its listener reads the surface
        // provider.
        previewView = findViewById(R.id.cameraPreview);

        if(ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(android.Manifest.permission.CAMERA);
        } else {
            startCamera(lensFacing);
        }

        getActivityController().setClick(R.id.flipCamera, new ClickListener() {
            @Override
            public void onClick(View view) {
                // Switches 1 to 0 and anything else to 1, then rebinds with the new lens.
                if (lensFacing == 1) {
                    lensFacing = 0;
                } else {
                    lensFacing = 1;
                }
                startCamera(lensFacing);
            }
        });
    }

    @Override
    public void launchPreviousActivity() {
        // Back navigation opens the menu and then finishes, which ends the lifecycle the camera is
        // bound to.
        ActividadMenu.start(false, ActivityCameraX.this);
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityCameraX";
    }
}
