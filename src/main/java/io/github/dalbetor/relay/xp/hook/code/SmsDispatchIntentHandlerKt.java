/*
 * Turns dispatch inputs into reasons: defaultGateDecision builds a gate decision from two flags,
 * and toLocal maps an Outcome onto the handler's StopReason of the same name.
 */
package io.github.dalbetor.relay.xp.hook.code;

import io.github.dalbetor.smscode.verification.DispatchGateDecision;
import io.github.dalbetor.smscode.verification.DispatchGateReason;

import java.util.Objects;

public final class SmsDispatchIntentHandlerKt {
   static final DispatchGateDecision defaultGateDecision(boolean moduleEnabled, boolean conflictDetected) {
      // A disabled module takes precedence over a conflict, so defaultGateDecision(false, true)
      // yields MODULE_DISABLED; only (true, false) yields ALLOW.
      return !moduleEnabled ? new DispatchGateDecision(DispatchGateReason.MODULE_DISABLED) : (conflictDetected ? new DispatchGateDecision(DispatchGateReason.CONFLICT_SUPPRESSED) : new DispatchGateDecision(DispatchGateReason.ALLOW));
   }

   static final SmsDispatchIntentHandler.StopReason toLocal(Outcome outcome) {
      switch (outcome) {
         case RUNTIME_UNAVAILABLE:
            return SmsDispatchIntentHandler.StopReason.RUNTIME_UNAVAILABLE;
         case MODULE_DISABLED:
            return SmsDispatchIntentHandler.StopReason.MODULE_DISABLED;
         case CONFLICT_SUPPRESSED:
            return SmsDispatchIntentHandler.StopReason.CONFLICT_SUPPRESSED;
         case SMS_BLOCKED:
            return SmsDispatchIntentHandler.StopReason.SMS_BLOCKED;
         default:
            // Any other outcome has no local stop reason.
            Objects.requireNonNull(outcome);
            // Any such outcome passes the null check and then ends in a NullPointerException.
            throw null;
      }
   }
}
