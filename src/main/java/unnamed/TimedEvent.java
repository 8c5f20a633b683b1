/*
 * Holds a pending flag, a timestamp and a vh1 payload as mutable fields on an sm1.
 */
package unnamed;

public final class TimedEvent extends sm1 {
    public boolean pending;
    public long timestamp;
    public vh1 payload;
}
