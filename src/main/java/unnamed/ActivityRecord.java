/*
 * Captures an Activity as a parcelable record: its identity hash as key, its canonical class name
 * and its launching Intent. writeToParcel writes those three as numbered fields inside a header,
 * and CREATOR reads records back through a TypedParcelCreator tagged 10. equals compares all three
 * fields while hashCode uses only key, which stays consistent because equal records share a key.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityRecord extends ParcelableBase {
    public static final Parcelable.Creator<ActivityRecord> CREATOR = new TypedParcelCreator((byte) 10);
    public final Intent intent;
    public final int key;
    public final String value;

    public ActivityRecord(int key, String value, Intent intent) {
        this.key = key;
        this.value = value;
        this.intent = intent;
    }

    public static ActivityRecord fromActivity(Activity activity) {
        // getCanonicalName returns null for anonymous and local classes, so value can be null, and
        // equals handles that through Objects.equals.
        return new ActivityRecord(activity.hashCode(), activity.getClass().getCanonicalName(), activity.getIntent());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityRecord)) {
            return false;
        }
        ActivityRecord activityRecord = (ActivityRecord) obj;
        return this.key == activityRecord.key && Objects.equals(this.value, activityRecord.value) && Objects.equals(this.intent, activityRecord.intent);
    }

    @Override
    public final int hashCode() {
        return this.key;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The position returned here is passed to endHeader, so every field must be written
        // between these two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Field 1 is announced with size 4 to match the single int written next; field numbers 1
        // to 3 must stay aligned with the reading side.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.key);
        ParcelWriter.writeString(parcel, 2, this.value);
        ParcelWriter.writeParcelable(parcel, 3, this.intent, n);
        ParcelWriter.endHeader(parcel, start);
    }
}
