/*
 * Class loading sets defaultValue to 0 and builds the WorkLogger tag for "ProcessUtils",
 * discarding the result.
 */
package unnamed;

public abstract class ProcessLogTag {

    public static final int defaultValue;
    static {
        defaultValue = 0;
        WorkLogger.tagFor("ProcessUtils");
    }
}
