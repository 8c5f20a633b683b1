/*
 * Holds three shared default instances created once at class load, two of them with selector 12.
 */
package unnamed;

public final class Defaults2 {
    public static final FeatureFlagProvider primary = new FeatureFlagProvider((byte)12);
    public static final TypeTag secondary = new TypeTag((byte)12);
    public static final EmptyMarker tertiary = new EmptyMarker();
}
