/*
 * Binds to the Play services measurement service through the base service client. It supplies the
 * start action, the minimum APK version and the interface descriptor, and turns the returned
 * binder into an interface object.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends BaseServiceClient {
   public MeasurementServiceClient(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, int clientId, Listener listener, ErrorListener errorListener, String tag) {
      super(context, looper, settings, callbacks, clientId, listener, errorListener, tag);
   }

   @Override
   public final String getStartAction() {
      return "com.google.android.gms.measurement.START";
   }

   @Override
   public final int getMinApkVersion() {
      return 12451000;
   }

   @Override
   public final String getInterfaceDescriptor() {
      return "com.google.android.gms.measurement.internal.IMeasurementService";
   }

   @Override
   public final IInterface asInterface(IBinder binder) {
      // A null binder yields null and not a proxy.
      if (binder == null) {
         return null;
      } else {
         // When the binder lives in the same process and already implements PageService, it is
         // used directly. Otherwise calls go through a ServiceProxy over the binder.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
         return (IInterface)(local instanceof PageService ? (PageService)local : new ServiceProxy(binder));
      }
   }
}
