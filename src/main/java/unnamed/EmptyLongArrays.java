/*
 * Shares one zero-length long array, created when the class first initializes.
 */
package unnamed;

public abstract class EmptyLongArrays
{
    public static final long[] EMPTY;
    
    static {
        new LongArrayList(0);
        EMPTY = new long[0];
    }
}
