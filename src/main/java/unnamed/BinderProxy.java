package unnamed;

import android.os.IBinder;

/**
 * A thin RemoteProxyBase subclass that passes binder, descriptor and flags straight through.
 */
public final class BinderProxy extends RemoteProxyBase {
   public BinderProxy(IBinder binder, String descriptor, byte flags) {
      super(binder, descriptor, flags);
   }
}
