/*
 * A record that holds a p0 state with a count and a size, tied to the snapshot id given to yx3. a
 * copies all three fields from another record while holding the wv3.a lock. c makes a new record
 * for the given id that shares the same state, and b does the same for hv3.h().g().
 */
package unnamed;

import kotlin.Unit;

public final class SnapshotStateRecord extends yx3 {
    public int count;
    public int size;
    public p0 state;

    public SnapshotStateRecord(long snapshotId, p0 snapshotMapState) {
        super(snapshotId);
        this.state = snapshotMapState;
    }

    @Override // unnamed.yx3
    public final void a(yx3 value) {
        synchronized (wv3.a) {
            // The cast means a may only be given another SnapshotStateRecord. Any other yx3 throws
            // ClassCastException.
            this.state = ((SnapshotStateRecord) value).state;
            this.count = ((SnapshotStateRecord) value).count;
            this.size = ((SnapshotStateRecord) value).size;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override // unnamed.yx3
    public final yx3 b() {
        return c(hv3.h().g());
    }

    @Override // unnamed.yx3
    public final yx3 c(long snapshotId) {
        return new SnapshotStateRecord(snapshotId, this.state);
    }
}
