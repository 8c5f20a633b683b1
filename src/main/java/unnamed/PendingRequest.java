/*
 * Mutable holder on top of en5 with an enabled flag, a ky2 source and a timestamp.
 */
package unnamed;

public final class PendingRequest extends en5 {
    public boolean enabled;
    public ky2 source;
    public long timestamp;
}
