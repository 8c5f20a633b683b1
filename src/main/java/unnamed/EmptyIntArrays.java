/*
 * Provides one shared zero-length int array, created once when the class loads.
 */
package unnamed;

public abstract class EmptyIntArrays {
    public static final int[] EMPTY_INT_ARRAY;

    static {
        new bd2(0);
        EMPTY_INT_ARRAY = new int[0];
    }
}
