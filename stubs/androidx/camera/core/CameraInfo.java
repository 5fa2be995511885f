// Stand-in for androidx.camera (CameraX, not served here): what the bound camera offers.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    boolean hasFlashUnit();

    LiveData<Integer> getTorchState();
}
