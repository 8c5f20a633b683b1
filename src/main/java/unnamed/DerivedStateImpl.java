/*
 * Keeps a value computed from other snapshot state and caches it in a record chain headed by
 * cachedRecord. Reads go through recalculate. A readable record that is still valid is reused;
 * otherwise the computation reruns under an observer that records every state read together with
 * its nesting depth. Registered derived-state observers get start and done around each evaluation,
 * and a thread-local nesting counter keeps nested derived states apart. When a mutation policy is
 * present, an equivalent new result keeps the old record.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DerivedStateImpl extends StateObjectBase implements OverlayState {
    public final Function0 computation;
    public final MutationPolicy policy;
    /**
     * Head of the record chain; prependRecord replaces it, so it holds the newest record handed
     * in.
     */
    public DerivedRecord cachedRecord;

    public DerivedStateImpl(Function0 computation, MutationPolicy policy) {
        this.computation = computation;
        this.policy = policy;
        this.cachedRecord = new DerivedRecord(SnapshotKit.currentSnapshot().id());
    }

    @Override
    public final StateRecord getFirstRecord() {
        return this.cachedRecord;
    }

    @Override
    public final void prependRecord(StateRecord record) {
        this.cachedRecord = (DerivedRecord) record;
    }

    public final DerivedRecord recalculate(DerivedRecord record, SnapshotView snapshot, boolean forceReadObservation, Function0 calculation) {
        DerivedRecord result = record;
        // A record still valid for this snapshot is returned as is. With forceReadObservation, its
        // stored dependencies are replayed to the current read observer so that outer readers
        // still subscribe to them.
        if (record.isValid(this, snapshot)) {
            if (forceReadObservation) {
                ObserverList observers = DerivedStateObservers.observers();
                Object[] items = observers.items;
                int size = observers.size;
                for (int i = 0; i < size; i++) {
                    ((DerivedStateObserver) items[i]).start(this);
                }
                try {
                    ObjectIntMap dependencies = record.dependencies;
                    ThreadLocalCell nestingCell = DerivedStateNesting.nestingLevel;
                    // The nesting counter is per thread and is created lazily on first use.
                    IntRef nesting = (IntRef) nestingCell.get();
                    if (nesting == null) {
                        nesting = new IntRef();
                        nestingCell.store(nesting);
                    }
                    int baseLevel = nesting.element;
                    Object[] keys = dependencies.keys;
                    int[] values = dependencies.values;
                    long[] metadata = dependencies.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            // Walk the occupied slots of this 8-slot group.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // Gives 8 for every group before lastGroup and 7 for lastGroup
                                // itself: when group equals lastGroup, ~0 is -1 and -1 >>> 31 is
                                // 1, and the loop then stops.
                                int count = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    // Only a slot whose low control byte is below 128 holds an
                                    // entry; each step shifts the next byte down into place.
                                    if ((slots & 0xffL) < 128L) {
                                        int index = (group << 3) + slot;
                                        Object key = keys[index];
                                        int depth = values[index];
                                        TrackedState dependency = (TrackedState) key;
                                        // Each replayed read is reported at the base level plus
                                        // the depth recorded when the dependency was first read.
                                        nesting.element = baseLevel + depth;
                                        Function1 readObserver = snapshot.readObserver();
                                        if (readObserver != null) {
                                            readObserver.invoke(dependency);
                                        }
                                    }
                                    slots >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Restores the caller's nesting level once all dependencies have been
                    // replayed.
                    nesting.element = baseLevel;
                    Unit unit = Unit.INSTANCE;
                } finally {
                    Object[] doneItems = observers.items;
                    int doneSize = observers.size;
                    for (int i = 0; i < doneSize; i++) {
                        ((DerivedStateObserver) doneItems[i]).done(this);
                    }
                }
            }
            return record;
        }
        // The record is not valid, so the dependencies are rebuilt from scratch in a fresh map
        // during the rerun.
        TrackedReadMap newDependencies = new TrackedReadMap();
        ThreadLocalCell nestingCell = DerivedStateNesting.nestingLevel;
        IntRef nesting = (IntRef) nestingCell.get();
        if (nesting == null) {
            nesting = new IntRef();
            nestingCell.store(nesting);
        }
        int baseLevel = nesting.element;
        ObserverList observers = DerivedStateObservers.observers();
        Object[] items = observers.items;
        int size = observers.size;
        for (int i = 0; i < size; i++) {
            ((DerivedStateObserver) items[i]).start(this);
        }
        // The computation runs one level deeper than the caller; the read observer gets both the
        // counter and the base level to measure recorded depths against.
        int nextLevel = baseLevel + 1;
        Object value;
        try {
            nesting.element = nextLevel;
            // Runs the calculation while the observer collects every state read into
            // newDependencies.
            value = SnapshotObservation.observe(new DerivedReadObserver(this, nesting, newDependencies, baseLevel, (byte) 0), calculation);
            nesting.element = baseLevel;
        } finally {
            Object[] doneItems = observers.items;
            int doneSize = observers.size;
            for (int i = 0; i < doneSize; i++) {
                ((DerivedStateObserver) doneItems[i]).done(this);
            }
        }
        Object lock = SnapshotKit.lock;
        // Under the snapshot lock, if a previous result exists and the policy calls the new value
        // equivalent, the existing record is kept and only its dependencies and hash are
        // refreshed. With no policy, a new record is always written.
        synchronized (lock) {
            SnapshotView current = SnapshotKit.currentSnapshot();
            Object previous = record.result;
            MutationPolicy activePolicy;
            if (previous != DerivedRecord.UNSET && (activePolicy = this.policy) != null && activePolicy.equivalent(value, previous)) {
                record.dependencies = newDependencies;
                record.resultHash = record.readableHash(this, current);
            } else {
                DerivedRecord first = this.cachedRecord;
                StateRecord created;
                synchronized (lock) {
                    // The new writable record copies the head record and is stamped with the
                    // current snapshot id before the new value is stored in it.
                    created = SnapshotKit.newWritableRecord(first, this);
                    created.assign(first);
                    created.snapshotId = current.id();
                }
                result = (DerivedRecord) created;
                result.dependencies = newDependencies;
                result.resultHash = result.readableHash(this, current);
                result.result = value;
            }
        }
        IntRef after = (IntRef) DerivedStateNesting.nestingLevel.get();
        // Only the outermost evaluation, with the counter back at 0, marks objects as initialized
        // and stamps the record with the snapshot id and write count that later validity checks
        // use.
        if (after != null && after.element == 0) {
            SnapshotKit.currentSnapshot().notifyObjectsInitialized();
            synchronized (lock) {
                SnapshotView current = SnapshotKit.currentSnapshot();
                result.validSnapshotId = current.id();
                result.validSnapshotWriteCount = current.writeCount();
                Unit unit = Unit.INSTANCE;
            }
            return result;
        }
        return result;
    }

    @Override
    public final Object getValue() {
        // Reports the read of this state itself before computing, then forces the dependency
        // replay so callers subscribe to the inputs as well.
        Function1 readObserver = SnapshotKit.currentSnapshot().readObserver();
        if (readObserver != null) {
            readObserver.invoke(this);
        }
        SnapshotView snapshot = SnapshotKit.currentSnapshot();
        return recalculate((DerivedRecord) SnapshotKit.readableRecord(this.cachedRecord, snapshot), snapshot, true, this.computation).result;
    }

    public final DerivedRecord getCurrentRecord() {
        SnapshotView snapshot = SnapshotKit.currentSnapshot();
        // Same lookup as getValue, but with no read reporting and no replay.
        return recalculate((DerivedRecord) SnapshotKit.readableRecord(this.cachedRecord, snapshot), snapshot, false, this.computation);
    }

    public final boolean hasValueChanged(Object obj) {
        MutationPolicy activePolicy = this.policy;
        // Compares the given value with the current result, falling back to the default policy
        // when none was given.
        return !(activePolicy == null ? Policies.DEFAULT_POLICY : activePolicy).equivalent(getCurrentRecord().result, obj);
    }

    @Override
    public final String toString() {
        // Shows the cached result only when the current record is still valid; it never triggers a
        // computation.
        DerivedRecord record = (DerivedRecord) SnapshotKit.currentRecord(this.cachedRecord, this);
        DerivedRecord current = (DerivedRecord) SnapshotKit.currentRecord(this.cachedRecord, this);
        return "DerivedState(value=" + (current.isValid(this, SnapshotKit.currentSnapshot()) ? String.valueOf(current.result) : "<Not calculated>") + ")@"
                + hashCode();
    }
}
