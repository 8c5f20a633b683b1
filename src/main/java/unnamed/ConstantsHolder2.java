/*
 * Holds one shared NodeSet, built with argument 0 at class initialization, as DEFAULT.
 */
package unnamed;

public abstract class ConstantsHolder2 {
    public static final NodeSet DEFAULT;

    static {
        DEFAULT = new NodeSet(0);
    }
}
