/*
 * Wraps another CameraSource and forwards every method shown here to it unchanged, with no state
 * of its own beyond the wrapped source. A subclass can override single calls and keep the wrapped
 * camera's behaviour for the rest.
 */
package unnamed;

import android.util.Size;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;

public class DelegatingCamera implements CameraSource {

    private final CameraSource delegate;

    public DelegatingCamera(CameraSource cameraInfo) {
        delegate = cameraInfo;
    }

    @Override
    public int getSensorOrientation() {
        return delegate.getSensorOrientation();
    }

    @Override
    public List<Size> getHighResolutionSizes(int format) {
        return delegate.getHighResolutionSizes(format);
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public void setListener(CameraListener cameraButtonListener) {
        delegate.setListener(cameraButtonListener);
    }

    @Override
    public QuirkLookup getState() {
        return delegate.getState();
    }

    @Override
    public List<Size> getOutputSizes(int lookupResult) {
        return delegate.getOutputSizes(lookupResult);
    }

    @Override
    public String getCameraId() {
        return delegate.getCameraId();
    }

    @Override
    public boolean isSupported() {
        return delegate.isSupported();
    }

    @Override
    public CameraSource getImplementation() {
        // Returns the wrapped source's answer, so this wrapper is not reported as the
        // implementation.
        return delegate.getImplementation();
    }

    @Override
    public LiveData<Integer> getZoomState() {
        return delegate.getZoomState();
    }

    @Override
    public int getSupportedLevel(int index) {
        return delegate.getSupportedLevel(index);
    }

    @Override
    public int getLensFacingValue() {
        return delegate.getLensFacingValue();
    }

    @Override
    public void addListener(Executor executor, CameraListener listener) {
        // Listeners are registered on the wrapped source, so their callbacks come from it on the
        // given executor.
        delegate.addListener(executor, listener);
    }
}
