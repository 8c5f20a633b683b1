/*
 * Defines NONE as 0 and calls wk5.a(0.0f, 3) when the class initializes.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final int NONE = 0;

    static {
        wk5.a(0.0f, 3);
    }
}
