package unnamed;

/**
 * Decorates a duration field.
 */
public class FieldDecorator extends BaseDurationField {

    private static final long serialVersionUID = 8019982251647420015L;

    /** The underlying duration field */
    private final DurationField field;

    /**
     * The field must be non-null and supported, or IllegalArgumentException is thrown. Both checks
     * run after super(type), so a rejected field still constructs the base part first.
     */
    public FieldDecorator(DurationField field, DurationFieldType type) {
        super(type);
        if (field == null) {
            throw new IllegalArgumentException("The field must not be null");
        }
        if (!field.isSupported()) {
            throw new IllegalArgumentException("The field must be supported");
        }
        this.field = field;
    }

    /**
     * Get the unit milliseconds of the duration field originally passed to
     * the constructor of the decorator
     *
     * @return the unit millis of the decorated field
     */
    @Override
    public long getUnitMillis() {
        return field.getUnitMillis();
    }

    /**
     * @return true if the decorated field is precise.
     */
    @Override
    public boolean isPrecise() {
        // Precision and unit size always come from the wrapped field, never from the type given to
        // the constructor.
        return field.isPrecise();
    }

    /**
     * Get the decorated duration field
     *
     * @return the decorated duration field
     */
    public final DurationField getField() {
        return field;
    }
}
