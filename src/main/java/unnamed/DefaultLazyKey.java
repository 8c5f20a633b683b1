/*
 * Parcelable key holding a single index. Equality, hashing and the text form are all derived from
 * that index alone, so two keys with the same index are interchangeable, including after a round
 * trip through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DefaultLazyKey implements Parcelable {
    /**
     * Unparceling goes through the shared SwitchParcelCreator, with the byte passed here selecting
     * its branch.
     */
    public static final Parcelable.Creator<DefaultLazyKey> CREATOR = new SwitchParcelCreator((byte) 3);
    public final int index;

    public DefaultLazyKey(int i) {
        this.index = i;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultLazyKey)) {
            return false;
        }
        return this.index == ((DefaultLazyKey) other).index;
    }

    @Override
    public final int hashCode() {
        int index = this.index;
        return Integer.hashCode(index);
    }

    @Override
    public final String toString() {
        int index = this.index;
        return TextBuilders.concatIntBetween(index, "DefaultLazyKey(index=", ")");
    }

    /**
     * Writes only the index, so whatever reads the Parcel back must consume exactly one int at
     * this position.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.index);
    }
}
