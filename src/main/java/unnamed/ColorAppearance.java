/*
 * Holds the appearance attributes of one color in the CAM16 model and converts between them and
 * ARGB. computeCamValues runs the forward model from ARGB under a ViewingConditions, and fromArgb
 * wraps its results under the default conditions. device and fromJch build the same attributes
 * straight from J, chroma and hue, and toArgbWith runs the model backwards to an ARGB value.
 * solveArgb finds a color of a given hue, chroma and L* with two nested binary searches:
 * solveArgbWith searches over chroma, and for each chroma findByLstar searches over J. Each probe
 * of the inner search converts to ARGB and checks the result against the target.
 */
package unnamed;

public class ColorAppearance {

    /**
     * aStar and bStar are M* projected on the hue angle, with M* = 43.85965·ln(1 + 0.0228·M);
     * together with the J* held in saturation they are the axes distance measures along.
     */
    private final float aStar;
    private final float bStar;
    private final float brightness;
    private final float colorfulness;
    private final float chroma;
    private final float hue;
    /**
     * Receives the s value, 50·sqrt(alpha·Nbb/(Aw+4)), because fromArgb and device pass it in this
     * slot.
     */
    private final float hueCodervat;
    /**
     * lightness is J on a 0–100 scale, brightness is Q and colorfulness is M, as fromArgb and
     * device pass them.
     */
    private final float lightness;
    /**
     * Receives J* = 1.7·J/(0.007·J + 1); for example J = 50 gives 85/1.35 ≈ 62.96.
     */
    private final float saturation;

    /**
     * The parameter order differs from the field order: callers pass s sixth into hueCodervat and
     * J* seventh into saturation.
     */
    ColorAppearance(float hue, float chroma, float lightness, float brightness, float colorfulness, float hueCodervat, float saturation, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.hueCodervat = hueCodervat;
        this.saturation = saturation;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    // Binary search over lightness for a color of the given hue and chroma whose L* matches the target.
    private static ColorAppearance findByLstar(float hue, float chroma, float lstar) {
        // J is searched over 0–100, and the interval halves until it is no wider than 0.01, which
        // takes 14 probes (100/2^14 ≈ 0.006).
        float high = 100.0f;
        // Both sentinels start far above any accepted value, so the first probe that passes the
        // tests sets them.
        float bestLstarDelta = 1000.0f;
        float low = 0.0f;
        ColorAppearance best = null;
        float bestDistance = 1000.0f;
        while (Math.abs(low - high) > 0.01f) {
            float mid = ((high - low) / 2.0f) + low;
            // The probe is turned into a real ARGB value, so its L* is measured on the color that
            // would actually be returned.
            int argb = fromJch(mid, chroma, hue).toArgb();
            float candidateLstar = ColorMath.lstarFromArgb(argb);
            float lstarDelta = Math.abs(lstar - candidateLstar);
            // Only probes within 0.2 of the target L* are candidates.
            if (lstarDelta < 0.2f) {
                ColorAppearance candidate = fromArgb(argb);
                // The candidate's own appearance is compared with the same J and chroma at the
                // requested hue, which catches hue drift from the round trip; a limit of 1.0
                // allows a raw J*a*b* gap of about 0.58, since 1.41·0.58^0.63 ≈ 1.
                float distance = candidate.distance(fromJch(candidate.getLightness(), candidate.getChroma(), hue));
                // A later accepted probe replaces an earlier one only when its distance is no
                // larger, so the result is the closest match.
                if (distance <= 1.0f && distance <= bestDistance) {
                    best = candidate;
                    bestLstarDelta = lstarDelta;
                    bestDistance = distance;
                }
            }
            // The early exit needs an exact match on both measures; otherwise all probes run.
            if (bestLstarDelta == 0.0f && bestDistance == 0.0f) {
                return best;
            }
            // L* is treated as rising with J, so a probe that is too dark moves the lower bound
            // up.
            if (candidateLstar < lstar) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // Stays null when no probe passed both tests, and solveArgbWith takes that as the chroma
        // being unreachable.
        return best;
    }

    /**
     * The arrays are sized to what computeCamValues writes: seven outputs, and three slots that
     * first hold X, Y and Z.
     */
    static ColorAppearance fromArgb(int argb) {
        float[] camValues = new float[7];
        float[] hueChroma = new float[3];
        computeCamValues(argb, ViewingConditions.DEFAULT, camValues, hueChroma);
        return new ColorAppearance(hueChroma[0], hueChroma[1], camValues[0], camValues[1], camValues[2], camValues[3], camValues[4], camValues[5], camValues[6]);
    }

    // hueChroma first receives the XYZ values of the color and then holds its hue and chroma.
    static void computeCamValues(int argb, ViewingConditions viewingConditions, float[] camValues, float[] hueChroma) {
        // xyzFromArgb fills indices 0–2 of hueChroma, so the array needs at least three slots;
        // index 2 still holds Z on return.
        ColorMath.xyzFromArgb(argb, hueChroma);
        float[][] matrix = ColorMath.XYZ_TO_CAM16RGB;
        float x = hueChroma[0];
        float y = hueChroma[1];
        float z = hueChroma[2];
        float rT = matrix[0][0] * x + matrix[0][1] * y + matrix[0][2] * z;
        float gT = matrix[1][0] * x + matrix[1][1] * y + matrix[1][2] * z;
        float bT = x * matrix[2][0] + y * matrix[2][1] + z * matrix[2][2];
        // Each channel is scaled by its adaptation factor from the viewing conditions.
        float rD = viewingConditions.getDRgb()[0] * rT;
        float gD = viewingConditions.getDRgb()[1] * gT;
        float bD = viewingConditions.getDRgb()[2] * bT;
        // Compression: F = (FL·|x|/100)^0.42, then 400·F/(F + 27.13) with the sign restored, so
        // negative responses stay negative; F = 27.13 gives 200.
        float rAF = (float) Math.pow(viewingConditions.getFlFactor() * Math.abs(rD) / 100.0d, 0.42d);
        float gAF = (float) Math.pow(viewingConditions.getFlFactor() * Math.abs(gD) / 100.0d, 0.42d);
        float bAF = (float) Math.pow(viewingConditions.getFlFactor() * Math.abs(bD) / 100.0d, 0.42d);
        float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);
        // a and b are opponent color axes, p2 is the achromatic signal and u feeds the denominator
        // of t.
        float a = (float) (rA * 11.0d + gA * -12.0d + bA) / 11.0f;
        float b = (float) (rA + gA - bA * 2.0d) / 9.0f;
        float gA20 = gA * 20.0f;
        float p2 = (rA * 40.0f + gA20 + bA) / 20.0f;
        float u = (rA * 20.0f + gA20 + 21.0f * bA) / 20.0f;
        // atan2 gives −180 to 180 degrees, which the branch maps into [0, 360); for example −90
        // becomes 270.
        float hue = (float) Math.atan2(b, a) * 180.0f / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = 3.1415927f * hue / 180.0f;
        // J = 100·(p2·Ncb/Aw)^(Nbb·z), so J is 100 exactly when p2·Ncb equals Aw.
        float j = (float) Math.pow(p2 * viewingConditions.getNcb() / viewingConditions.getAchromaticResponse(), viewingConditions.getNbb() * viewingConditions.getZFactor()) * 100.0f;
        float q = 4.0f / viewingConditions.getNbb() * (float) Math.sqrt(j / 100.0f) * (viewingConditions.getAchromaticResponse() + 4.0f) * viewingConditions.getFourthRootFl();
        // t multiplies a hue eccentricity of (cos(h + 2 rad) + 3.8)/4 by the opponent strength
        // sqrt(a² + b²) divided by u + 0.305.
        float t = (float) (Math.cos((hue < 20.14d ? 360.0f + hue : hue) * 3.141592653589793d / 180.0d + 2.0d) + 3.8d)
                * 0.25f * 3846.1538f * viewingConditions.getSurround() * viewingConditions.getNcb2() * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
        // chroma = alpha·sqrt(J/100), where alpha = (1.64 − 0.29^n)^0.73·t^0.9; toArgbWith inverts
        // this relation.
        float alpha = (float) Math.pow(1.64d - Math.pow(0.29d, viewingConditions.getBackgroundRatio()), 0.73d) * (float) Math.pow(t, 0.9d);
        float chroma = (float) Math.sqrt(j / 100.0d) * alpha;
        float m = viewingConditions.getFourthRootFl() * chroma;
        float s = (float) Math.sqrt(alpha * viewingConditions.getNbb() / (viewingConditions.getAchromaticResponse() + 4.0f)) * 50.0f;
        // J* and M* compress J and M, and a*, b* place M* on the hue angle, which gives the
        // uniform space used by distance.
        float jStar = 1.7f * j / (0.007f * j + 1.0f);
        float mStar = (float) Math.log(0.0228f * m + 1.0f) * 43.85965f;
        float aStarValue = (float) Math.cos(hueRadians) * mStar;
        float bStarValue = mStar * (float) Math.sin(hueRadians);
        hueChroma[0] = hue;
        hueChroma[1] = chroma;
        // camValues may be null, and then only hue and chroma are returned, in hueChroma.
        if (camValues != null) {
            camValues[0] = j;
            camValues[1] = q;
            camValues[2] = m;
            camValues[3] = s;
            camValues[4] = jStar;
            camValues[5] = aStarValue;
            camValues[6] = bStarValue;
        }
    }

    /**
     * Builds the attributes under the default conditions without going through an actual color.
     */
    private static ColorAppearance fromJch(float j, float chroma, float hue) {
        return device(j, chroma, hue, ViewingConditions.DEFAULT);
    }

    private static ColorAppearance device(float j, float chroma, float hue, ViewingConditions viewingConditions) {
        float qFactor = 4.0f / viewingConditions.getNbb();
        double jRatio = j / 100.0d;
        float q = qFactor * (float) Math.sqrt(jRatio) * (viewingConditions.getAchromaticResponse() + 4.0f) * viewingConditions.getFourthRootFl();
        float m = viewingConditions.getFourthRootFl() * chroma;
        // chroma/sqrt(J/100) is the alpha of computeCamValues, so s matches the forward formula.
        float s = (float) Math.sqrt(chroma / (float) Math.sqrt(jRatio) * viewingConditions.getNbb() / (viewingConditions.getAchromaticResponse() + 4.0f)) * 50.0f;
        float mStar = (float) Math.log(m * 0.0228d + 1.0d) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180.0f;
        float aStarValue = (float) Math.cos(hueRadians) * mStar;
        float bStarValue = mStar * (float) Math.sin(hueRadians);
        // J* goes into the saturation slot, the same as in fromArgb, so distance compares like
        // with like.
        return new ColorAppearance(hue, chroma, j, q, m, s, 1.7f * j / (0.007f * j + 1.0f), aStarValue, bStarValue);
    }

    public static int solveArgb(float hue, float chroma, float lstar) {
        return solveArgbWith(hue, chroma, lstar, ViewingConditions.DEFAULT);
    }

    static int solveArgbWith(float hue, float chroma, float lstar, ViewingConditions viewingConditions) {
        // Near-gray or extreme requests return a gray of that L*; chroma 0.8, or an L* of 0.4
        // (which rounds to 0), takes this path.
        if (chroma < 1.0d || Math.round(lstar) <= 0.0d || Math.round(lstar) >= 100.0d) {
            return ColorMath.argbFromLstar(lstar);
        }
        // The hue is clamped to [0, 360] rather than wrapped: −10 becomes 0 and 400 becomes 360.
        if (hue < 0.0f) {
            hue = 0.0f;
        } else {
            hue = Math.min(360.0f, hue);
        }
        float low = 0.0f;
        // The first probe tries the full requested chroma.
        float mid = chroma;
        boolean isFirstLoop = true;
        ColorAppearance answer = null;
        // Binary search over chroma for the highest chroma that still reaches the requested L*.
        while (Math.abs(low - chroma) >= 0.4f) {
            ColorAppearance candidate = findByLstar(hue, mid, lstar);
            // If the first probe succeeds it is returned at once; if it fails, the search starts
            // at half the chroma.
            if (isFirstLoop) {
                if (candidate == null) {
                    mid = ((chroma - low) / 2.0f) + low;
                    isFirstLoop = false;
                } else {
                    return candidate.toArgbWith(viewingConditions);
                }
            } else if (candidate == null) {
                // A failed probe makes mid the new upper chroma bound, which is held in the chroma
                // variable.
                chroma = mid;
            } else {
                // A successful probe raises the lower bound and is kept as the best answer so far.
                low = mid;
                answer = candidate;
            }
            // For example, if a request with chroma 48 fails, the search probes 24, then 36 or 12,
            // and stops once the bounds are less than 0.4 apart, after about seven halvings
            // (48/2^7 = 0.375).
            mid = ((chroma - low) / 2.0f) + low;
        }
        // If no chroma reached the L*, the result falls back to a gray of that L*.
        return answer == null ? ColorMath.argbFromLstar(lstar) : answer.toArgbWith(viewingConditions);
    }

    /**
     * Returns 1.41·d^0.63, where d is the Euclidean gap in J*, a*, b*; d = 1 gives 1.41.
     */
    float distance(ColorAppearance other) {
        float deltaJStar = this.saturation - other.getSaturation();
        float deltaAStar = this.aStar - other.getAStar();
        float deltaBStar = this.bStar - other.getBStar();
        return (float) (Math.pow(Math.sqrt((deltaJStar * deltaJStar) + (deltaAStar * deltaAStar) + (deltaBStar * deltaBStar)), 0.63d) * 1.41d);
    }

    float getAStar() {
        return this.aStar;
    }

    float getBStar() {
        return this.bStar;
    }

    float getChroma() {
        return this.chroma;
    }

    float getHue() {
        return this.hue;
    }

    float getLightness() {
        return this.lightness;
    }

    float getSaturation() {
        return this.saturation;
    }

    int toArgbWith(ViewingConditions viewingConditions) {
        // t inverts the forward step: the exponent 1.111 is 1/0.9, and a chroma or J of zero gives
        // t = 0, an achromatic color.
        float t = (float) Math.pow((getChroma() != 0.0d && getLightness() != 0.0d ? getChroma() / (float) Math.sqrt(getLightness() / 100.0d) : 0.0f)
                / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.getBackgroundRatio()), 0.73d), 1.1111111111111112d);
        double hueRadians = getHue() * 3.1415927f / 180.0f;
        float eHue = (float) (Math.cos(2.0d + hueRadians) + 3.8d) * 0.25f;
        // ac inverts the J formula: Aw·(J/100)^(1/(Nbb·z)).
        float ac = viewingConditions.getAchromaticResponse() * (float) Math.pow(getLightness() / 100.0d, 1.0d / viewingConditions.getNbb() / viewingConditions.getZFactor());
        float p1 = eHue * 3846.1538f * viewingConditions.getSurround() * viewingConditions.getNcb2();
        float p2 = ac / viewingConditions.getNcb();
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma is the magnitude of (a, b) that reproduces t for this hue and achromatic signal.
        float gamma = (0.305f + p2) * 23.0f * t / (p1 * 23.0f + 11.0f * t * hueCos + t * 108.0f * hueSin);
        float a = hueCos * gamma;
        float b = gamma * hueSin;
        float p2Scaled = p2 * 460.0f;
        // Recombines p2, a and b into the three compressed channel responses.
        float rA = (451.0f * a + p2Scaled + 288.0f * b) / 1403.0f;
        float gA = (p2Scaled - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (p2Scaled - a * 220.0f - b * 6300.0f) / 1403.0f;
        // Inverts the compression: base = 27.13·|x|/(400 − |x|), clamped at zero and raised to
        // 1/0.42 ≈ 2.381; x = 200 gives a base of 27.13.
        float rCBase = (float) Math.max(0.0d, Math.abs(rA) * 27.13d / (400.0d - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0f / viewingConditions.getFlFactor()) * (float) Math.pow(rCBase, 2.380952380952381d);
        float gCBase = (float) Math.max(0.0d, Math.abs(gA) * 27.13d / (400.0d - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0f / viewingConditions.getFlFactor()) * (float) Math.pow(gCBase, 2.380952380952381d);
        float bCBase = (float) Math.max(0.0d, Math.abs(bA) * 27.13d / (400.0d - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0f / viewingConditions.getFlFactor()) * (float) Math.pow(bCBase, 2.380952380952381d);
        // Undoes the per-channel adaptation before mapping back to XYZ and then ARGB.
        float rF = rC / viewingConditions.getDRgb()[0];
        float gF = gC / viewingConditions.getDRgb()[1];
        float bF = bC / viewingConditions.getDRgb()[2];
        float[][] matrix = ColorMath.CAM16RGB_TO_XYZ;
        float x = matrix[0][0] * rF + matrix[0][1] * gF + matrix[0][2] * bF;
        float y = matrix[1][0] * rF + matrix[1][1] * gF + matrix[1][2] * bF;
        return ColorConverter.xyzToArgb(x, y, rF * matrix[2][0] + gF * matrix[2][1] + bF * matrix[2][2]);
    }

    int toArgb() {
        return toArgbWith(ViewingConditions.DEFAULT);
    }
}
