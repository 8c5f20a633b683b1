/*
 * One-argument callback that runs queryByScopePrefix on a message row with the captured package
 * name, sender filter and content. Kind 0 uses ForwardFilterRuleDao_Impl and any other kind uses
 * SmsCodeRuleDao_Impl.
 */
package unnamed;

import io.github.dalbetor.relay.android.data.db.dao.ForwardFilterRuleDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.SmsCodeRuleDao_Impl;

import kotlin.jvm.functions.Function1;

public final class RuleDaoQuery implements Function1 {
    public final byte kind;
    public final String packageName;
    public final String senderFilter;
    public final String content;

    public RuleDaoQuery(String packageName, String senderFilter, String content, byte kind) {
        this.kind = kind;
        this.packageName = packageName;
        this.senderFilter = senderFilter;
        this.content = content;
    }

    @Override
    public final Object invoke(Object row) {
        switch (this.kind) {
            case 0:
                {
                    // The argument must be an SmsMessageRow; anything else throws
                    // ClassCastException before the query runs.
                    SmsMessageRow messageRow = (SmsMessageRow) row;
                    return ForwardFilterRuleDao_Impl.queryByScopePrefix(this.packageName, this.senderFilter, this.content, messageRow);
                }
            default:
                {
                    SmsMessageRow messageRow = (SmsMessageRow) row;
                    return SmsCodeRuleDao_Impl.queryByScopePrefix(this.packageName, this.senderFilter, this.content, messageRow);
                }
        }
    }
}
