/*
 * Holds fixed chromaticity coordinate pairs for the primaries of several standard RGB gamuts, plus
 * an ACES white point. A factory method combines a white point, a transfer function and three
 * primaries into an RgbColorSpace.
 */
package unnamed;

import java.util.Objects;

public abstract class ColorSpaces2 {

    public static final XyYColor p3Red = new XyYColor(0.713, 0.293);

    public static final XyYColor bt2020Green = new XyYColor(0.165, 0.83);

    public static final XyYColor bt2020Blue = new XyYColor(0.128, 0.044);

    public static final WhitePoint acesSpace = new WhitePoint("ACES", new XyYColor(0.32168, 0.33767));

    public static final XyYColor rec709Red = new XyYColor(0.64, 0.33);

    public static final XyYColor rec709Green = new XyYColor(0.3, 0.6);

    public static final XyYColor rec709Blue = new XyYColor(0.15, 0.06);

    public static final XyYColor ap0Red = new XyYColor(0.7347, 0.2653);

    public static final XyYColor ap0Blue = new XyYColor(0.0001, -0.077);

    public static final XyYColor xyzRed = new XyYColor(0.0, 1.0);

    public static final RgbColorSpace createColorSpace(final String name,
            final WhitePoint whitePoint,
            final ColorTransferFunction colorTransferFunction,
            final XyYColor xyYColor,
            final XyYColor xyYColor2,
            final XyYColor xyYColor3) {
        // The white point and the three primaries fail fast with NullPointerException, but name
        // and colorTransferFunction are passed on without a check.
        Objects.requireNonNull(whitePoint);
        Objects.requireNonNull(xyYColor);
        Objects.requireNonNull(xyYColor2);
        Objects.requireNonNull(xyYColor3);
        // Every space built here gets a new DispatchFunction with the same case value, 19.
        return new RgbColorSpace(name, whitePoint, colorTransferFunction, xyYColor, xyYColor2, xyYColor3, new DispatchFunction((byte) 19));
    }
}
