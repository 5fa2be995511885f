/*
 * An immutable key that pairs a camera id string with a config id. The constructor rejects null
 * for either field. equals and hashCode are built from both fields.
 */
package unnamed;

/**
 * Value implementation of a camera identifier, made of the camera id string and the camera
 * config id.
 */
final class CameraId extends CameraAdapter.CameraKey {
    private final String cameraIdString;
    private final ValueWrapper cameraConfigId;

    CameraId(String cameraIdString, ValueWrapper cameraConfigId) {
        // A null value throws NullPointerException that names the field, so neither field can be
        // null afterwards.
        if (cameraIdString == null) {
            throw new NullPointerException("Null cameraIdString");
        }
        this.cameraIdString = cameraIdString;
        if (cameraConfigId == null) {
            throw new NullPointerException("Null cameraConfigId");
        }
        this.cameraConfigId = cameraConfigId;
    }

    @Override
    public ValueWrapper getCameraConfigId() {
        return cameraConfigId;
    }

    @Override
    public String getCameraIdString() {
        return cameraIdString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check matches any CameraKey and reads the other key through its getters, so a
        // different implementation holding equal values also compares equal.
        if (o instanceof CameraAdapter.CameraKey) {
            CameraAdapter.CameraKey other = (CameraAdapter.CameraKey) o;
            if (cameraIdString.equals(other.getCameraIdString()) && cameraConfigId.equals(other.getCameraConfigId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The id-string hash is XORed with a constant and multiplied by 1000003, then XORed with
        // the config-id hash. Keys that are equal here therefore hash the same.
        return (cameraIdString.hashCode() ^ 0xf4243) * 1000003 ^ cameraConfigId.hashCode();
    }

    @Override
    public String toString() {
        return "CameraId{cameraIdString=" + cameraIdString + ", cameraConfigId=" + cameraConfigId + "}";
    }
}
