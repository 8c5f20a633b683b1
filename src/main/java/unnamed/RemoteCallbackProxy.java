/*
 * Thin ft4 subclass that passes the binder, the string argument and the dialect byte straight to
 * its superclass.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteCallbackProxy extends ft4 {
    public RemoteCallbackProxy(IBinder remote, String mContext, byte dialect) {
        super(remote, mContext, dialect);
    }
}
