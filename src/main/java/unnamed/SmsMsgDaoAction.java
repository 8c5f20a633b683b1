/*
 * Binds an SMS message DAO and a list of items into a one-argument function that receives an
 * SmsMessageRow. Variant 0 calls the DAO's static insertAll, and any other variant calls
 * deleteAll, each with the DAO, the stored list and the row.
 */
package unnamed;

import io.github.dalbetor.relay.android.data.db.dao.SmsMsgDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SmsMsgDaoAction implements Function1 {
    public final byte variant;
    public final SmsMsgDao_Impl dao;
    public final List items;

    public SmsMsgDaoAction(SmsMsgDao_Impl smsMsgDao_Impl, List list, byte b2) {
        this.variant = b2;
        this.dao = smsMsgDao_Impl;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SmsMessageRow smsMessageRow = (SmsMessageRow) obj;
        switch (this.variant) {
            case 0:
                return SmsMsgDao_Impl.insertAll(this.dao, this.items, smsMessageRow);
            default:
                return SmsMsgDao_Impl.deleteAll(this.dao, this.items, smsMessageRow);
        }
    }
}
