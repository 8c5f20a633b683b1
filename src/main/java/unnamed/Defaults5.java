/*
 * Holds a default elevation of 8, fixed when the class initializes.
 */
package unnamed;

public abstract class Defaults5 {
    public static final float DefaultElevation;

    static {
        AppUtils.uniformPadding(8.0F, 2);
        DefaultElevation = 8.0F;
    }
}
