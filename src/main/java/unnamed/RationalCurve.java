/*
 * A piecewise rational easing curve split at limit, with shape setting how strongly each piece
 * bends. forward evaluates the curve, and inverse returns its slope at x, not an inverse mapping.
 */
package unnamed;

public class RationalCurve extends EasingCurve {
    double shape;
    double limit;

    RationalCurve(String definition) {
        super.definition = definition;
        // shape is the trimmed text between the first code-40 character and the next code-44
        // character, and limit is the text after that up to the following code-44 character.
        int open = definition.indexOf(40);
        int comma = definition.indexOf(44, open);
        this.shape = Double.parseDouble(definition.substring(open + 1, comma).trim());
        int start = comma + 1;
        // A third field must follow limit; otherwise indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException, as does any non-numeric text in parseDouble.
        this.limit = Double.parseDouble(definition.substring(start, definition.indexOf(44, start)).trim());
    }

    private double computeInverse(double x) {
        double limit = this.limit;
        if (x < limit) {
            double shape = this.shape;
            // This equals shape*limit^2 divided by the square of forward's first-branch
            // denominator, which is the derivative of that branch. With shape 1 it is 1 for every
            // x below limit.
            return shape * limit * limit / (((limit - x) * shape + x) * (shape * (limit - x) + x));
        }
        double shape = this.shape;
        // For x at or above limit this is shape*(1-limit)^2 over the square of forward's
        // second-branch denominator, the derivative of that branch.
        return (limit - 1.0) * shape * (limit - 1.0) / ((-shape * (limit - x) - x + 1.0) * (-shape * (limit - x) - x + 1.0));
    }

    private double computeForward(double x) {
        // Below limit the value is limit*x/(x+shape*(limit-x)). For example, limit 0.5, shape 1
        // and x 0.25 give 0.125/0.5 = 0.25.
        return x < this.limit
            ? this.limit * x / (x + this.shape * (this.limit - x))
            : (1.0 - this.limit) * (x - 1.0) / (1.0 - x - this.shape * (this.limit - x));
    }

    @Override
    public double forward(double x) {
        return this.computeForward(x);
    }

    @Override
    public double inverse(double x) {
        return this.computeInverse(x);
    }
}
