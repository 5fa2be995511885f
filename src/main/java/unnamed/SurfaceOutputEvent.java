/*
 * Immutable pair of an event code and a surface output, with value equality against any
 * SurfaceTarget. Equality, hash and string form all use these two fields.
 */
package unnamed;

/** Value class for a surface output event. */
final class SurfaceOutputEvent extends SurfaceOutputHandle.SurfaceTarget {

    SurfaceOutputEvent(int eventCode,
            SurfaceOutputHandle surfaceOutput) {
        this.eventCode = eventCode;
        // Only surfaceOutput is checked; eventCode may be any int, including negatives.
        if (surfaceOutput == null) {
            throw new NullPointerException("Null surfaceOutput");
        }
        this.surfaceOutput = surfaceOutput;
    }

    @Override
    public int getTargetId() {
        // getTargetId returns the event code stored under that name.
        return eventCode;
    }

    @Override
    public SurfaceOutputHandle getSurface() {
        return surfaceOutput;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SurfaceTarget, not only this class, comparing through its getters, so
        // another subclass with the same id and surface is equal.
        if (o instanceof SurfaceOutputHandle.SurfaceTarget) {
            SurfaceOutputHandle.SurfaceTarget that = (SurfaceOutputHandle.SurfaceTarget) o;
            return (this.eventCode == that.getTargetId())
                    && (this.surfaceOutput.equals(that.getSurface()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Follows the multiply-by-1000003, XOR pattern; for eventCode 5 the first steps give 1 *
        // 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
        h$ ^= this.eventCode;
        h$ *= 1000003;
        // surfaceOutput is non-null by construction, so this call cannot throw
        // NullPointerException.
        h$ ^= this.surfaceOutput.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // The label is "Event", not the class name.
        return "Event{"
                + "eventCode=" + eventCode + ", "
                + "surfaceOutput=" + surfaceOutput
                + "}";
    }

    private final int eventCode;
    private final SurfaceOutputHandle surfaceOutput;

}
