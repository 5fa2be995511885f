/*
 * Holds a numerator and denominator pair, printed as numerator/denominator with no reduction.
 */
package unnamed;

final class Fraction {
    private final long denominator;
    private final long numerator;

    long getDenominator() {
        return this.denominator;
    }

    long getNumerator() {
        return this.numerator;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.numerator);
        builder.append('/');
        builder.append(this.denominator);
        return builder.toString();
    }

    /**
     * Scales by 10000 and truncates toward zero, so 0.12345 becomes 1234/10000 and -0.5 becomes
     * -5000/10000.
     */
    Fraction(double value) {
        this((long) (value * 10000.0), 10000L);
    }

    Fraction(long numerator, long denominator) {
        super();
        this.numerator = numerator;
        this.denominator = denominator;
    }
}
