/*
 * Scores a color from its Lab a and b values: chroma to the power 1.07 times 0.02, times the
 * cosine of the hue angle minus 50 degrees, minus 0.5.
 */
package unnamed;

public final class ColorHueMetric {
    public static double getChromaScore(ColorInput colorInput) {
        double[] lab = ColorConverter.argbToLab(colorInput.argb);
        double atan2 = (Math.atan2(lab[2], lab[1]) * 57.29577951308232d) % 360.0d;
        if (atan2 < 0.0d) {
            atan2 += 360.0d;
        }
        double pow = Math.pow(Math.hypot(lab[1], lab[2]), 1.07d) * 0.02d;
        // For example, a hue of 140 gives shifted 90 and cosine 0, so the score is -0.5 for any
        // chroma.
        double shifted = (atan2 - 50.0d) % 360.0d;
        if (shifted < 0.0d) {
            shifted += 360.0d;
        }
        return (Math.cos(shifted * 0.017453292519943295d) * pow) + (-0.5d);
    }
}
