/*
 * Wraps a DBProvider and an SmsMsg as a one-argument function; mode 0 passes the String argument
 * to the by-id message helper, and any other mode passes it to the messages helper.
 */
package io.github.dalbetor.relay.android.data.db;

import io.github.dalbetor.smscode.db.entity.SmsMsg;

import kotlin.jvm.functions.Function1;

public final class DbSmsMsgQuery implements Function1 {
  public final byte mode;

  public final DBProvider provider;
  public final SmsMsg msg;

  public DbSmsMsgQuery(DBProvider provider, SmsMsg msg, byte mode) {
    this.mode = mode;
    this.provider = provider;
    this.msg = msg;
  }

  @Override
  public final Object invoke(Object object) {
    // The argument is cast to String, so a value of another type throws ClassCastException.
    switch (mode) {
      case 0:
        return DBProvider$querySmsMsgById$1.msgValue(provider, msg, (String) object);
      default:
        return DBProvider$querySmsMsgs$1.msgValue(provider, msg, (String) object);
    }
  }
}
