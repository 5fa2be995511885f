/*
 * Presents existing camera details under its own random id and reports levels shifted back by an
 * adjustable offset; the sensor orientation is the shifted level 0.
 */
package unnamed;

import java.util.UUID;

public class VirtualSpec extends DelegatingCamera {

    /**
     * Starts at 0, so results match the superclass until setOffset is called.
     */
    private int offset;

    private final String virtualName;

    VirtualSpec(CameraDetails cameraDetails) {
        super(cameraDetails);

        // A fresh random UUID makes each instance's id unique, even for the same underlying
        // camera.
        this.virtualName = "virtual" + "-" + cameraDetails.getCameraId() + "-" + UUID.randomUUID().toString();
    }

    @Override
    public int getSensorOrientation() {
        return getSupportedLevel(0);
    }

    @Override
    public String getCameraId() {
        return virtualName;
    }

    @Override
    public int getSupportedLevel(int level) {
        // The offset is subtracted before AngleUtils.normalizeDegrees; for example, 90 with an
        // offset of 30 passes 60.
        return AngleUtils.normalizeDegrees(super.getSupportedLevel(level) - offset);
    }

    void setOffset(int offset) {
        this.offset = offset;
    }
}
