/*
 * Runs one SmsMsgDao_Impl operation on a given ee3 connection for a fixed message, choosing the
 * operation by kind when invoked.
 */
package unnamed;

import io.github.dalbetor.relay.android.data.db.dao.SmsMsgDao_Impl;
import io.github.dalbetor.smscode.db.entity.SmsMsg;

import kotlin.jvm.functions.Function1;

public final class SmsMsgDaoCall implements Function1 {
    public final SmsMsgDao_Impl dao;
    public final SmsMsg msg;
    public final byte kind;

    public SmsMsgDaoCall(SmsMsgDao_Impl dao, SmsMsg msg, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.msg = msg;
    }

    public final Object invoke(Object obj) {
        ee3 connection = (ee3) obj;
        long result;
        // Kinds 0 and 1 return the insertSms and updateSms results as they are. Kind 2 and every
        // other value return a boxed long from deleteSms or writeSms.
        switch (this.kind) {
            case 0:
                return SmsMsgDao_Impl.insertSms(this.dao, this.msg, connection);
            case 1:
                return SmsMsgDao_Impl.updateSms(this.dao, this.msg, connection);
            case 2:
                result = SmsMsgDao_Impl.deleteSms(this.dao, this.msg, connection);
                break;
            default:
                result = SmsMsgDao_Impl.writeSms(this.dao, this.msg, connection);
                break;
        }
        return Long.valueOf(result);
    }
}
