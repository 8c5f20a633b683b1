/*
 * Parcelable value holding an IntentSender, an Intent and two flag ints. The constructor rejects a
 * null sender through getClass's NullPointerException, while intent is stored without a check.
 * writeToParcel writes sender, intent, flagsMask and flagsValues in that order, so the CREATOR
 * built from SwitchParcelCreator must read them back in the same order.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class xk1 implements Parcelable {
   public static final Creator<xk1> CREATOR = new SwitchParcelCreator((byte) 7);
   public final Intent intent;
   public final int flagsMask;
   public final int flagsValues;
   public final IntentSender sender;

   public xk1(IntentSender sender, Intent intent, int flagsMask, int flagsValues) {
      super();
      sender.getClass();
      this.sender = sender;
      this.intent = intent;
      this.flagsMask = flagsMask;
      this.flagsValues = flagsValues;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.getClass();
      parcel.writeParcelable(this.sender, flags);
      parcel.writeParcelable(this.intent, flags);
      parcel.writeInt(this.flagsMask);
      parcel.writeInt(this.flagsValues);
   }
}
