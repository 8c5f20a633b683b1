package unnamed;

public final class FeatureFlagHolder {
    /**
     * Defined once, at class load, with a default of false.
     */
    public static final FeatureFlag experimentFlag;
    static {
        experimentFlag = PhenotypeFlags.flags.defineFlag("45801916", false);
    }
}
