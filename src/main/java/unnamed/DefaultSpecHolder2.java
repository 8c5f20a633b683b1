/*
 * Builds one shared eu0 from a SpecVariant when the class first initializes.
 */
package unnamed;

public abstract class DefaultSpecHolder2 {

    public static final eu0 DEFAULT_SPEC;

    static {
        SpecVariant variant = new SpecVariant((byte) 6);
        DEFAULT_SPEC = new eu0(variant, (byte) 1);
    }

}
