/*
 * Declares a remote interface built on Android's IInterface, through which callers push
 * notifications, entries, bundles, ranges and results, each tagged with a SettingsPayload, and
 * query values back. Every method that returns a value declares RemoteException, while no void
 * method declares it. requestValues is the one call that takes a ResultCallback, and sendRecord is
 * the only void call that carries no payload.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface PageService extends IInterface {
    void notifyStart(SettingsPayload payload);

    void notifyStop(SettingsPayload payload);

    void notifyReset(SettingsPayload payload);

    void sendEntry(DataHolderEntry dataHolderEntry, SettingsPayload payload);

    void sendBundle(Bundle bundle, SettingsPayload payload);

    BundleParcelable fetchBundle(SettingsPayload payload) throws RemoteException;

    void notifyResume(SettingsPayload payload);

    void sendTimeRange(SettingsPayload payload, TimeRangeInfo info);

    void requestValues(SettingsPayload payload, IntegerListHolder integerListHolder, ResultCallback resultCallback);

    void sendRecord(long value, String first, String second, String third);

    List queryList(String first, String second, SettingsPayload payload) throws RemoteException;

    void notifyInit(SettingsPayload payload);

    void sendOptionalValues(OptionalValues optionalValues, SettingsPayload payload);

    void notifyUpdate(SettingsPayload payload);

    void notifyRefresh(SettingsPayload payload);

    void sendResult(ResultWithTimes resultWithTimes, SettingsPayload payload);

    String fetchId(SettingsPayload payload) throws RemoteException;

    List queryFilteredList(String first, String second, boolean flag, SettingsPayload payload) throws RemoteException;

    void sendList(SettingsPayload payload, List list);

    byte[] encodeEntry(String name, DataHolderEntry dataHolderEntry) throws RemoteException;

    void notifyClear(SettingsPayload payload);
}
