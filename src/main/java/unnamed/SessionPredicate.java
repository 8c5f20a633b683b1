/*
 * Predicate bound to a long key, with the kind byte choosing which static matcher tests an item
 * against it. Kinds 0 to 2 use the call session tracker. Kinds 3 to 6 and any higher kind use the
 * forward receiver policy.
 */
package unnamed;

import io.github.dalbetor.relay.android.common.utils.CallSessionTracker;
import io.github.dalbetor.relay.platform.ipc.ForwardReceiverPolicy;

import java.util.function.Predicate;

public final class SessionPredicate implements Predicate {
   public final byte kind;
   public final long key;


   public SessionPredicate(long key, byte kind) {
      this.kind = kind;
      this.key = key;
   }

   @Override
   public final boolean test(Object item) {
      switch(this.kind) {
         case 0:
            return CallSessionTracker.matchesCall(this.key, item);
         case 1:
            return CallSessionTracker.matchesSession(this.key, item);
         case 2:
            return CallSessionTracker.matchesPending(this.key, item);
         case 3:
            return ForwardReceiverPolicy.matchesReceiver(this.key, item);
         case 4:
            return ForwardReceiverPolicy.matchesSender(this.key, item);
         case 5:
            return ForwardReceiverPolicy.matchesPackage(this.key, item);
         case 6:
            return ForwardReceiverPolicy.matchesTarget(this.key, item);
         // Every kind above 6 maps to the rule matcher.
         default:
            return ForwardReceiverPolicy.matchesRule(this.key, item);
      }
   }
}
