/*
 * Rebuilds Parcelable objects from an android.os.Parcel and allocates their arrays, with one
 * creator class serving many types. The kind byte chosen at construction selects both the array
 * type in newArray and the decoding branch in createFromParcel. Branches 0 to 11 read values in a
 * fixed sequence through plain Parcel calls or the target type's own parcel constructor, so they
 * depend on the exact write order. Branches 12 and above read a framed, id-tagged layout through
 * ParcelReader: validateObjectHeader gives an end offset, each field header is dispatched by id
 * until that offset, and ensureAtEnd closes the object. Nested objects are read through the
 * CREATOR fields of their own types.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class IndexedParcelCreator implements Parcelable.Creator {

    // Selects which parcelable type this creator builds.
    public final byte kind;

    /**
     * Because kind is final, one instance produces a single type from both methods. The numbering
     * in newArray and createFromParcel matches case by case from 0 to 28, so a new type needs the
     * same number added to both switches.
     */
    public IndexedParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(int i) {
        // The array has length i and every element starts null, as with any new Java object array.
        switch (this.kind) {
            case 0:
                return new ValidationResult[i];
            case 1:
                return new ParcelableEntry[i];
            case 2:
                return new ParcelableLink[i];
            case 3:
                return new DefaultLazyKey[i];
            case 4:
                return new BackupItem[i];
            case 5:
                return new BackupRecord[i];
            case 6:
                return new ParcelableNote[i];
            case 7:
                return new IntentSenderRequest[i];
            case 8:
                return new ParcelableCounter[i];
            case 9:
                return new AnimatableFloat[i];
            case 10:
                return new MutableIntState[i];
            case 11:
                return new MutableLongState[i];
            case 12:
                return new ResultParcel[i];
            case 13:
                return new FlagParcel[i];
            case 14:
                return new ListParcel[i];
            case 15:
                return new PendingIntentParcelable[i];
            case 16:
                return new IntentParcel[i];
            case 17:
                return new GoogleSignInAccount[i];
            case 18:
                return new ClientParcel[i];
            case 19:
                return new ToggleParcel[i];
            case 20:
                return new GoogleSignInOptions[i];
            case 21:
                return new StatusStringListResult[i];
            case 22:
                return new ResultParcelable[i];
            case 23:
                return new CompositeParcel[i];
            case 24:
                return new ConnectionParcel[i];
            case 25:
                return new SignInAccountParcel[i];
            case 26:
                return new TokenParcel[i];
            case 27:
                return new SignInAccount[i];
            case 28:
                return new SignInConfiguration[i];
            // Any kind outside 0 to 28, negative byte values included, lands here and yields a
            // ResolutionInfo array, mirroring the default branch of createFromParcel.
            default:
                return new ResolutionInfo[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                // Calling getClass forces a NullPointerException on a null parcel before any read
                // happens.
                parcel.getClass();
                // The result code comes first, then a presence int; only a non-zero marker is
                // followed by an Intent. Example: code 5 followed by marker 0 gives
                // ValidationResult(null, 5).
                int code = parcel.readInt();
                Intent intent = null;
                if (parcel.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(parcel);
                }
                // The constructor takes the intent before the code, the reverse of the read order.
                return new ValidationResult(intent, code);
            }
            case 1:
                // Types 1, 2 and 6 consume their own fields in their parcel constructors, so this
                // creator only hands the parcel over.
                return new ParcelableEntry(parcel);
            case 2:
                return new ParcelableLink(parcel);
            case 3: {
                // Types 3, 9, 10 and 11 are each a single primitive: int, float, int and long
                // respectively.
                int value = parcel.readInt();
                return new DefaultLazyKey(value);
            }
            case 4: {
                BackupItem backupItem = new BackupItem();
                // name is read before value; swapping the two reads would misalign every value
                // after it.
                backupItem.name = parcel.readString();
                backupItem.value = parcel.readInt();
                return backupItem;
            }
            case 5: {
                BackupRecord backupRecord = new BackupRecord();
                // title, tags and entries get defaults first and are then overwritten by reads
                // below. The read sequence is fixed: names, labels, items, count, title, tags,
                // entries, links.
                backupRecord.title = null;
                backupRecord.tags = new ArrayList();
                backupRecord.entries = new ArrayList();
                backupRecord.names = parcel.createStringArrayList();
                backupRecord.labels = parcel.createStringArrayList();
                // Parcel.createTypedArray builds its array with the given creator's newArray, so
                // this cast holds only while ParcelableEntry.CREATOR returns ParcelableEntry
                // arrays.
                backupRecord.items = (ParcelableEntry[]) parcel.createTypedArray(ParcelableEntry.CREATOR);
                backupRecord.count = parcel.readInt();
                backupRecord.title = parcel.readString();
                backupRecord.tags = parcel.createStringArrayList();
                // entries is filled through ParcelableLink.CREATOR and links through
                // BackupItem.CREATOR, in that order.
                backupRecord.entries = parcel.createTypedArrayList(ParcelableLink.CREATOR);
                backupRecord.links = parcel.createTypedArrayList(BackupItem.CREATOR);
                return backupRecord;
            }
            case 6:
                return new ParcelableNote(parcel);
            case 7: {
                parcel.getClass();
                // The sender is read with IntentSender's class loader. getClass on the result
                // throws NullPointerException when the parcel held null, so a sender is required,
                // while the fill-in Intent read next may be null.
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                senderParcelable.getClass();
                IntentSender intentSender = (IntentSender) senderParcelable;
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                // flagsMask is read before flagsValues and passed in that same order.
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues);
            }
            case 8: {
                // The constructor consumes this type's leading fields first; value is read
                // afterwards, so it must be the last item written for this type.
                ParcelableCounter parcelableCounter = new ParcelableCounter(parcel);
                parcelableCounter.value = parcel.readInt();
                return parcelableCounter;
            }
            case 9: {
                float value = parcel.readFloat();
                return new AnimatableFloat(value);
            }
            case 10: {
                int value = parcel.readInt();
                return new MutableIntState(value);
            }
            case 11: {
                long value = parcel.readLong();
                return new MutableLongState(value);
            }
            case 12: {
                // validateObjectHeader returns the offset where this object's data ends. The loop
                // reads one header int per field until dataPosition reaches that offset, and
                // ensureAtEnd compares the final position with it. Fields may arrive in any order.
                // A field that never appears keeps its initial value, and a repeated id overwrites
                // the earlier one.
                int end = ParcelReader.validateObjectHeader(parcel);
                int secondValue = 0;
                int firstValue = 0;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps only its low 16 bits as the field id, while
                    // the full header is still passed to the ParcelReader call. Example: header
                    // 0x00040002 gives id 2, so it is read into secondValue.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstValue = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        secondValue = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        // Ids other than 1, 2 and 3 go to skipUnknownField instead of ending the
                        // loop, so a payload may carry extra fields.
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = ParcelReader.createBundle(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Field 1 becomes the first argument, field 2 the second and the Bundle from field
                // 3 the third; an absent Bundle is passed as null.
                return new ResultParcel(firstValue, secondValue, bundle);
            }
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int value = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Field 1 is a boolean and field 2 an int; the constructor takes the flag
                    // first.
                    if (fieldId == 1) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new FlagParcel(flag, value);
            }
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList connections = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 2 is a list of ConnectionParcel objects built through that type's
                        // CREATOR; it stays null when the field is absent.
                        connections = ParcelReader.createTypedList(parcel, header, ConnectionParcel.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ListParcel(value, connections);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 1 is recognised here, so pendingIntent stays null when that field is
                    // missing.
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PendingIntentParcelable(pendingIntent);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int secondValue = 0;
                int firstValue = 0;
                Intent intent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstValue = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        secondValue = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 3 holds a nested Intent; the two ints from fields 1 and 2 precede
                        // it in the constructor call.
                        intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new IntentParcel(firstValue, secondValue, intent);
            }
            case 17: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedIdentifier = null;
                ArrayList grantedScopes = null;
                String givenName = null;
                String familyName = null;
                // expirationTimeSecs is the only long, read from field 8. Every field absent from
                // the parcel stays null or 0.
                long expirationTimeSecs = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            id = ParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            idToken = ParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            email = ParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            displayName = ParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            photoUrl = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            expirationTimeSecs = ParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            obfuscatedIdentifier = ParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            // grantedScopes is built element by element through Scope.CREATOR.
                            grantedScopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = ParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            familyName = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field id order 1 to 12.
                return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
            }
            case 18: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList records = null;
                boolean flag = false;
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        records = ParcelReader.createTypedList(parcel, header, VersionedRecord.CREATOR);
                    } else if (fieldId == 2) {
                        flag = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 3) {
                        firstText = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondText = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ClientParcel(records, flag, firstText, secondText);
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int value = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ToggleParcel(value, flag);
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String serverClientId = null;
                String hostedDomain = null;
                ArrayList scopes = null;
                String logSessionId = null;
                Account account = null;
                ArrayList extensions = null;
                boolean idTokenRequested = false;
                boolean serverAuthCodeRequested = false;
                boolean forceCodeForRefreshToken = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // Field 2 is the scope list and field 3 the Account; field 9 below is
                            // a list read through ResultParcel.CREATOR.
                            scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            idTokenRequested = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            serverAuthCodeRequested = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            forceCodeForRefreshToken = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            serverClientId = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            hostedDomain = ParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            extensions = ParcelReader.createTypedList(parcel, header, ResultParcel.CREATOR);
                            break;
                        case 10:
                            logSessionId = ParcelReader.createString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field id order 1 to 10. The field 9 list goes through
                // GoogleSignInOptions.c first and is passed to it as null when field 9 is absent.
                return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, GoogleSignInOptions.c(extensions), logSessionId);
            }
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String text = null;
                ArrayList<String> strings = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // Field 1 is read by hand: readSize gives the payload length and start
                        // marks where the payload begins.
                        int size = ParcelReader.readSize(parcel, header);
                        int start = parcel.dataPosition();
                        // A zero-length payload means no list, so strings stays null.
                        if (size == 0) {
                            strings = null;
                        } else {
                            ArrayList<String> created = parcel.createStringArrayList();
                            // Seeking to start + size puts the cursor at the field's end no matter
                            // how many bytes createStringArrayList consumed. Without this, a
                            // mismatch would shift every later header read.
                            parcel.setDataPosition(start + size);
                            strings = created;
                        }
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The text from field 2 comes before the list in the constructor, the reverse of
                // the id order.
                return new StatusStringListResult(text, strings);
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int value = 0;
                SignInAccountParcel signInAccountParcel = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 2 is a nested SignInAccountParcel decoded through that type's
                        // CREATOR.
                        signInAccountParcel = (SignInAccountParcel) ParcelReader.createParcelable(parcel, header, SignInAccountParcel.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ResultParcelable(value, signInAccountParcel);
            }
            case 23: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int value = 0;
                ResolutionInfo resolutionInfo = null;
                TokenParcel tokenParcel = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // Field 2 is a ResolutionInfo and field 3 a TokenParcel, each null when
                        // absent.
                        resolutionInfo = (ResolutionInfo) ParcelReader.createParcelable(parcel, header, ResolutionInfo.CREATOR);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        tokenParcel = (TokenParcel) ParcelReader.createParcelable(parcel, header, TokenParcel.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CompositeParcel(value, resolutionInfo, tokenParcel);
            }
            case 24: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                long firstLong = 0;
                long secondLong = 0;
                int eighthValue = 0;
                // ninthValue starts at -1, unlike the other ints, so a payload without field 9
                // yields -1 rather than 0.
                int ninthValue = -1;
                int firstValue = 0;
                int secondValue = 0;
                int thirdValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            secondValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            thirdValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 4:
                            firstLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 5:
                            secondLong = ParcelReader.readLong(parcel, header);
                            break;
                        case 6:
                            firstText = ParcelReader.createString(parcel, header);
                            break;
                        case 7:
                            secondText = ParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            eighthValue = ParcelReader.readInt(parcel, header);
                            break;
                        case 9:
                            ninthValue = ParcelReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments group ids 1 to 3 as ints, 4 and 5 as longs, 6 and 7 as strings, then
                // ids 8 and 9.
                return new ConnectionParcel(firstValue, secondValue, thirdValue, firstLong, secondLong, firstText, secondText, eighthValue, ninthValue);
            }
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int firstValue = 0;
                int thirdValue = 0;
                GoogleSignInAccount googleSignInAccount = null;
                Account account = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstValue = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    } else if (fieldId == 3) {
                        thirdValue = ParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 2 is an Account and field 4 a nested GoogleSignInAccount. The
                        // constructor takes them in id order with the int from field 3 between
                        // them.
                        googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignInAccountParcel(firstValue, account, thirdValue, googleSignInAccount);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ResolutionInfo resolutionInfo = null;
                IBinder binder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        // Field 2 is a raw IBinder read with readIBinder, not a Parcelable.
                        binder = ParcelReader.readIBinder(parcel, header);
                    } else if (fieldId == 3) {
                        resolutionInfo = (ResolutionInfo) ParcelReader.createParcelable(parcel, header, ResolutionInfo.CREATOR);
                    } else if (fieldId == 4) {
                        firstFlag = ParcelReader.readBoolean(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondFlag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The constructor puts the binder before the ResolutionInfo, matching ids 1 to 5.
                return new TokenParcel(value, binder, resolutionInfo, firstFlag, secondFlag);
            }
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                // email and userId default to empty strings rather than null when their fields are
                // missing.
                String email = "";
                String userId = "";
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Only ids 4, 7 and 8 are recognised; every other id goes to skipUnknownField.
                    if (fieldId == 4) {
                        email = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 7) {
                        if (fieldId != 8) {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            userId = ParcelReader.createString(parcel, header);
                        }
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // The account from id 7 sits between email (id 4) and userId (id 8) in the
                // constructor.
                return new SignInAccount(email, googleSignInAccount, userId);
            }
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String consumerPackageName = null;
                GoogleSignInOptions googleSignInOptions = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // Only ids 2 and 5 are read; others are skipped, and a missing field leaves
                    // its value null.
                    if (fieldId == 2) {
                        consumerPackageName = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        googleSignInOptions = (GoogleSignInOptions) ParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SignInConfiguration(consumerPackageName, googleSignInOptions);
            }
            default: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                String text = null;
                // An Integer rather than an int, so field 5 can be absent as null or present with
                // any value, 0 included.
                Integer number = null;
                int secondValue = 0;
                int firstValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        firstValue = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        secondValue = ParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId == 4) {
                        text = ParcelReader.createString(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // A size of 0 leaves number null. Otherwise checkSize is given 4, the byte
                        // width of the single int that readInt then consumes. A present 0
                        // therefore becomes Integer 0, distinct from an absent value.
                        int size = ParcelReader.readSize(parcel, header);
                        if (size == 0) {
                            number = null;
                        } else {
                            ParcelReader.checkSize(parcel, size, 4);
                            number = Integer.valueOf(parcel.readInt());
                        }
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow field ids 1 to 5.
                return new ResolutionInfo(firstValue, secondValue, pendingIntent, text, number);
            }
        }
    }
}
