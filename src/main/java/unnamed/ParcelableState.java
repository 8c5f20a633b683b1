/*
 * A Parcelable record of five strings and two FlagsRecord values, written as one headered object
 * whose fields carry ids 1 to 7 in constructor order. Reading it back is done by the shared
 * ParcelableCreator built with variant 0, which must expect the same ids.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableState extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelableCreator((byte) 0);
    public final String packageName;
    public final String label;
    public final String summary;
    public final String iconUrl;
    public final String source;
    public final FlagsRecord primaryRange;
    public final FlagsRecord secondaryRange;

    public ParcelableState(String str, String str2, String str3, String str4, String str5, FlagsRecord flagsRecord, FlagsRecord flagsRecord2) {
        this.packageName = str;
        this.label = str2;
        this.summary = str3;
        this.iconUrl = str4;
        this.source = str5;
        this.primaryRange = flagsRecord;
        this.secondaryRange = flagsRecord2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here is handed to finishObjectHeader, so every field write must sit
        // between these two calls.
        int r = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.packageName);
        ParcelWriter.writeString(parcel, 2, this.label);
        ParcelWriter.writeString(parcel, 3, this.summary);
        ParcelWriter.writeString(parcel, 4, this.iconUrl);
        ParcelWriter.writeString(parcel, 5, this.source);
        // The flags argument is passed on unchanged to both nested parcelables.
        ParcelWriter.writeParcelable(parcel, 6, this.primaryRange, i);
        ParcelWriter.writeParcelable(parcel, 7, this.secondaryRange, i);
        ParcelWriter.finishObjectHeader(parcel, r);
    }
}
