/*
 * Wraps one of three DAO operations as a one-argument function that takes the connection when
 * invoked, with the work id, option and id list captured up front. Kind 0 selects distinct sender
 * ids by scope, kind 1 runs the rule DAO's operation for the ids, and any other value updates
 * sender status for the ids.
 */
package unnamed;

import io.github.dalbetor.relay.android.data.db.dao.NotifyRouteRuleDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.RuleDao_Impl;
import io.github.dalbetor.relay.android.data.db.dao.SenderDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DaoQueryFunction implements Function1 {
    public final byte kind;
    public final String workId;
    public final int option;
    public final List ids;

    /**
     * Argument order differs from field order: the kind byte, then the int option, the string,
     * then the list.
     */
    public DaoQueryFunction(byte b, int i, String str, List list) {
        this.kind = b;
        this.workId = str;
        this.option = i;
        this.ids = list;
    }

    @Override
    public final Object invoke(Object p0) {
        byte kind = this.kind;
        List list = this.ids;
        int i = this.option;
        String workId = this.workId;
        SmsMessageRow connection = (SmsMessageRow) p0;
        switch (kind) {
            case 0:
                return NotifyRouteRuleDao_Impl.selectDistinctSenderIdsByScopeIn(workId, i, list, connection);
            case 1:
                return RuleDao_Impl.executeForIds(workId, i, list, connection);
            default:
                return SenderDao_Impl.updateStatusForIds(workId, i, list, connection);
        }
    }
}
