/*
 * Broadcast receiver that acts once: any broadcast makes it call initialize on every
 * ManagedInstance while holding their shared lock, then unregister itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class StopAllReceiver extends BroadcastReceiver {
   public static final AtomicReference pendingReceiver = new AtomicReference<>();
   public final Context context;

   public StopAllReceiver(Context context) {
      this.context = context;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // The lock is held for the whole loop, so the instances map is read under the same lock as
      // other users of ManagedInstance.lock.
      synchronized (ManagedInstance.lock) {
         for (ManagedInstance instance : (Iterable<ManagedInstance>) ManagedInstance.instances.values()) {
            instance.initialize();
         }
      }

      // Unregisters through the context given to the constructor, not the one passed in; this
      // receiver must have been registered on that context, or Android throws
      // IllegalArgumentException.
      this.context.unregisterReceiver(this);
   }
}
