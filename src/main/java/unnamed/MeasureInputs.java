/*
 * Bundles the inputs of a measurement: a density source, layout direction, font family resolver,
 * default locale list and packed constraints, and describes them all in toString.
 */
package unnamed;

public final class MeasureInputs {
    public static final SaverFactory defaultSaver = new SaverFactory((byte) 18);
    public final long constraints;
    public final ImageFactory density;
    public final LocaleList defaultLocaleList;
    public final float densityValue;
    public final FontFamilyResolver fontFamilyResolver;
    public final float fontScale;
    public final LayoutDirectionValue layoutDirection;

    public MeasureInputs(ImageFactory imageFactory, LayoutDirectionValue layoutDirectionValue, FontFamilyResolver fontFamilyResolver, LocaleList localeList, long constraints) {
        this.density = imageFactory;
        this.layoutDirection = layoutDirectionValue;
        this.fontFamilyResolver = fontFamilyResolver;
        this.defaultLocaleList = localeList;
        this.constraints = constraints;
        // Density and font scale are read once from the density source here, so these fields keep
        // the values it reported at construction even if it later reports different ones.
        this.densityValue = imageFactory.getDensity();
        this.fontScale = imageFactory.getFontScale();
    }

    @Override
    public final String toString() {
        // The constraints long is passed through Constraints.describe rather than printed as a raw
        // number, and it is appended last before the closing parenthesis.
        String constraintsText = Constraints.describe(this.constraints);
        StringBuilder sb = new StringBuilder("MeasureInputs(density=");
        sb.append(this.density);
        sb.append(", densityValue=");
        sb.append(this.densityValue);
        sb.append(", fontScale=");
        sb.append(this.fontScale);
        sb.append(", layoutDirection=");
        sb.append(this.layoutDirection);
        sb.append(", fontFamilyResolver=");
        sb.append(this.fontFamilyResolver);
        sb.append(", defaultLocaleList=");
        sb.append(this.defaultLocaleList);
        sb.append(", constraints=");
        return BuilderAppendHelper.finish(sb, constraintsText, ")");
    }
}
