package unnamed;

import java.io.Serializable;

/**
 * Base implementation of a supported duration field that compares by unit length.
 */
public abstract class DurationFieldBase extends AbstractDurationField implements Serializable {

    /** Serialization version */
    private static final long serialVersionUID = -2554245107589433218L;

    /** The type of this field */
    private final DurationUnitType type;

    /**
     * Constructor.
     * 
     * @param type  the field type this field represents
     * @throws IllegalArgumentException if the type is null
     */
    protected DurationFieldBase(DurationUnitType type) {
        // The null check follows super(), so the base constructor has already run when a null type
        // is rejected.
        super();
        if (type == null) {
            // Null is rejected with IllegalArgumentException, not NullPointerException.
            throw new IllegalArgumentException("The type must not be null");
        }
        this.type = type;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DurationUnitType getType() {
        return type;
    }

    public final String getName() {
        return type.getName();
    }

    @Override
    public final boolean isSupported() {
        // Subclasses of this base are always supported.
        return true;
    }

    //-----------------------------------------------------------------------
    @Override
    public int getDifference(long minuendInstant, long subtrahendInstant) {
        // The long difference must fit in an int; SafeMath.safeToInt does the narrowing.
        return SafeMath.safeToInt(
                getDifferenceAsLong(minuendInstant, subtrahendInstant));
    }

    //-----------------------------------------------------------------------
    /**
     * Compares this object with another duration field by unit length.
     * 
     * @param durationField the other fields
     * @return zero if equal, negative if the specified field is greater,
     * positive if this field is greater
     */
    @Override
    public int compareTo(AbstractDurationField durationField) {
        long otherMillis = durationField.getUnitMillis();
        long thisMillis = getUnitMillis();
        // Compares without subtracting, so widely differing unit lengths cannot overflow into a
        // wrong sign. Example: 1000 ms vs 60000 ms gives -1.
        if (thisMillis == otherMillis) {
            return 0;
        }
        if (thisMillis < otherMillis) {
            return -1;
        } else {
            return 1;
        }
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the debug name for this duration field.
     * 
     * @return the debug name
     */
    @Override
    public String toString() {
        // Example: a type named "days" prints as DurationField[days].
        return "DurationField[" + getName() + ']';
    }

}
