package unnamed;

import android.graphics.RectF;
import android.util.Rational;
import android.util.Size;

import java.util.Comparator;

public final class AspectRatios {

    public static final Rational RATIO_4_3 = new Rational(4, 3);
    public static final Rational RATIO_3_4 = new Rational(3, 4);
    public static final Rational RATIO_16_9 = new Rational(16, 9);
    public static final Rational RATIO_9_16 = new Rational(9, 16);


    /**
     * Candidates whose rectangle covers the target rectangle sort first, smallest area first. The
     * rest sort by largest overlap with the target.
     */
    public static final class RatioComparator implements Comparator<Rational> {
        /** The target ratio. */
        private final Rational mTarget;
        /** The reference ratio used to size the rectangles; 4:3 when none is given. */
        private final Rational mDefaultRatio;
        /** The rectangle representing the target ratio. */
        private final RectF mTargetRect;

        public RatioComparator(Rational targetRatio, Rational defaultRatio) {
            this.mTarget = targetRatio;
            this.mDefaultRatio = defaultRatio == null ? RATIO_4_3 : defaultRatio;
            // This must run after mDefaultRatio is set, because toRectF reads it.
            this.mTargetRect = toRectF(targetRatio);
        }

        private float area(RectF rectF) {
            return rectF.width() * rectF.height();
        }



        private float overlapArea(RectF r1, RectF r2) {
            // All rectangles start at (0,0), so the overlap is min width × min height. With
            // default 4:3, target 16:9 gives 4×2.25 and 3:4 gives 2.25×3, so the overlap is
            // 2.25×2.25 = 5.0625.
            float unionWidth = r1.width() < r2.width() ? r1.width() : r2.width();
            float unionHeight = r1.height() < r2.height() ? r1.height() : r2.height();
            return unionWidth* unionHeight;
        }

        /**
         * Builds a rectangle with the given ratio. If the ratio is wider than the default ratio,
         * the width of the default ratio is kept and the height is scaled; otherwise the height
         * of the default ratio is kept and the width is scaled.
         */
        private RectF toRectF(Rational ratio) {
            // With default 4:3, 16:9 is wider, giving width 4 and height 4·9/16 = 2.25. 9:16 is
            // narrower, giving height 3 and width 3·9/16 = 1.6875.
            if (ratio.floatValue() == mDefaultRatio.floatValue()) {
                return new RectF(0, 0, mDefaultRatio.getNumerator(), mDefaultRatio.getDenominator());
            } else if (ratio.floatValue() > mDefaultRatio.floatValue()) {
                // Scale the height, using the width of mDefaultRatio
                float height =
                        ((float) mDefaultRatio.getNumerator())
                                * ratio.getDenominator()
                                / ratio.getNumerator();
                return new RectF(0, 0, mDefaultRatio.getNumerator(), height);
            } else {
                // Scale the width, using the height of mDefaultRatio
                float width =
                        ((float) mDefaultRatio.getDenominator())
                                * ratio.getNumerator()
                                / ratio.getDenominator();
                return new RectF(0, 0, width, mDefaultRatio.getDenominator());
            }
        }

        /** Tests whether the first RectF covers the second RectF. */
        private boolean fitsWithin(RectF r1, RectF r2) {
            return r1.width() >= r2.width() && r1.height() >= r2.height();
        }

        @Override
        public int compare(Rational r1, Rational r2) {
            // Identical ratios return 0 before any rectangle is built.
            if (r1.equals(r2)) {
                return 0;
            }

            RectF rect1 = toRectF(r1);
            RectF rect2 = toRectF(r2);

            // Ratios whose rectangle covers the target come first; among those, order by area.
            boolean r1FitsWithin = fitsWithin(rect1, mTargetRect);
            boolean r2FitsWithin = fitsWithin(rect2, mTargetRect);
            if (r1FitsWithin && r2FitsWithin) {
                // Only the sign is kept, so an area difference of 0.3 still yields 1 rather than
                // truncating to 0.
                return (int) Math.signum(area(rect1) - area(rect2));
            } else if (r1FitsWithin) {
                return -1;
            } else if (r2FitsWithin) {
                return 1;
            }

            // None covers the target. Prefer the one with the larger overlap.
            int result = (int) Math.signum(overlapArea(rect1, mTargetRect) - overlapArea(rect2, mTargetRect));
            // This is negated so that the larger overlap sorts first.
            return -result;
        }
    }


    /** Checks whether the size matches the ratio, using the default minimum resolution. */
    public static boolean isMatchingRatio(android.util.Size size, Rational ratio) {
        return isSupportedRatio(size, ratio, SizeUtil.MIN_RESOLUTION);
    }

    /** Checks whether the size matches the ratio exactly, or is large enough and matches it with 16-pixel alignment. */
    public static boolean isSupportedRatio(
            android.util.Size size,
            Rational ratio,
            android.util.Size resolution) {
        // A null ratio never matches.
        if (ratio == null) return false;
        // An exact ratio match is accepted at any size. Otherwise the size must reach the
        // resolution's area and pass the 16-pixel alignment check.
        if (ratio.equals(new Rational(size.getWidth(), size.getHeight()))) {
            return true;
        } else if (SizeUtil.getArea(size)
                >= SizeUtil.getArea(resolution)) {
            return isAlignedRatio(size, ratio);
        } else {
            return false;
        }
    }

    /**
     * Checks if the size matches the target ratio with a 16-pixel buffer on the side that is
     * 16-pixel aligned.
     */
    private static boolean isAlignedRatio(Size size, Rational ratio) {
        int width = size.getWidth();
        int height = size.getHeight();
        Rational targetRatio = ratio;
        Rational targetRatioInverse =
                new Rational(ratio.getDenominator(), ratio.getNumerator());
        // When both sides are 16-aligned, either side may carry up to 16 extra pixels. Example:
        // 1920×1088 at 16:9 gives (1088−16)·16/9 ≈ 1905.8, inside (1904, 1936), so it matches.
        if (width % 16 == 0 && height % 16 == 0) {
            return isRatioInRange(
                    Math.max(0, height - 16), width, targetRatio)
                    || isRatioInRange(
                    Math.max(0, width - 16), height, targetRatioInverse);
        } else if (width % 16 == 0) {
            return isRatioInRange(height, width, ratio);
        } else if (height % 16 == 0) {
            return isRatioInRange(width, height, targetRatioInverse);
        } else {
            return false;
        }
    }

    /** Checks whether the height scaled by the ratio lies within 16 pixels of the 16-aligned width. */
    private static boolean isRatioInRange(int height, int width, Rational ratio) {
        // Precondition: width is 16-aligned. Every caller passes the aligned side here.
        Preconditions4.checkArgument(width % 16 == 0);
        double convertedRatio = ((double) (height * ratio.getNumerator())) / ratio.getDenominator();
        // Both bounds are exclusive, and the lower bound never drops below 0.
        return convertedRatio > Math.max(0, width - 16)
                && convertedRatio < width + 16;
    }
}
