/*
 * Wraps a Bundle as a Parcelable that writes it as field 1 between ParcelWriter.beginHeader and
 * endHeader. CREATOR is a TypedParcelCreator chosen by the byte 3.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable extends ParcelableBase {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new TypedParcelCreator((byte) 3);
    public final Bundle extras;

    public BundleParcelable(Bundle bundle) {
        this.extras = bundle;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.extras);
        // endHeader is given the value that beginHeader returned.
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
