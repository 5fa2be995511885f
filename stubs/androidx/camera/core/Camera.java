// Stand-in for androidx.camera (CameraX, not served here): the bound camera, with a torch.
package androidx.camera.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class Camera {
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(0);

    public CameraInfo getInfo() {
        return new CameraInfo() {
            @Override
            public boolean hasFlashUnit() {
                // Always true here, whereas CameraX reports whether the device actually has a
                // flash.
                return true;
            }

            @Override
            public LiveData<Integer> getTorchState() {
                return torchState;
            }
        };
    }

    public CameraControl getControl() {
        return new CameraControl() {
            @Override
            public void enableTorch(boolean torch) {
                torchState.postValue(torch ? 1 : 0);
            }
        };
    }
}
