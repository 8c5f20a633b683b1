/*
 * Parcelable value holding a signal name, its metadata, a count and a sum. equals, hashCode and
 * toString all use the same four fields, so two instances are equal exactly when all four match.
 * writeToParcel writes the fields between a begin and an end call on ParcelWriter, each tagged
 * with a field number from 2 to 5.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class DiagnosticSignalParcel extends ParcelableBase {

    public static final Parcelable.Creator<DiagnosticSignalParcel> CREATOR = new TypedParcelCreator((byte) 4);

    public final String signalName;
    public final String signalMetadata;
    public final int count;
    public final long sum;

    /**
     * count and sum come before the two strings here, the reverse of field order; either string
     * may be null, which equals, hashCode and toString tolerate through Objects and
     * String.valueOf.
     */
    public DiagnosticSignalParcel(int count, long sum, String signalName, String signalMetadata) {
        this.signalName = signalName;
        this.signalMetadata = signalMetadata;
        this.count = count;
        this.sum = sum;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiagnosticSignalParcel)) {
            return false;
        }
        DiagnosticSignalParcel other = (DiagnosticSignalParcel) obj;
        return Objects.equals(this.signalName, other.signalName) && Objects.equals(this.signalMetadata, other.signalMetadata) && this.count == other.count && this.sum == other.sum;
    }

    @Override
    public final int hashCode() {
        // Objects.hash over the same four fields that equals compares keeps equal instances
        // hashing alike.
        Object[] points = {this.signalName, this.signalMetadata, Integer.valueOf(this.count), Long.valueOf(this.sum)};
        return Objects.hash(points);
    }

    @Override
    public final String toString() {
        String nameText = String.valueOf(this.signalName);
        String metadataText = String.valueOf(this.signalMetadata);
        int count = this.count;
        long sum = this.sum;
        // The capacity is only a size estimate from the parts' lengths; StringBuilder grows if it
        // is short, so a wrong estimate costs only an extra allocation.
        StringBuilder sb = new StringBuilder(nameText.length() + 54 + metadataText.length() + 9 + String.valueOf(count).length() + 6 + String.valueOf(sum).length() + 1);
        BuilderAppendHelper.A(sb, "DiagnosticSignalParcel{signalName='", this.signalName, "', signalMetadata='", this.signalMetadata);
        return sb.append("', count=").append(count).append(", sum=").append(sum).append('}').toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is handed to s after the last field, so every field must be
        // written between the two calls.
        int start = ParcelWriter.r(parcel, 20293);
        ParcelWriter.l(parcel, 2, this.signalName);
        ParcelWriter.l(parcel, 3, this.signalMetadata);
        // Each primitive is preceded by q with its field number and a size, 4 before the int and 8
        // before the long, matching their byte widths.
        ParcelWriter.q(parcel, 4, 4);
        parcel.writeInt(this.count);
        ParcelWriter.q(parcel, 5, 8);
        parcel.writeLong(this.sum);
        ParcelWriter.s(parcel, start);
    }
}
