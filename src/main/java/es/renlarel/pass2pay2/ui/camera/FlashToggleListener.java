/*
 * Toggles the torch of the camera bound by ActivityCameraX when the flash button is tapped, and
 * does nothing on a camera without a flash unit.
 */
package es.renlarel.pass2pay2.ui.camera;

import android.view.View;

import androidx.camera.core.Camera;

import unnamed.ClickListener;

class FlashToggleListener implements ClickListener {

    final ActivityCameraX activity;
    final Camera camera;

    FlashToggleListener(ActivityCameraX activity, Camera camera) {
        this.activity = activity;
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {
        try {
            if (camera != null && camera.getInfo().hasFlashUnit()) {
                final int torchState = camera.getInfo().getTorchState().getValue();
                // 0: torch is off
                if (torchState == 0) {
                    // The off state turns the torch on; any other state turns it off.
                    camera.getControl().enableTorch(true);
                } else {
                    camera.getControl().enableTorch(false);
                }
            }
        } catch (Throwable e) {
            // flash toggling failures are ignored
        }
    }
}
