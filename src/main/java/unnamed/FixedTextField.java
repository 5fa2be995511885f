/*
 * Implements an era field with a single value, 1, shown as the fixed text given at construction.
 * get always returns 1, and set accepts only 1 and leaves the instant unchanged. setAsText accepts
 * either that text or "1". The rounding methods return extreme long values instead of computing
 * anything from the instant.
 */
package unnamed;

import java.util.Locale;

final class FixedTextField extends DateTimeField2 {
    private final String text;

    FixedTextField(String text) {
        super(DateTimeFieldType.era());
        this.text = text;
    }

    @Override
    public long roundHalfCeiling(long instant) {
        return Long.MIN_VALUE;
    }

    @Override
    public long roundHalfEven(long instant) {
        return Long.MIN_VALUE;
    }

    @Override
    public long roundHalfFloor(long instant) {
        return Long.MIN_VALUE;
    }

    @Override
    public long set(long instant, int value) {
        // Bounds of 1..1 mean that any value other than 1 throws. For 1 the instant comes back
        // unchanged, since there is only one era.
        FieldValueChecks.verifyValueBounds(this, value, 1, 1);
        return instant;
    }

    @Override
    public long setAsText(long instant, String value, Locale locale) {
        // Accepts either the fixed text or its only numeric value
        if (!(text.equals(value)) && !("1".equals(value))) {
            throw new IllegalFieldValueException(DateTimeFieldType.era(), value);
        }
        return instant;
    }

    @Override
    public int get(long instant) {
        return 1;
    }

    @Override
    public String getAsText(int value, Locale locale) {
        return text;
    }

    @Override
    public DurationField getDurationField() {
        return DurationFields.forType(DurationFieldType.eras());
    }

    @Override
    public int getMaximumTextLength(Locale locale) {
        return text.length();
    }

    @Override
    public int getMaximumValue() {
        return 1;
    }

    @Override
    public int getMinimumValue() {
        return 1;
    }

    @Override
    public DurationField getRangeDurationField() {
        return null;
    }

    @Override
    public boolean isLenient() {
        return false;
    }

    @Override
    public long roundCeiling(long instant) {
        // Ceiling returns Long.MAX_VALUE and floor returns Long.MIN_VALUE, so with one era every
        // instant falls in the same span, from the smallest long to the largest.
        return Long.MAX_VALUE;
    }

    @Override
    public long roundFloor(long instant) {
        return Long.MIN_VALUE;
    }
}
