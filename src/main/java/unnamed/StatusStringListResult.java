package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

/**
 * A parcelable result that holds an optional token and a list of strings. getStatus reports one of
 * two Status values, chosen by whether the token is present. writeToParcel writes both fields,
 * numbered 1 and 2, inside an object header.
 */
public final class StatusStringListResult extends ParcelableBase implements StatusProvider {
   public static final Parcelable.Creator<StatusStringListResult> CREATOR = new SwitchParcelCreator((byte) 21);
   public final ArrayList items;
   public final String token;

   public StatusStringListResult(String token, ArrayList result) {
      this.items = result;
      this.token = token;
   }

   @Override
   public final Status getStatus() {
      // A null token gives Status.z and any non-null token gives Status.v.
      return this.token != null ? Status.v : Status.z;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The header is opened before the fields are written and closed after the last one, so it
      // can cover them.
      int headerPos = ParcelWriter.beginObjectHeader(parcel, 20293);
      ArrayList itemsList = this.items;
      // A null list writes nothing for field 1, so the field is simply absent from the parcel.
      if (itemsList != null) {
         int listPos = ParcelWriter.beginObjectHeader(parcel, 1);
         parcel.writeStringList(itemsList);
         ParcelWriter.endObjectHeader(parcel, listPos);
      }

      ParcelWriter.writeString(parcel, 2, this.token);
      ParcelWriter.endObjectHeader(parcel, headerPos);
   }
}
