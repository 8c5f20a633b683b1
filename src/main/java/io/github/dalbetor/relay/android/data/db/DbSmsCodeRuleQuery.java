/*
 * Wraps a DBProvider and an SmsCodeRule as a one-argument function that hands its String argument
 * to either the by-id rule helper or the rules helper, as the mode byte selects.
 */
package io.github.dalbetor.relay.android.data.db;

import io.github.dalbetor.smscode.db.entity.SmsCodeRule;

import kotlin.jvm.functions.Function1;

public final class DbSmsCodeRuleQuery implements Function1 {
  public final byte mode;

  public final DBProvider provider;
  public final SmsCodeRule rule;

  public DbSmsCodeRuleQuery(DBProvider provider, SmsCodeRule rule, byte mode) {
    this.mode = mode;
    this.provider = provider;
    this.rule = rule;
  }

  @Override
  public final Object invoke(Object object) {
    // Any mode other than 0, including negative bytes, goes to the querySmsCodeRules helper.
    switch (mode) {
      case 0:
        return DBProvider$querySmsCodeRuleById$1.ruleByIdValue(provider, rule, (String) object);
      default:
        return DBProvider$querySmsCodeRules$1.ruleValue(provider, rule, (String) object);
    }
  }
}
