/*
 * Copies a local dispatch intent's five fields into a shared intent, passing them in the sender,
 * body, enabled, blocked, silent constructor order.
 */
package io.github.dalbetor.relay.xp.hook.code;

public final class SmsDispatchIntentProcessorKt {
   static final SharedDispatchIntent toShared(LocalDispatchIntent intent) {
      boolean enabled = intent.enabled;
      String sender = intent.sender;
      String body = intent.body;
      boolean blocked = intent.blocked;
      boolean silent = intent.silent;
      return new SharedDispatchIntent(sender, body, enabled, blocked, silent);
   }
}
