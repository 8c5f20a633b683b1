/*
 * Single-argument function that performs one sender operation on a DAO, chosen by kind: 0 updates,
 * 1 inserts, and any other value deletes. The argument is cast to SmsMessageRow, so any other type
 * throws ClassCastException. The DAO, sender and row go to the matching static method, and its
 * result is returned.
 */
package unnamed;

import io.github.dalbetor.relay.android.data.db.dao.SenderDao_Impl;
import io.github.dalbetor.smscode.db.entity.Sender;

import kotlin.jvm.functions.Function1;

public final class SenderDaoAction implements Function1 {
    public final byte kind;
    public final SenderDao_Impl dao;
    public final Sender sender;

    public SenderDaoAction(SenderDao_Impl dao, Sender sender, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.sender = sender;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Sender sender = this.sender;
        SenderDao_Impl dao = this.dao;
        SmsMessageRow row = (SmsMessageRow) obj;
        switch (kind) {
            case 0:
                return SenderDao_Impl.updateSender(dao, sender, row);
            case 1:
                return SenderDao_Impl.insertSender(dao, sender, row);
            default:
                return SenderDao_Impl.deleteSender(dao, sender, row);
        }
    }
}
