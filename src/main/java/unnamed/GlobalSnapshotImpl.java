/*
 * Global snapshot that can hand out child snapshots but refuses to be applied or disposed
 * directly. Child snapshots are created through SnapshotRegistry.takeNewSnapshot, with the given
 * observers wrapped before they are passed in, and pinned state is released while
 * SnapshotRegistry.lock is held.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlobalSnapshotImpl extends WritableSnapshot {
    @Override
    public final WritableSnapshot takeNestedSnapshot(Function1 readObserver, Function1 writeObserver) {
        ObserverMerger observers = new ObserverMerger(readObserver, writeObserver, (byte) 5);
        return (WritableSnapshot) (SnapshotBase) SnapshotRegistry.takeNewSnapshot(new IntCallbackAdapter(observers, (byte) 28));
    }

    @Override
    public final void applyPendingChanges() {
        // The registry lock is held for the release, so no other snapshot operation guarded by
        // that lock can interleave with it.
        synchronized (SnapshotRegistry.lock) {
            releasePinnedLocked();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void throwUnsupportedApply() {
        SnapshotErrors.unsupported();
        // Reached only if SnapshotErrors.unsupported returns; throwing null then raises
        // NullPointerException, so the method never completes normally.
        throw null;
    }

    @Override
    public final void throwUnsupportedDispose() {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void notifyGlobalWrite() {
        SnapshotRegistry.advanceGlobal();
    }

    @Override
    public final SnapshotBase takeSnapshot(Function1 readObserver) {
        ReadObserverFactory factory = new ReadObserverFactory(readObserver, (byte) 0);
        return (ReadingSnapshot) (SnapshotBase) SnapshotRegistry.takeNewSnapshot(new IntCallbackAdapter(factory, (byte) 28));
    }

    @Override
    public final ApplyResult applyGlobal() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    public GlobalSnapshotImpl(long id, SnapshotIds invalid, Function1 readObserver, Function1 writeObserver) {
        super(id, invalid, readObserver, writeObserver);
    }
}
