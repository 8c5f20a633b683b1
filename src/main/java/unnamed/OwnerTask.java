/*
 * Runnable that performs one of several deferred jobs on an owner object, chosen by a byte tag set
 * at construction. The jobs are: draining the owner's queue of pending tasks, replaying a stored
 * hover event, or processing the owner's root node.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;

public final class OwnerTask implements Runnable {
   public final byte variant;
   public final c8 owner;

   public OwnerTask(c8 owner, byte variant) {
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final void run() {
      byte variant = this.variant;
      c8 owner = this.owner;
      switch (variant) {
         case 0:
            {
               ArrayDeque tasks = owner.z;
               Trace.beginSection("AndroidOwner:outOfFrameExecutor");
               // The finally block ends the trace section even if a queued task throws, so trace
               // begin and end calls stay paired.
               try {
                  // Runs queued tasks from the most recently added one.
                  while (!tasks.isEmpty()) {
                     ((Function0) tasks.removeLast()).invoke();
                  }
               } finally {
                  Trace.endSection();
               }

               return;
            }
         case 1:
            {
               // The flag is cleared before the stored event is checked, so it is already reset
               // even when the event is not a hover exit.
               owner.Q0 = false;
               MotionEvent event = owner.G0;
               // Action 10 is MotionEvent.ACTION_HOVER_EXIT. Only that event is passed to G.
               if (event.getActionMasked() == 10) {
                  owner.G(event);
               } else {
                  CoreServiceHub.throwIllegalState("The ACTION_HOVER_EXIT event was not cleared.");
               }

               return;
            }
         // Tag 2 and every unlisted tag run the same root-processing call.
         case 2:
            c8.i(owner.getRoot());
            return;
         default:
            c8.i(owner.getRoot());
      }
   }
}
