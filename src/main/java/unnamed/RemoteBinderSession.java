/*
 * RemoteService implementation that passes its binder, descriptor and kind unchanged to
 * RemoteProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderSession extends RemoteProxyBase implements RemoteService {
    public RemoteBinderSession(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
