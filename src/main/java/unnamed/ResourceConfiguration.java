/*
 * Parcelable configuration keyed by an int mcc. It holds the config values both as given and in a
 * TreeMap sorted by key, plus a sorted locale array. Ordering uses only mcc, while equality also
 * compares the sorted entries and the locales.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

public final class ResourceConfiguration extends ParcelableBase implements Comparable {
    public static final Parcelable.Creator<ResourceConfiguration> CREATOR = new TypedParcelCreator((byte) 14);
    public final int mcc;
    public final KeyedConfigValue[] keyedEntries;
    public final TreeMap sortedEntries;
    public final String[] locales;

    public ResourceConfiguration(int mcc2, KeyedConfigValue[] configValues, String[] locales2) {
        this.mcc = mcc2;
        this.keyedEntries = configValues;
        this.sortedEntries = new TreeMap();
        // With duplicate keys, the later value replaces the earlier one in the map, while
        // keyedEntries still holds both.
        for (KeyedConfigValue keyedConfigValue : configValues) {
            this.sortedEntries.put(keyedConfigValue.key, keyedConfigValue);
        }
        this.locales = locales2;
        if (locales2 != null) {
            // Sorts the caller's array in place, so equals can compare locales with Arrays.equals
            // whatever the input order.
            Arrays.sort(locales2);
        }
    }

    @Override
    public final int compareTo(Object o) {
        // Returns the difference of the mcc values, so 310 against 311 gives -1.
        return this.mcc - ((ResourceConfiguration) o).mcc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ResourceConfiguration)) {
            return false;
        }
        ResourceConfiguration configuration = (ResourceConfiguration) obj;
        boolean z = true;
        // Entries are compared through the sorted map, so their order in keyedEntries does not
        // affect equality.
        if (this.mcc != configuration.mcc || !ColorConversions.equalsNullable(this.sortedEntries, configuration.sortedEntries) || !Arrays.equals(this.locales, configuration.locales)) {
            return false;
        }
        return z;
    }

    @Override
    public final String toString() {
        // For mcc 310, no entries and null locales this gives Configuration(310, (), (null)); each
        // listed item is followed by a comma and a space.
        StringBuilder sb = new StringBuilder();
        sb.append("Configuration(");
        sb.append(this.mcc);
        sb.append(", (");
        for (KeyedConfigValue entry : (Collection<KeyedConfigValue>) this.sortedEntries.values()) {
            sb.append(entry);
            sb.append(", ");
        }
        sb.append("), (");
        String[] strArr = this.locales;
        if (strArr != null) {
            for (int i = 0; i < strArr.length; i++) {
                sb.append(strArr[i]);
                sb.append(", ");
            }
        } else {
            sb.append("null");
        }
        sb.append("))");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 2 holds the mcc as a 4-byte int, field 3 the entries in their given order, and
        // field 4 the locales.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.mcc);
        ParcelWriter.writeTypedArray(parcel, 3, this.keyedEntries, i);
        ParcelWriter.writeStringArray(parcel, 4, this.locales);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
