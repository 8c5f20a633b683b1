/*
 * Parcelable record for a backup: several string lists, an array of BackupItem, two typed lists, a
 * count and a title. Its CREATOR is a SwitchParcelCreator selected by tag 5.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class BackupRecord implements Parcelable {
   public static final Parcelable.Creator<BackupRecord> CREATOR = new SwitchParcelCreator((byte)5);
   public int count;
   public ArrayList labels;
   public ArrayList links;
   public ArrayList names;
   public BackupItem[] items;
   public ArrayList entries;
   public String title;
   public ArrayList tags;

   public int describeContents() {
      return 0;
   }

   /**
    * Fields are written in a fixed order that differs from the declaration order. Any reader must
    * consume them in exactly this sequence, or every later value shifts.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeStringList(this.names);
      parcel.writeStringList(this.labels);
      parcel.writeTypedArray(this.items, flags);
      parcel.writeInt(this.count);
      parcel.writeString(this.title);
      parcel.writeStringList(this.tags);
      parcel.writeTypedList(this.entries);
      parcel.writeTypedList(this.links);
   }
}
