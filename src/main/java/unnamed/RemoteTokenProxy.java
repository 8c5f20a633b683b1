/*
 * Binder client proxy with two calls that marshal two binder wrappers, a string and an int. Each
 * sends them as transaction 2 or 3 and turns the returned strong binder into a RemoteObject.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteTokenProxy extends RemoteProxyBase {
    public RemoteTokenProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    public final RemoteObject requestBinder2(RemoteObjectStub wrapper, String str, int i, RemoteObjectStub wrapper2) throws RemoteException {
        Parcel parcel = obtainData();
        // Binder parcels are read in the order they were written, so the binder, string, int and
        // binder order must match the receiving side.
        ParcelCodec.writeBinder(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        ParcelCodec.writeBinder(parcel, wrapper2);
        Parcel reply = transact(parcel, 2);
        // The reply is recycled only after the binder has been read from it.
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteObject requestBinder3(RemoteObjectStub wrapper, String str, int i, RemoteObjectStub wrapper2) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelCodec.writeBinder(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        ParcelCodec.writeBinder(parcel, wrapper2);
        Parcel reply = transact(parcel, 3);
        RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
