/*
 * Wraps a call into AppInfoDao_Impl as a Kotlin Function1. The DAO, an id list and an opcode are
 * fixed at construction, and invoke casts its argument to ee3 and passes all three to one of two
 * static DAO methods, chosen by the opcode.
 */
package unnamed;

import io.github.dalbetor.relay.android.data.db.dao.AppInfoDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AppInfoQueryFunction implements Function1 {
    public final byte opcode;
    public final AppInfoDao_Impl appInfoDao;
    public final List ids;

    public AppInfoQueryFunction(AppInfoDao_Impl appInfoDao, List list, byte b) {
        this.opcode = b;
        this.appInfoDao = appInfoDao;
        this.ids = list;
    }

    @Override
    public final Object invoke(Object obj) {
        AppInfoDao_Impl dao = this.appInfoDao;
        List idList = this.ids;
        ee3 connection = (ee3) obj;

        switch (this.opcode) {
            case 0:
                return AppInfoDao_Impl.l(dao, idList, connection);
            // Any opcode other than 0, negative values included, reaches a.
            default:
                return AppInfoDao_Impl.a(dao, idList, connection);
        }
    }
}
