/*
 * Adds a millisecond timestamp plus pending and running flags to ItemBase.
 */
package unnamed;

public final class ItemState extends ItemBase {
    public long timestampMillis;
    public boolean hasPending;
    public boolean isRunning;
}
