/*
 * Immutable holder pairing a weak reference with a map of extras and a timestamp. The referent can
 * be collected while the entry still exists.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEntry {
   public final Map extras;
   public final WeakReference ref;
   public final long timestamp;

   public WeakEntry(WeakReference weakReference, Map extras, long timestamp) {
      this.ref = weakReference;
      this.extras = extras;
      this.timestamp = timestamp;
   }
}
