/*
 * Wraps one of two storage calls as a single-argument function, with the mode fixed by whichever
 * constructor ran. The List constructor sets switchId 0, and invoke then passes its argument as a
 * RandomAccessFile to SharedRuntimeGate.claimAllInStore. The String constructor sets 1 and passes
 * the argument as a DatabaseConnection to SmsMsgDao_Impl.queryByCodeInRange. An argument of the
 * other type fails with ClassCastException.
 */
package unnamed;

import io.github.dalbetor.relay.android.data.db.dao.SmsMsgDao_Impl;
import io.github.dalbetor.smscode.runtime.common.utils.SharedRuntimeGate;

import java.io.RandomAccessFile;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FileOperationLambda implements Function1 {
    public final byte switchId;

    public final Object source;
    public final long size;
    public final int limit;
    public final long offset;

    /**
     * The two constructors differ in parameter order and in the type of source, which decides the
     * mode.
     */
    public FileOperationLambda(long offset, int limit, List source, long size) {
        switchId = 0;
        this.offset = offset;
        this.limit = limit;
        this.source = source;
        this.size = size;
    }

    @Override
    public final Object invoke(Object file) {
        byte id = switchId;
        Object source = this.source;
        switch (id) {
            case 0: {
                List list = (List) source;
                long size = this.size;
                RandomAccessFile randomAccessFile = (RandomAccessFile) file;
                return SharedRuntimeGate.claimAllInStore(offset, limit, list, size, randomAccessFile);
            }
            default: {
                String code = (String) source;
                long size = this.size;
                DatabaseConnection writeableDatabase = (DatabaseConnection) file;
                // This call takes limit before offset, the reverse of the other branch.
                return SmsMsgDao_Impl.queryByCodeInRange(code, limit, offset, size, writeableDatabase);
            }
        }
    }

    public FileOperationLambda(long offset, String source, long size, int limit) {
        this.switchId = 1;
        this.source = source;
        this.limit = limit;
        this.offset = offset;
        this.size = size;
    }
}
