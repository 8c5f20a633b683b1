/*
 * Shared constants: a WorkLogger tag derived from the UnfinishedWorkListener name, and a timeout
 * value.
 */
package unnamed;

public abstract class WorkConstants {
    public static final String UNFINISHED_WORK_TAG = WorkLogger.tagFor("UnfinishedWorkListener");
    // one hour in milliseconds
    public static final int TIMEOUT_MS = 3600000;
}
