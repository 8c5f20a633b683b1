/*
 * Immutable Parcelable record of seven account strings: id, display name, email, avatar URL,
 * phone, region and token. writeToParcel emits them as numbered fields inside one object header,
 * and CREATOR is a shared ParcelableCreator built with a type byte.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountInfo extends ParcelableBase {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new ParcelableCreator((byte) 5);
    public final String accountId;
    public final String displayName;
    public final String email;
    public final String avatarUrl;
    public final String phone;
    public final String region;
    public final String token;

    public AccountInfo(String accountId, String displayName, String email, String avatarUrl, String phone, String region, String token) {
        this.accountId = accountId;
        this.displayName = displayName;
        this.email = email;
        this.avatarUrl = avatarUrl;
        this.phone = phone;
        this.region = region;
        this.token = token;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value r from beginObjectHeader must be handed back to finishObjectHeader after every
        // field is written. Field ids 1 to 7 follow constructor order, so renumbering one changes
        // the encoded layout.
        int r = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.accountId);
        ParcelWriter.writeString(parcel, 2, this.displayName);
        ParcelWriter.writeString(parcel, 3, this.email);
        ParcelWriter.writeString(parcel, 4, this.avatarUrl);
        ParcelWriter.writeString(parcel, 5, this.phone);
        ParcelWriter.writeString(parcel, 6, this.region);
        ParcelWriter.writeString(parcel, 7, this.token);
        ParcelWriter.finishObjectHeader(parcel, r);
    }
}
