/*
 * Each segment's reference queue receives the entries whose references were collected;
 * clearStaleReferences empties it without touching the table. removeCollectedEntries takes each
 * queued entry, finds the segment its hash belongs to, locks it, and unlinks the entry from its
 * bucket chain. Entries no longer in their chain are dropped without any change.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Segment that drains its {@link ReferenceQueue} and removes the entries whose references were
 * collected.
 */
public final class WeakSegment extends r42 {

  public final ReferenceQueue referenceQueue = new ReferenceQueue<>();

  public WeakSegment(b52 map, int initialCapacity) {
    super(map, initialCapacity);
  }

  @Override
  public final r42 getSegment() {
    return this;
  }

  @Override
  public final void clearStaleReferences() {
    // Polled references are thrown away, so entries queued before this call are never unlinked by
    // removeCollectedEntries.
    while (referenceQueue.poll() != null) {}
  }

  @Override
  public final void removeCollectedEntries() {
    ReferenceQueue queue = this.referenceQueue;
    // Handle at most 16 collected references per call
    int i = 0;
    // The do-while returns as soon as the queue is empty; anything past the per-call limit waits
    // for a later call.
    do {
      Reference<?> ref = queue.poll();
      if (ref == null) {
        return;
      }
      p42 entry = (p42) ref;
      b52 map = c;
      // Fails with NullPointerException here if c is null, before any lock is taken.
      map.getClass();
      int hash = entry.b();
      // The owning segment is found from the entry's hash and may differ from this one, so its
      // lock, not this segment's, guards the removal.
      r42 segment = map.b(hash);
      segment.lock();
      try {
        int newCount = segment.e;
        AtomicReferenceArray<p42> table = segment.v;
        // The bucket is the hash masked by table length minus one: hash 37 in a table of 16 gives
        // bucket 5.
        int index = hash & (table.length() - 1);
        p42 first = table.get(index);

        for (p42 e = first; e != null; e = e.a()) {
          // Matching is by identity, so an equal but distinct entry is left alone.
          if (e == entry) {
            segment.p++;
            // g gets the old head and the entry, and its result becomes the new head of the
            // bucket; then segment.e drops by one.
            p42 newFirst = segment.g(first, e);
            int newCount2 = segment.e - 1;
            table.set(index, newFirst);
            segment.e = newCount2;
            break;
          }
        }
      } finally {
        // Unlocking in finally releases the segment even if unlinking throws.
        segment.unlock();
      }
    } while (++i != 16);
  }
}
