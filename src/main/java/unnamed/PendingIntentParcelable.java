package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentParcelable
extends z0 {
    public static final Parcelable.Creator<PendingIntentParcelable> CREATOR;
    public final PendingIntent pendingIntent;

    static {
        Parcelable.Creator<PendingIntentParcelable> creator;
        CREATOR = creator = new h3((byte) 15);
    }

    public PendingIntentParcelable(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        // The start position from vj2.r is what vj2.s needs to close the block. Field 1 must be
        // written between those two calls.
        int start = vj2.r(parcel, 20293);
        vj2.k(parcel, 1, this.pendingIntent, n);
        vj2.s(parcel, start);
    }
}
