/*
 * Represents UTC as one shared instance: local and UTC instants are the same number, every offset
 * is zero, and the zone reports itself as fixed.
 */
package unnamed;

final class UtcZone extends TimeZoneBase {
    private static final long serialVersionUID = -3513011772763289092L;
    static final TimeZoneBase INSTANCE = new UtcZone();

    public UtcZone() {
        super("UTC");
    }

    @Override
    public long toLocal(long j) {
        return j;
    }

    @Override
    public long toUtc(long j) {
        return j;
    }

    @Override
    public boolean equals(Object obj) {
        // Every UtcZone instance equals every other, which agrees with hashCode being derived from
        // the fixed id "UTC".
        return obj instanceof UtcZone;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public String getNameKey(long j) {
        return "UTC";
    }

    @Override
    public int getOffset(long j) {
        return 0;
    }

    @Override
    public int getOffsetFromLocal(long j) {
        return 0;
    }

    @Override
    public int getStandardOffset(long j) {
        return 0;
    }

    @Override
    public boolean isFixed() {
        return true;
    }
}
