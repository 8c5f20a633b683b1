/*
 * A client-side binder proxy with four remote requests. Each one takes a parcel from obtainParcel
 * and writes the factory's binder, a string and further arguments in a fixed order. It then calls
 * transact with a transaction code and turns the reply's strong binder into a ResultInterface. The
 * reply parcel is recycled after the binder has been read.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ParcelProxy extends RemoteProxyBase {
   public final ResultInterface requestWithText(InterfaceFactory factory, String value, int code)
      throws RemoteException {
      Parcel data = this.obtainParcel();
      // The write order must match the order the remote side reads in.
      ParcelHelper.writeBinder(data, factory);
      data.writeString(value);
      data.writeInt(code);
      // data now refers to the reply that transact returns. The recycle further down releases that
      // reply.
      data = this.transact(data, 2);
      ResultInterface result = InterfaceFactory.asInterface(data.readStrongBinder());
      data.recycle();
      return result;
   }

   public final ResultInterface requestWithTextAndCode(InterfaceFactory factory, String value, int code)
      throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeBinder(data, factory);
      data.writeString(value);
      data.writeInt(code);
      // The same arguments as requestWithText, sent as transaction 4 instead of 2.
      data = this.transact(data, 4);
      ResultInterface result = InterfaceFactory.asInterface(data.readStrongBinder());
      data.recycle();
      return result;
   }

   public final ResultInterface requestWithFlags(InterfaceFactory factory, String value, boolean flag, long timestamp)
      throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeBinder(data, factory);
      data.writeString(value);
      // The boolean goes out as an int, 1 for true and 0 for false.
      data.writeInt(flag ? 1 : 0);
      data.writeLong(timestamp);
      data = this.transact(data, 7);
      ResultInterface result = InterfaceFactory.asInterface(data.readStrongBinder());
      data.recycle();
      return result;
   }

   public final ResultInterface requestWithSecondary(
      InterfaceFactory factory, String value, int code, InterfaceFactory secondary
   ) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeBinder(data, factory);
      data.writeString(value);
      data.writeInt(code);
      // The second binder is written after the int, matching transaction 8's order.
      ParcelHelper.writeBinder(data, secondary);
      data = this.transact(data, 8);
      ResultInterface result = InterfaceFactory.asInterface(data.readStrongBinder());
      data.recycle();
      return result;
   }

   public ParcelProxy(IBinder binder, String descriptor, byte flags) {
      super(binder, descriptor, flags);
   }
}
