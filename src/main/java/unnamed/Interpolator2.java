/*
 * Contract for float interpolation with a start value and a reversal flag.
 */
package unnamed;

public interface Interpolator2 {
	float getInterpolation(float f);

	float getStartValue();

	boolean isReversed();
}
