/*
 * Thin ft4 subclass that passes the binder, the string argument and the dialect byte straight to
 * its superclass.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends ft4 {
    public ServiceBinderProxy(IBinder remote, String mContext, byte dialect) {
        super(remote, mContext, dialect);
    }
}
