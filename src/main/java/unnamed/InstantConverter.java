/*
 * Singleton converter for ReadableMoment values; every method casts its argument first, so any
 * other type fails with ClassCastException.
 */
package unnamed;

/**
 * Converts {@link ReadableMoment} objects to millis and field values.
 */
class InstantConverter extends BaseConverter implements MillisConverter, SchemaAccessor {

    /**
     * Singleton instance
     */
    static final InstantConverter INSTANCE = new InstantConverter();

    protected InstantConverter() {
        super();
    }

    @Override
    public long getInstantMillis(Object object) {
        return ((ReadableMoment) object).getMillis();
    }

    @Override
    public Class<?> getSupportedType() {
        return ReadableMoment.class;
    }

    @Override
    public void writeTo(ItemCollection items, Object obj,
            ChronologyBase chronology) {
        ReadableMoment moment = (ReadableMoment) obj;
        // The chronology is resolved through ChronologyUtils, the moment's millis are split into
        // field values, and value i is stored at index i through addRange, one call per field in
        // order.
        int[] values = ChronologyUtils
                .getChronology(chronology).getFieldValues(items, moment.getMillis());
        for (int i = 0; i < values.length; i++) {
            items.addRange(i, values[i]);
        }
    }
}
