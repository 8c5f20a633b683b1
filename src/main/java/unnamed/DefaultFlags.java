/*
 * Holds a single zero constant, NONE, on a ResourcesBase subclass.
 */
package unnamed;

public abstract class DefaultFlags extends ResourcesBase {
    public static final int NONE = 0;
}
