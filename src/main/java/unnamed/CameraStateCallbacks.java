/*
 * Merges several camera device state callbacks into one. combine picks the lightest result: a new
 * no-op for an empty list, the sole callback itself for a one-element list, and otherwise a
 * fan-out callback that forwards each state event to every non-no-op callback in list order. No-op
 * instances are recognised by their type, so they are dropped when a list is fanned out.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for creating combined camera state callbacks
 *
 */
public final class CameraStateCallbacks {

    /**
     * Create a state callback that is a combination of the provided state callbacks.
     */
    public static CameraDevice.StateCallback combine(
            List<CameraDevice.StateCallback> deviceStateCallbacks) {

        // An empty list yields a no-op rather than null, so callers can invoke the result without
        // checks.
        if (deviceStateCallbacks.isEmpty()) {
            return noOp();
        } else if (deviceStateCallbacks.size() == 1) {
            // A single callback is returned as is, with no wrapper, even if it is itself a no-op.
            return deviceStateCallbacks.get(0);
        } else {
            return new CombinedStateCallback(deviceStateCallbacks);
        }
    }

    /**
     * Returns a no operations CameraStateCallback.
     */
    public static CameraDevice.StateCallback noOp() {
        // Each call builds a new instance; combine recognises these by type, not by identity.
        return new NoOpStateCallback();
    }


    /**
     * Implementation of CameraStateCallback that combines existing callbacks given
     * at initialization.
     */
    private static final class CombinedStateCallback extends CameraDevice.StateCallback {

        /**
         * Filled once at construction, so later changes to the caller's list are not seen.
         */
        private final List<CameraDevice.StateCallback> callbacks = new ArrayList<>();

        CombinedStateCallback(List<CameraDevice.StateCallback> deviceStateCallbacks) {
            // Example: [A, noOp, B] keeps [A, B]; if every entry is a no-op the list ends empty
            // and all events are dropped.
            for (CameraDevice.StateCallback deviceStateCallback : deviceStateCallbacks) {
                // Filter out noOp callbacks
                if (!(deviceStateCallback instanceof NoOpStateCallback)) {
                    callbacks.add(deviceStateCallback);
                }
            }
        }

        @Override
        public void onClosed(CameraDevice cameraDevice) {
            for (CameraDevice.StateCallback callback : callbacks) {
                // Events go out in the caller's list order; an exception from one callback keeps
                // the later ones from hearing that event.
                callback.onClosed(cameraDevice);
            }
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            for (CameraDevice.StateCallback callback : callbacks) {
                callback.onDisconnected(cameraDevice);
            }
        }

        @Override
        public void onError(CameraDevice cameraDevice, int i) {
            for (CameraDevice.StateCallback callback : callbacks) {
                callback.onError(cameraDevice, i);
            }
        }

        @Override
        public void onOpened(CameraDevice cameraDevice) {
            for (CameraDevice.StateCallback callback : callbacks) {
                callback.onOpened(cameraDevice);
            }
        }
    }

    /**
     * Implementation of CameraStateCallback that does not perform any operations.
     */
    static final class NoOpStateCallback extends CameraDevice.StateCallback {

        @Override
        public void onOpened(CameraDevice cameraDevice) {
        }

        @Override
        public void onClosed(CameraDevice cameraDevice) {

        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {

        }

        @Override
        public void onError(CameraDevice cameraDevice, int i) {

        }
    }
}
