/*
 * Adapts the rule DAO into a one-argument function over SMS message rows, with kind choosing which
 * DAO operation runs.
 */
package unnamed;

import io.github.dalbetor.relay.android.data.db.dao.RuleDao_Impl;

import kotlin.jvm.functions.Function1;

public final class RuleDaoFunction implements Function1 {
    public final byte kind;
    public final RuleDao_Impl dao;

    public RuleDaoFunction(RuleDao_Impl dao, byte kind) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        RuleDao_Impl ruleDao = this.dao;
        SmsMessageRow smsMessageRow = (SmsMessageRow) obj;
        // Kind 0 processes the row; every other kind value converts it, so kinds 1 and 7 behave
        // the same.
        switch (this.kind) {
            case 0:
                return RuleDao_Impl.processRow(ruleDao, smsMessageRow);
            default:
                return RuleDao_Impl.convertRow(ruleDao, smsMessageRow);
        }
    }
}
