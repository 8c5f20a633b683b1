/*
 * Binds a DAO and one entity into a one-argument function. The argument is cast to SmsMessageRow
 * and handed, together with the bound pair, to a static DAO operation chosen by kind: 0 runs
 * runUpdate, 1 runs runInsert, and any other value runs runDelete.
 */
package unnamed;

import io.github.dalbetor.relay.android.data.db.dao.ScheduledTaskDao_Impl;
import io.github.dalbetor.relay.android.data.db.entity.ScheduledTaskEntity;

import kotlin.jvm.functions.Function1;

public final class ScheduledTaskDaoCallback implements Function1 {
    public final byte kind;
    public final ScheduledTaskDao_Impl dao;
    public final ScheduledTaskEntity entity;

    public ScheduledTaskDaoCallback(ScheduledTaskDao_Impl dao, ScheduledTaskEntity entity, byte b) {
        this.kind = b;
        this.dao = dao;
        this.entity = entity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ScheduledTaskDao_Impl.runUpdate(this.dao, this.entity, (SmsMessageRow) obj);
            case 1:
                return ScheduledTaskDao_Impl.runInsert(this.dao, this.entity, (SmsMessageRow) obj);
            default:
                return ScheduledTaskDao_Impl.runDelete(this.dao, this.entity, (SmsMessageRow) obj);
        }
    }
}
