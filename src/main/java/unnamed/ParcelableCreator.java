/*
 * Turns parcel bytes back into one of twelve payload types, and creates typed arrays for them,
 * with the type chosen by the kind byte given at construction. Every branch of createFromParcel
 * follows the same scheme. It reads an object header that yields an end position, then loops over
 * int field headers and dispatches on the field id in each header's low 16 bits. The header goes
 * to a ParcelReader helper that reads or skips the field body. Locals start at defaults, so absent
 * fields keep them, and after checkEnd the collected values go to the payload constructor.
 * newArray maps kinds to array types the same way.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Each kind reads one payload type; every field is keyed by its id in the field header.
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Set once by the constructor and read by both createFromParcel and newArray, so one value
     * names the same payload type in both. Values 0 to 10 pick a dedicated type, and every other
     * byte value, negative ones included, falls to the SettingsPayload branch.
     */
    public final byte kind;

    /**
     * The kind is the only state, so one instance can decode any number of parcels of its kind.
     */
    public ParcelableCreator(byte b) {
        this.kind = b;
    }

    /**
     * Reads one object from the parcel's current position. Field ids may arrive in any order. An
     * id seen twice keeps the last value, because each read simply overwrites the local. An id
     * never seen keeps the value set before the loop.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each branch declares its own locals, so one kind's defaults and field ids do not affect
        // another's.
        switch (kind) {
            case 0: {
                // The returned value is the absolute parcel position where this object's fields
                // stop; the loop below compares dataPosition against it.
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                FlagsRecord field6 = null;
                FlagsRecord field7 = null;
                // Each pass reads one field header and hands its body to a reader or to the skip
                // helper. An object with no fields leaves every local at its default.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps the low 16 bits of the header as an unsigned id, so a
                    // header of 0x00080003 dispatches as field 3. The full header is still passed
                    // to the reader.
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = (FlagsRecord) ParcelReader.readParcelable(parcel, header, FlagsRecord.CREATOR);
                            break;
                        case 7:
                            field7 = (FlagsRecord) ParcelReader.readParcelable(parcel, header, FlagsRecord.CREATOR);
                            break;
                        // Unrecognised ids go to skipUnknownField instead of being stored, so they
                        // leave no trace in the result.
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Runs before the constructor, so any exception it throws stops a partly read
                // object from being returned.
                ParcelReader.checkEnd(parcel, end);
                // Arguments are passed in field id order 1 to 7; unset strings and records arrive
                // as null.
                return new ParcelableState(field1, field2, field3, field4, field5, field6, field7);
            }
            // Kind 1 nests parcelables. Id 1 is a single AccountInfo, the type kind 5 builds. Ids
            // 4, 5 and 7 are arrays of CountedPayload, SimplePayload and StringArrayHolder, each
            // read through that element type's own CREATOR. CountedPayload and SimplePayload are
            // the types kinds 6 and 3 build.
            case 1: {
                int end = ParcelReader.readHeader(parcel);
                AccountInfo field1 = null;
                String field2 = null;
                String field3 = null;
                CountedPayload[] field4 = null;
                SimplePayload[] field5 = null;
                String[] field6 = null;
                StringArrayHolder[] field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = (AccountInfo) ParcelReader.readParcelable(parcel, header, AccountInfo.CREATOR);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = (CountedPayload[]) ParcelReader.readParcelableArray(parcel, header, CountedPayload.CREATOR);
                            break;
                        case 5:
                            field5 = (SimplePayload[]) ParcelReader.readParcelableArray(parcel, header, SimplePayload.CREATOR);
                            break;
                        case 6:
                            // Id 6 is a plain string array, read without any element creator.
                            field6 = ParcelReader.readStringArray(parcel, header);
                            break;
                        case 7:
                            field7 = (StringArrayHolder[]) ParcelReader.readParcelableArray(parcel, header, StringArrayHolder.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Absent nested objects and arrays reach the constructor as null, not as empty
                // values.
                return new CollectionPayload(field1, field2, field3, field4, field5, field6, field7);
            }
            // Kind 2 reads fourteen string fields, ids 1 to 14, and passes them in id order; an
            // unset id stays null.
            case 2: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                String field8 = null;
                String field9 = null;
                String field10 = null;
                String field11 = null;
                String field12 = null;
                String field13 = null;
                String field14 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            field1 = ParcelReader.readString(parcel, header);
                            break;
                        case 2:
                            field2 = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            field3 = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            field4 = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            field5 = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            field6 = ParcelReader.readString(parcel, header);
                            break;
                        case 7:
                            field7 = ParcelReader.readString(parcel, header);
                            break;
                        // These char literals stand for their code values: '\b' is 8, '\t' 9, '\n'
                        // 10, '\f' 12 and '\r' 13, so together with the numeric cases ids 1 to 14
                        // are all covered.
                        case '\b':
                            field8 = ParcelReader.readString(parcel, header);
                            break;
                        case '\t':
                            field9 = ParcelReader.readString(parcel, header);
                            break;
                        case '\n':
                            field10 = ParcelReader.readString(parcel, header);
                            break;
                        case 11:
                            field11 = ParcelReader.readString(parcel, header);
                            break;
                        case '\f':
                            field12 = ParcelReader.readString(parcel, header);
                            break;
                        case '\r':
                            field13 = ParcelReader.readString(parcel, header);
                            break;
                        case 14:
                            field14 = ParcelReader.readString(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new ExtendedPayload(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14);
            }
            // Kind 3's only non-string field is id 1, an int that stays 0 when absent.
            case 3: {
                int end = ParcelReader.readHeader(parcel);
                int field1 = 0;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readString(parcel, header);
                    } else {
                        ParcelReader.skipUnknownField(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // The constructor takes the id 2 string before the id 1 int, so argument order is
                // not id order. A parcel with id 1 = 5 and id 2 = "a" yields SimplePayload("a", 5,
                // null, null).
                return new SimplePayload(field2, field1, field3, field4);
            }
            // Kind 4 reads two doubles, both defaulting to 0.0.
            case 4: {
                int end = ParcelReader.readHeader(parcel);
                double field1 = 0.0d;
                double field2 = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        // The size is checked as 8 bytes before readDouble, because the double is
                        // read straight from the parcel rather than through a ParcelReader helper.
                        ParcelReader.validateSize(parcel, header, 8);
                        field1 = parcel.readDouble();
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        ParcelReader.validateSize(parcel, header, 8);
                        field2 = parcel.readDouble();
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new CoordinatePayload(field1, field2);
            }
            // Kind 5 builds the AccountInfo that kind 1 nests at id 1, from seven string fields
            // that default to null.
            case 5: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                String field3 = null;
                String field4 = null;
                String field5 = null;
                String field6 = null;
                String field7 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 5) {
                        field5 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 6) {
                        field6 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 7) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field7 = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new AccountInfo(field1, field2, field3, field4, field5, field6, field7);
            }
            // Kind 6 builds the CountedPayload elements of kind 1's id 4 array: an int at id 1
            // that defaults to 0, and a string at id 2.
            case 6: {
                int end = ParcelReader.readHeader(parcel);
                int field1 = 0;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new CountedPayload(field1, field2);
            }
            // Kinds 7 and 8 read the same two-string layout and differ only in the type built, so
            // the bytes alone do not tell them apart; the creator's kind decides.
            case 7: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new PairPayload(field1, field2);
            }
            case 8: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field2 = ParcelReader.readString(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new TaggedPayload(field1, field2);
            }
            // Kind 9 puts its int last, at id 3, after two strings.
            case 9: {
                int end = ParcelReader.readHeader(parcel);
                String field1 = null;
                String field2 = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readString(parcel, header);
                    } else if (fieldId != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field3 = ParcelReader.readIntField(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new IndexedPayload(field1, field2, field3);
            }
            // Kind 10 mixes a boolean, a string, two ints and a long.
            case 10: {
                int end = ParcelReader.readHeader(parcel);
                boolean field1 = false;
                String field2 = null;
                int field3 = 0;
                int field4 = 0;
                // Unlike the other numeric defaults, this long starts at -1, so a parcel without
                // id 5 yields -1 rather than 0.
                long field5 = -1L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        field1 = ParcelReader.readBooleanField(parcel, header);
                    } else if (fieldId == 2) {
                        field2 = ParcelReader.readString(parcel, header);
                    } else if (fieldId == 3) {
                        field3 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId == 4) {
                        field4 = ParcelReader.readIntField(parcel, header);
                    } else if (fieldId != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        field5 = ParcelReader.readLongField(parcel, header);
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                return new FlagPayload(field1, field2, field3, field4, field5);
            }
            // Any kind outside 0 to 10 decodes a SettingsPayload with up to 35 fields.
            default: {
                int end = ParcelReader.readHeader(parcel);
                // These four strings default to empty rather than null. An absent id 25, 26, 31 or
                // 36 yields "", while every other string here stays null.
                String titleText = "";
                String statusText = "";
                String label = "";
                String detailText = "";
                int numericCount = 0;
                // priority defaults to 100, and enabledFlag and activeFlag to true. Every other
                // int, long and plain boolean in this branch starts at 0 or false, except
                // longExtra6.
                int priority = 100;
                int code = 0;
                int category = 0;
                boolean enabledFlag = true;
                boolean visibleFlag = false;
                boolean activeFlag = true;
                boolean lockedFlag = false;
                boolean secondaryFlag = false;
                boolean extraFlag = false;
                // Tri-state: stays null when id 21 is absent or has a zero size, and otherwise
                // holds the decoded value.
                Boolean nullableFlag = null;
                String name = null;
                String scope = null;
                String value = null;
                String description = null;
                String status = null;
                // This local shadows the kind field inside this branch. Here kind means the string
                // read from id 12, not the creator's selector.
                String kind = null;
                ArrayList<String> arrayList = null;
                String iconRef = null;
                String summary = null;
                long startTime = 0L;
                long endTime = 0L;
                long longExtra1 = 0L;
                long longExtra2 = 0L;
                long longExtra3 = 0L;
                long order = 0L;
                long longExtra4 = 0L;
                long minimum = 0L;
                long maximum = 0L;
                long typeId = 0L;
                // Starts at Integer.MIN_VALUE widened to long, so an absent id 11 differs from a
                // written 0.
                long longExtra6 = -2147483648L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1, 13, 17, 19, 20, 24 and 33 have no case and fall to the skip branch,
                    // as does any id above 42.
                    switch ((char) header) {
                        case 2:
                            name = ParcelReader.readString(parcel, header);
                            break;
                        case 3:
                            scope = ParcelReader.readString(parcel, header);
                            break;
                        case 4:
                            value = ParcelReader.readString(parcel, header);
                            break;
                        case 5:
                            description = ParcelReader.readString(parcel, header);
                            break;
                        case 6:
                            startTime = ParcelReader.readLongField(parcel, header);
                            break;
                        case 7:
                            endTime = ParcelReader.readLongField(parcel, header);
                            break;
                        case '\b':
                            status = ParcelReader.readString(parcel, header);
                            break;
                        case '\t':
                            enabledFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case '\n':
                            visibleFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 11:
                            longExtra6 = ParcelReader.readLongField(parcel, header);
                            break;
                        case '\f':
                            kind = ParcelReader.readString(parcel, header);
                            break;
                        case 14:
                            longExtra1 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 15:
                            numericCount = ParcelReader.readIntField(parcel, header);
                            break;
                        case 16:
                            activeFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 18:
                            lockedFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 21: {
                            // Id 21 is read by hand rather than through readBooleanField, so that
                            // a zero size can stand for null.
                            int fieldSize = ParcelReader.readFieldSize(parcel, header);
                            // A zero size means nothing more is read for this field, and the flag
                            // becomes null.
                            if (fieldSize == 0) {
                                nullableFlag = null;
                            } else {
                                // A non-empty body must be 4 bytes. Any nonzero int gives TRUE, so
                                // 2 gives TRUE and 0 gives FALSE.
                                ParcelReader.validateFieldSize(parcel, fieldSize, 4);
                                nullableFlag = Boolean.valueOf(parcel.readInt() != 0);
                            }
                            break;
                        }
                        case 22:
                            longExtra2 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 23: {
                            int fieldSize = ParcelReader.readFieldSize(parcel, header);
                            // The position just after the size is saved, so the field's end can be
                            // found however much createStringArrayList consumes.
                            int dataPosition = parcel.dataPosition();
                            // A zero size leaves the position untouched and the list null.
                            if (fieldSize == 0) {
                                arrayList = null;
                            } else {
                                arrayList = parcel.createStringArrayList();
                                // Jumping to start plus size keeps the loop aligned on the next
                                // field header. With a start of 100 and a size of 24, reading
                                // resumes at 124 even if the list used fewer bytes.
                                parcel.setDataPosition(dataPosition + fieldSize);
                            }
                            break;
                        }
                        case 25:
                            titleText = ParcelReader.readString(parcel, header);
                            break;
                        case 26:
                            statusText = ParcelReader.readString(parcel, header);
                            break;
                        case 27:
                            iconRef = ParcelReader.readString(parcel, header);
                            break;
                        case 28:
                            secondaryFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 29:
                            longExtra3 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 30:
                            priority = ParcelReader.readIntField(parcel, header);
                            break;
                        case 31:
                            label = ParcelReader.readString(parcel, header);
                            break;
                        case 32:
                            code = ParcelReader.readIntField(parcel, header);
                            break;
                        case 34:
                            order = ParcelReader.readLongField(parcel, header);
                            break;
                        case 35:
                            summary = ParcelReader.readString(parcel, header);
                            break;
                        case 36:
                            detailText = ParcelReader.readString(parcel, header);
                            break;
                        case 37:
                            longExtra4 = ParcelReader.readLongField(parcel, header);
                            break;
                        case 38:
                            category = ParcelReader.readIntField(parcel, header);
                            break;
                        case 39:
                            minimum = ParcelReader.readLongField(parcel, header);
                            break;
                        case 40:
                            maximum = ParcelReader.readLongField(parcel, header);
                            break;
                        case 41:
                            extraFlag = ParcelReader.readBooleanField(parcel, header);
                            break;
                        case 42:
                            typeId = ParcelReader.readLongField(parcel, header);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.checkEnd(parcel, end);
                // Arguments follow ascending field id, from name (id 2) to typeId (id 42), not the
                // order in which the locals are declared.
                return new SettingsPayload(name, scope, value, description, startTime, endTime, status, enabledFlag, visibleFlag, longExtra6, kind, longExtra1, numericCount, activeFlag, lockedFlag, nullableFlag, longExtra2, arrayList, titleText, statusText, iconRef, secondaryFlag, longExtra3, priority, label, code, order, summary, detailText, longExtra4, category, minimum, maximum, extraFlag, typeId);
            }
        }
    }

    /**
     * Uses the same kind mapping as createFromParcel and returns an array of length i with every
     * slot null. A negative i throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0:
                return new ParcelableState[i];
            case 1:
                return new CollectionPayload[i];
            case 2:
                return new ExtendedPayload[i];
            case 3:
                return new SimplePayload[i];
            case 4:
                return new CoordinatePayload[i];
            case 5:
                return new AccountInfo[i];
            case 6:
                return new CountedPayload[i];
            case 7:
                return new PairPayload[i];
            case 8:
                return new TaggedPayload[i];
            case 9:
                return new IndexedPayload[i];
            case 10:
                return new FlagPayload[i];
            default:
                return new SettingsPayload[i];
        }
    }
}
