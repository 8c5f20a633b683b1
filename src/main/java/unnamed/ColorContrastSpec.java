package unnamed;

import java.util.Objects;

public class ColorContrastSpec {
    public final ColorConfig config;
    public final ColorModel model;
    public final boolean strict;
    public final int size;
    public final double ratio;
    public final ColorComponent lightness;
    public final ColorComponent chroma;
    public final ColorComponent hue;
    public final ColorComponent alphaLow;
    public final ColorComponent alphaHigh;
    public final ColorMode mode;
    public final ColorComponent whitePoint;
    public final SpecVersion specVersion;
    public final ColorCache cache;

    public ColorContrastSpec(ColorConfig colorConfig, ColorModel colorModel, boolean z, double d, ColorComponent colorComponent, ColorComponent colorComponent2, ColorComponent colorComponent3, ColorComponent colorComponent4, ColorComponent colorComponent5, ColorMode colorMode, SpecVersion specVersion, ColorComponent colorComponent6) {
        colorConfig.getClass();
        colorModel.getClass();
        colorComponent.getClass();
        colorComponent2.getClass();
        colorComponent3.getClass();
        colorComponent4.getClass();
        colorComponent5.getClass();
        colorMode.getClass();
        specVersion.getClass();
        colorComponent6.getClass();
        this.config = colorConfig;
        this.model = colorModel;
        this.strict = z;
        this.ratio = d;
        this.lightness = colorComponent;
        this.chroma = colorComponent2;
        this.hue = colorComponent3;
        this.alphaLow = colorComponent4;
        this.alphaHigh = colorComponent5;
        this.mode = colorMode;
        this.whitePoint = colorComponent6;
        // some models always use the 2021 spec, the others keep the requested one
        switch (colorModel.ordinal()) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                specVersion = SpecVersion.SPEC_2021;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                WhenBranches.noBranchMatched();
                throw null;
        }
        this.specVersion = specVersion;
        this.cache = new ColorCache();
        this.size = colorConfig.value;
    }

    public ColorContrastSpec(ColorConfig colorConfig, ColorModel colorModel, boolean z, double d, ColorMode colorMode, SpecVersion specVersion, ColorComponent colorComponent, ColorComponent colorComponent2, ColorComponent colorComponent3, ColorComponent colorComponent4, ColorComponent colorComponent5, ColorComponent colorComponent6) {
        this(Objects.requireNonNull(colorConfig), colorModel, z, d, Objects.requireNonNull(colorComponent), Objects.requireNonNull(colorComponent2), Objects.requireNonNull(colorComponent3), Objects.requireNonNull(colorComponent4), Objects.requireNonNull(colorComponent5), Objects.requireNonNull(colorMode), Objects.requireNonNull(specVersion), colorComponent6 == null ? ColorComponentFactory.create(25.0d, 84.0d) : colorComponent6);
    }
}
