/*
 * A Parcelable holding a version, an account, an option and a sign-in account. writeToParcel opens
 * a block with vj2.r, writes the two ints under ids 1 and 3 after vj2.q headers, writes the two
 * objects under ids 2 and 4 with vj2.k, and closes with vj2.s. CREATOR is a shared
 * SwitchParcelCreator chosen by 25.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInAccountParcel extends z0 {

    public static final Parcelable.Creator<SignInAccountParcel> CREATOR = new SwitchParcelCreator((byte) 25);

    public final int version;
    public final Account account;
    public final int option;
    public final GoogleSignInAccount signInAccount;

    public SignInAccountParcel(int version, Account account, int option, GoogleSignInAccount googleSignInAccount) {
        this.version = version;
        this.account = account;
        this.option = option;
        this.signInAccount = googleSignInAccount;
    }

    @Override // unnamed.z0, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // r must be kept and handed to vj2.s at the end. The ids 1 to 4 must stay matched to what
        // the reading side expects.
        int r = vj2.r(parcel, 20293);
        vj2.q(parcel, 1, 4);
        parcel.writeInt(this.version);
        vj2.k(parcel, 2, this.account, i);
        vj2.q(parcel, 3, 4);
        parcel.writeInt(this.option);
        vj2.k(parcel, 4, this.signInAccount, i);
        vj2.s(parcel, r);
    }
}
