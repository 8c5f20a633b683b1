/*
 * Room-backed SystemIdInfoDao. Each method wraps its work in a small operation object and runs it
 * synchronously through RoomExecutor.performBlocking on the held database. Reads pass true, false
 * as the two flags and writes pass false, true. The byte given to each operation object selects
 * what that shared class does.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

import java.util.List;

public final class SystemIdInfoDaoImpl implements SystemIdInfoDao {
    public final RoomDatabase database;
    public final SystemIdConverter converter;

    public SystemIdInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        // The converter is built with variant 2 once per DAO.
        this.converter = new SystemIdConverter((byte) 2);
    }

    @Override
    public final SystemIdInfo getSystemIdInfo(String str, int i) {
        // Uses the same SystemIdQuery class as the two-argument remove, with tag 6 instead of 5,
        // so only the tag decides between lookup and delete.
        return (SystemIdInfo) RoomExecutor.performBlocking(this.database, true, false, new SystemIdQuery(str, i, (byte) 6));
    }

    @Override
    public final List getWorkSpecIds() {
        return (List) RoomExecutor.performBlocking(this.database, true, false, new OffsetPlacement((byte) 26));
    }

    @Override
    public final void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        // Passes the DAO itself into the TaggedLambda, so the operation can reach this instance's
        // fields.
        RoomExecutor.performBlocking(this.database, false, true, new TaggedLambda(this, systemIdInfo, (byte) 11));
    }

    @Override
    public final void removeSystemIdInfo(String str) {
        // Takes only the work spec id and no system id.
        RoomExecutor.performBlocking(this.database, false, true, new SystemIdRemoveAll(str, (byte) 26));
    }

    @Override
    public final void removeSystemIdInfo(String workSpecId, int systemId) {
        RoomExecutor.performBlocking(database, false, true, new SystemIdQuery(workSpecId, systemId, (byte) 5));
    }
}
