/*
 * A one-argument function that passes a fixed timestamp to a backfill helper of
 * RuntimeRecordFacade, taking the argument as an SmsMsg for mode 0 or as a kotlin Pair for any
 * other mode.
 */
package io.github.dalbetor.relay.domain.system;

import io.github.dalbetor.smscode.db.entity.SmsMsg;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class SmsRoutingBackfillCall implements Function1 {
  public final byte mode;

  /**
   * Passed unchanged as the first argument to whichever helper the mode selects.
   */
  public final long timestamp;

  public SmsRoutingBackfillCall(long timestamp, byte mode) {
    this.mode = mode;
    this.timestamp = timestamp;
  }

  @Override
  public final Object invoke(Object object) {
    switch (mode) {
      case 0:
        return RuntimeRecordFacade$backfillSmsRouting$2.backfillMsgRouting(timestamp, (SmsMsg) object);
      default:
        return RuntimeRecordFacade$backfillSmsRouting$2.backfillPairRouting(timestamp, (Pair) object);
    }
  }
}
