/*
 * Immutable value holding a camera state type and an optional error. Its equals and hashCode are
 * value-based and compare against any CameraState through its getters.
 */
package unnamed;

final class AutoValue_CameraState extends CameraState {
    private final CameraState.CameraStateType type;
    private final CameraState.CameraError error;

    AutoValue_CameraState(CameraState.CameraStateType type, CameraState.CameraError error) {
        // type is mandatory; error may be null.
        if (type == null) {
            throw new NullPointerException("Null type");
        } else {
            this.type = type;
            this.error = error;
        }
    }

    @Override
    public CameraState.CameraError getError() {
        return this.error;
    }

    @Override
    public CameraState.CameraStateType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "CameraState{type=" + this.type + ", error=" + this.error + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof CameraState) {
                CameraState that = (CameraState)o;
                // type is known non-null and uses equals directly, while error is compared
                // null-safely.
                if (this.type.equals(that.getType()) && (this.error == null ? that.getError() == null : this.error.equals(that.getError()))) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Start at 1, multiply by 1000003, xor the type hash, multiply again, then xor the error
        // hash or 0 for null. The fields match equals, so equal objects hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.type.hashCode();
        h$ *= 1000003;
        h$ ^= this.error == null ? 0 : this.error.hashCode();
        return h$;
    }
}
