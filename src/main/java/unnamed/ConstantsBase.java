/*
 * Abstract l0 subtype exposing NONE, which its static initializer sets to 0.
 */
package unnamed;

public abstract class ConstantsBase extends l0 {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
