/*
 * Receives binder transactions for the module-install callbacks interface and hands the outcome to
 * one callback. A byte fixed at construction says which transaction this instance expects. Each
 * handled code reads a Status, and for codes 1 to 3 also a typed payload, then checks that the
 * parcel was fully read. Code 1 completes the callback only for variant 0, and code 2 only for
 * variant 1. Codes 3 and 4, or a variant that does not match, throw UnsupportedOperationException.
 * Unknown codes return false, and handled codes return true.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class ModuleInstallCallbacksStub extends TransactionBinder implements IInterface {
    public final byte variant;
    public final ModuleInstallCallback callback;

    public ModuleInstallCallbacksStub(ModuleInstallCallback moduleInstallCallback, byte b2) {
        // The descriptor string names the remote interface that this binder answers for.
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks", (byte) 0);
        this.variant = b2;
        this.callback = moduleInstallCallback;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        Status status;
        if (i == 1) {
            status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
            ModuleAvailabilityCompletionRequest moduleAvailabilityCompletionRequest = (ModuleAvailabilityCompletionRequest) ParcelReader.readTyped(parcel, ModuleAvailabilityCompletionRequest.CREATOR);
            ParcelReader.checkFullyRead(parcel);
            switch (this.variant) {
                case 0:
                    // The status and the decoded payload go together to the callback through the
                    // shared task helper.
                    GmsTaskUtils.setResultOrException(status, moduleAvailabilityCompletionRequest, this.callback);
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        } else if (i == 2) {
            status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
            ModuleAvailabilityCompletionUpdate moduleAvailabilityCompletionUpdate = (ModuleAvailabilityCompletionUpdate) ParcelReader.readTyped(parcel, ModuleAvailabilityCompletionUpdate.CREATOR);
            ParcelReader.checkFullyRead(parcel);
            switch (this.variant) {
                case 1:
                    GmsTaskUtils.setResultOrException(status, moduleAvailabilityCompletionUpdate, this.callback);
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
        } else if (i == 3) {
            status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
            PendingIntentParcelable pendingIntentParcelable = (PendingIntentParcelable) ParcelReader.readTyped(parcel, PendingIntentParcelable.CREATOR);
            ParcelReader.checkFullyRead(parcel);
            // The payload is still read and checked before the throw, so the parcel is consumed
            // even though no variant handles code 3.
            throw new UnsupportedOperationException();
        } else if (i == 4) {
            status = (Status) ParcelReader.readTyped(parcel, Status.CREATOR);
            // Code 4 carries only a Status, and it is also rejected after reading.
            ParcelReader.checkFullyRead(parcel);
            throw new UnsupportedOperationException();
        } else {
            return false;
        }
        return true;
    }
}
