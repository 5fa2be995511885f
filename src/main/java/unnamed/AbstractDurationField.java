/*
 * Date-time field whose duration arithmetic is supplied by subclasses through add, addLong and
 * getDifferenceAsLong. The constructor builds one inner duration field that forwards each of those
 * calls back to this outer instance. Callers that use the DurationField returned by
 * getDateTimeField therefore reach the same subclass logic. The inner field reports unitMillis
 * from construction as its unit length.
 */
package unnamed;

public abstract class AbstractDurationField extends DateTimeField2
{
    final long unitMillis;
    private final DurationField wrappedField;
    
    public AbstractDurationField(final DateTimeFieldType type, final long unitMillis) {
        super(type);
        this.unitMillis = unitMillis;
        // Built once and kept for the field's lifetime, so getDateTimeField always returns the
        // same object, typed with the field type's duration type.
        this.wrappedField = new DelegatedDateTimeField(type.getDurationType());
    }
    
    @Override
    public abstract long add(final long instant, final int value);
    
    @Override
    public abstract long addLong(final long instant, final long value);
    
    @Override
    public int getDifference(final long minuendInstant, final long subtrahendInstant) {
        // Derived from getDifferenceAsLong, so subclasses only supply the long version;
        // FieldMath.safeToInt handles the narrowing to int.
        return FieldMath.safeToInt(this.getDifferenceAsLong(minuendInstant, subtrahendInstant));
    }
    
    @Override
    public abstract long getDifferenceAsLong(final long minuendInstant, final long subtrahendInstant);
    
    @Override
    public final DurationField getDateTimeField() {
        return this.wrappedField;
    }
    
    /**
     * Non-static inner class, so each instance is bound to the outer field whose methods it
     * forwards to.
     */
    private final class DelegatedDateTimeField extends BaseDurationField
    {
        private static final long serialVersionUID = -203813474600094134L;
        
        DelegatedDateTimeField(final DurationFieldType type) {
            super(type);
        }
        
        @Override
        public long add(final long instant, final int value) {
            return AbstractDurationField.this.add(instant, value);
        }
        
        @Override
        public long addLong(final long instant, final long value) {
            return AbstractDurationField.this.addLong(instant, value);
        }
        
        @Override
        public int getDifference(final long minuendInstant, final long subtrahendInstant) {
            return AbstractDurationField.this.getDifference(minuendInstant, subtrahendInstant);
        }
        
        @Override
        public long getDifferenceAsLong(final long minuendInstant, final long subtrahendInstant) {
            return AbstractDurationField.this.getDifferenceAsLong(minuendInstant, subtrahendInstant);
        }
        
        @Override
        public long getUnitMillis() {
            return AbstractDurationField.this.unitMillis;
        }
        
        @Override
        public boolean isLenient() {
            // The one method here that is not forwarded: it always reports false.
            return false;
        }
    }
}
