/*
 * Precomputes CAM16 viewing-condition parameters once so that colour conversions can read them
 * through getters. create transforms the white point into cone responses. It derives the surround
 * factor f, the exponent c, the degree of adaptation d, the luminance adaptation factor fl and the
 * background terms n, z and nbb. From these it computes the white point's achromatic response.
 * DEFAULT uses background L* 50, surround 2 and no discounting.
 */
package unnamed;

final class ViewingConditions
{
    static final ViewingConditions DEFAULT;
    private final float achromaticResponse;
    private final float baseExponent;
    private final float surround;
    private final float nbb;
    private final float ncb;
    private final float[] dRgb;
    private final float flFactor;
    private final float fourthRootFl;
    private final float zFactor;
    private final float backgroundRatio;
    
    /**
     * Argument order differs from field declaration order, so keep callers of this constructor in
     * step.
     */
    private ViewingConditions(final float backgroundRatio, final float achromaticResponse, final float nbb, final float ncb, final float baseExponent, final float surround, final float[] dRgb, final float flFactor, final float fourthRootFl, final float zFactor) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.nbb = nbb;
        this.ncb = ncb;
        this.baseExponent = baseExponent;
        this.surround = surround;
        this.dRgb = dRgb;
        this.flFactor = flFactor;
        this.fourthRootFl = fourthRootFl;
        this.zFactor = zFactor;
    }
    
    static ViewingConditions create(final float[] whitePoint, final float adaptingLuminance, final float backgroundLuminance, final float surroundValue, final boolean discounting) {
        final float[][] matrix = ColorMath.XYZ_TO_CAM16_RGB;
        final float rX = matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2];
        final float gX = matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2];
        final float bX = matrix[2][0] * whitePoint[0] + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2];
        // With surroundValue 2, f = 0.8 + 0.2 = 1.0.
        final float f = 0.8f + surroundValue / 10.0f;
        // For f ≥ 0.9 it interpolates between 0.59 and 0.69 with fraction 10·(f − 0.9), otherwise
        // between 0.525 and 0.59 with fraction 10·(f − 0.8). For f = 1.0 the fraction is 1.0.
        final float c = (float)((f >= 0.9) ? ColorMath.lerp(0.59f, 0.69f, 10.0f * (f - 0.9f)) : ColorMath.lerp(0.525f, 0.59f, 10.0f * (f - 0.8f)));
        float d;
        // Discounting the illuminant means full adaptation.
        if (discounting) {
            d = 1.0f;
        }
        else {
            // Otherwise adaptation rises with adapting luminance and is scaled by f.
            d = f * (1.0f - 0.2777778f * (float)Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        }
        float d2 = (float)d;
        // Clamped to 0..1 because f and the exponential term can push d outside that range.
        if (d2 > 1.0f) {
            d2 = 1.0f;
        }
        else if (d2 < 0.0f) {
            d2 = 0.0f;
        }
        // Per-channel gain: with d = 1 and rX = 95, rD = 100/95 ≈ 1.053; with d = 0 every gain is
        // 1.
        final float rD = d2 * (100.0F / rX) + 1.0f - d2;
        final float gD = d2 * (100.0F / gX) + 1.0f - d2;
        final float bD = d2 * (100.0F / bX) + 1.0F - d2;
        final float[] dRgb = { rD, gD, bD };
        // For L = 200, k = 1/1001, so k⁴ is negligible and fl ≈ 0.1·cbrt(1000) = 1.0.
        final float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        final float k2 = k * k * k * k;
        final float k3 = 1.0F - k2;
        final float fl = k2 * adaptingLuminance + 0.1F * k3 * k3 * (float)Math.cbrt(5.0 * adaptingLuminance);
        // Ratio of background luminance to white luminance; z and nbb are derived from it.
        final float n = ColorMath.yFromLstar(backgroundLuminance) / whitePoint[1];
        // For n = 0.25, z = 0.5 + 1.48 = 1.98 and nbb = 0.725 / 0.25^0.2 ≈ 0.957.
        final float z = (float)Math.sqrt(n) + 1.48f;
        final float nbb = 0.725F / (float)Math.pow(n, 0.2);
        // Each channel applies its gain and fl and is compressed with exponent 0.42; the next line
        // maps each result x to 400x / (x + 27.13).
        final float[] rgbA = { (float)Math.pow(rD * fl * rX / 100.0, 0.42), (float)Math.pow(gD * fl * gX / 100.0, 0.42), (float)Math.pow(bD * fl * bX / 100.0, 0.42) };
        final float[] rgbAFactors = { 400.0F * rgbA[0] / (rgbA[0] + 27.13F), 400.0F * rgbA[1] / (rgbA[1] + 27.13F), 400.0F * rgbA[2] / (rgbA[2] + 27.13F) };
        // Weights red twice, green once and blue by 0.05, all scaled by nbb.
        final float achromaticResponse = nbb * (rgbAFactors[0] * 2.0f + rgbAFactors[1] + rgbAFactors[2] * 0.05f);
        // Both the nbb and ncb slots receive nbb, c goes into baseExponent and f into surround.
        return new ViewingConditions(n, achromaticResponse, nbb, nbb, c, f, dRgb, fl, (float)Math.pow(fl, 0.25), z);
    }
    
    float getAchromaticResponse() {
        return this.achromaticResponse;
    }
    
    /**
     * Returns c from create, the value stored as baseExponent.
     */
    float getNbb() {
        return this.baseExponent;
    }
    
    float getFlFactor() {
        return this.flFactor;
    }
    
    float getFourthRootFl() {
        return this.fourthRootFl;
    }
    
    float getBackgroundRatio() {
        return this.backgroundRatio;
    }
    
    /**
     * Returns the nbb value from create.
     */
    float getNcb() {
        return this.nbb;
    }
    
    float getSurround() {
        return this.surround;
    }
    
    /**
     * Also holds nbb, because create passes the same value for both slots.
     */
    float getNcb2() {
        return this.ncb;
    }
    
    float[] getDRgb() {
        return this.dRgb;
    }
    
    float getZFactor() {
        return this.zFactor;
    }
    
    static {
        DEFAULT = create(ColorMath.WHITE_POINT, (float)(63.66197723675813 * ColorMath.yFromLstar(50.0f) / 100.0), 50.0f, 2.0f, false);
    }
}
