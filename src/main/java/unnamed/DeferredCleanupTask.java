/*
 * Hands one scheduled item back to the scheduler that owns it, first preparing it and then
 * completing it with the stored timestamp and flag.
 */
package unnamed;

public final class DeferredCleanupTask implements Runnable {
    public final byte kind;
    public final ScheduledItem item;
    public final long timestamp;
    public final boolean flag;
    public final CleanupScheduler owner;

    public DeferredCleanupTask(CleanupScheduler owner, ScheduledItem item, long timestamp, boolean flag, byte b) {
        this.kind = b;
        this.item = item;
        this.timestamp = timestamp;
        this.flag = flag;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Every kind value runs the same two calls, so the item is always prepared before
        // completeItem sees it.
        switch (this.kind) {
            case 0:
                this.owner.prepareItem(this.item);
                this.owner.completeItem(this.item, this.timestamp, this.flag);
                return;
            default:
                this.owner.prepareItem(this.item);
                this.owner.completeItem(this.item, this.timestamp, this.flag);
                return;
        }
    }
}
