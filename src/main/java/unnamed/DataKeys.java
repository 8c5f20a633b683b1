/*
 * Holds one shared tag, computed once when the class loads, by passing "Data" to
 * WorkLogger.tagFor.
 */
package unnamed;

public abstract class DataKeys {
    public static final String dataKey = WorkLogger.tagFor("Data");
}
