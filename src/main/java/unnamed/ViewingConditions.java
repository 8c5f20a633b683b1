/*
 * Precomputes, in a static block, the adaptation factors, luminance-level adaptation, background
 * terms and achromatic white response for one fixed set of viewing conditions, and exposes them
 * through the final fields of DEFAULT.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float aw;
    public final float c;
    public final float fl;
    public final float flRoot;
    public final float n;
    public final float nbb;
    public final float nc;
    public final float ncb;
    public final float[] rgbD;
    public final float z;

    // Default conditions: D65 white point, mid-grey background, average surround.
    static {
        float adaptingLuminance = (float) (Math.pow(0.5689655172413793, 3.0) * 100.0 * 63.66197723675813 / 100.0);
        float[] whitePoint = ColorConversions.D65_WHITE_POINT;
        float whiteX = whitePoint[0];
        float[][] matrix = ColorConversions.XYZ_TO_LMS;
        float[] firstRow = matrix[0];
        float rX = firstRow[0] * whiteX;
        float whiteY = whitePoint[1];
        float rXY = firstRow[1] * whiteY + rX;
        float whiteZ = whitePoint[2];
        // rW, gW and bW are the white point multiplied by the three rows of XYZ_TO_LMS.
        float rW = firstRow[2] * whiteZ + rXY;
        float[] secondRow = matrix[1];
        float gX = secondRow[0] * whiteX;
        float gXY = secondRow[1] * whiteY + gX;
        float gW = secondRow[2] * whiteZ + gXY;
        float[] thirdRow = matrix[2];
        float bX = whiteX * thirdRow[0];
        float bXY = whiteY * thirdRow[1] + bX;
        float bW = whiteZ * thirdRow[2] + bXY;
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double unclamped = degree;
        // Keeps the adaptation degree within 0 to 1 whatever the luminance gives.
        if (unclamped > 1.0) {
            degree = 1.0F;
        } else if (unclamped < 0.0) {
            degree = 0.0F;
        }
        // Blends full adaptation 100/W with none: degree 1 gives 100/rW, degree 0 gives 1.
        float rD = 100.0F / rW * degree + 1.0F - degree;
        float gD = 100.0F / gW * degree + 1.0F - degree;
        float bD = 100.0F / bW * degree + 1.0F - degree;
        float[] rgbD = {rD, gD, bD};
        float kFactor = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = kFactor * kFactor * kFactor * kFactor;
        float k4F = 1.0F - k4;
        // With kFactor = 1/(5La + 1), k4 shrinks as La grows, so fl tends toward 0.1 times the
        // cube root of 5La and the k4 * La term fades.
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        float n = 18.418652F / whitePoint[1];
        double nValue = n;
        float z = (float) Math.sqrt(nValue) + 1.48F;
        // nbb is 0.725 divided by n to the power 0.2; the same value is later passed for ncb.
        float nbb = 0.725F / (float) Math.pow(nValue, 0.20000000298023224);
        float[] rgbAF = {(float) Math.pow(rgbD[0] * fl * rW / 100.0F, 0.41999998688697815),
                (float) Math.pow(rgbD[1] * fl * gW / 100.0F, 0.41999998688697815),
                (float) Math.pow(rgbD[2] * fl * bW / 100.0F, 0.41999998688697815)};
        float rF = rgbAF[0];
        float gF = rgbAF[1];
        float bF = rgbAF[2];
        // Compresses each response as 400F / (F + 27.13), which stays below 400 for positive F; F
        // = 27.13 gives 200.
        float[] rgbA = {rF * 400.0F / (rF + 27.13F), gF * 400.0F / (gF + 27.13F), 400.0F * bF / (bF + 27.13F)};
        float rgSum = rgbA[0] * 2.0F + rgbA[1];
        // The achromatic white response weights the first channel by 2, the second by 1 and the
        // third by 0.05 before scaling by nbb.
        float aw = (rgbA[2] * 0.05F + rgSum) * nbb;
        DEFAULT = new ViewingConditions(n, aw, nbb, nbb, 0.69000006F, 1.0F, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    /**
     * Stores every argument as given; rgbD keeps the caller's array, so later writes to that array
     * show through this instance.
     */
    public ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD, float fl, float flRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }
}
