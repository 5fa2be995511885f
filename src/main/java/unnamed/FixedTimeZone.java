/*
 * Time zone whose offsets never change: every lookup returns the values fixed at construction, and
 * both transition searches return the instant they are given, so there is no next or previous
 * change.
 */
package unnamed;

public final class FixedTimeZone extends TimeZoneBase {

    private static final long serialVersionUID = -3513011772763289092L;
    private final String nameKey;
    private final int wallOffset;
    private final int standardOffset;

    public FixedTimeZone(String id, String nameKey, int wallOffset, int standardOffset) {
        super(id);
        this.nameKey = nameKey;
        this.wallOffset = wallOffset;
        this.standardOffset = standardOffset;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedTimeZone)) {
            return false;
        }
        FixedTimeZone other = (FixedTimeZone) obj;
        // The name key is left out, so two zones that differ only in it are equal; hashCode uses
        // the same three values to stay consistent with this.
        return getID().equals(other.getID()) &&
                standardOffset == other.standardOffset &&
                wallOffset == other.wallOffset;
    }

    @Override
    public String getNameKey(long instant) {
        return nameKey;
    }

    @Override
    public int getOffset(long instant) {
        return wallOffset;
    }

    @Override
    public int getOffsetFromLocal(long instant) {
        // With a constant offset, converting from local time needs no lookup, so the result is the
        // same as getOffset.
        return wallOffset;
    }

    @Override
    public int getStandardOffset(long instant) {
        return standardOffset;
    }

    @Override
    public int hashCode() {
        // Example: a standard offset of 2 and a wall offset of 1 give the ID's hash plus 74 plus
        // 31, so the ID's hash plus 105; int overflow wraps silently.
        return getID().hashCode() + 37 * standardOffset + 31 * wallOffset;
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    public long nextTransition(long instant) {
        return instant;
    }

    @Override
    public long previousTransition(long instant) {
        return instant;
    }

}
