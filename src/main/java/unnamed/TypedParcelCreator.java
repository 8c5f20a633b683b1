/*
 * Converts between Android Parcels and thirty record types that share one tagged, length-delimited
 * field layout. A TypedParcelCreator is built with a type byte that never changes afterwards.
 * createFromParcel and newArray both switch on that byte, so one instance always reads and
 * allocates a single record type, and every byte outside 0 to 28 falls through to FlagsRecord.
 * Reading starts from the object header's end position returned by ParcelReader and then consumes
 * fields until the parcel reaches that position: each field begins with an int whose low 16 bits
 * pick the branch. Known fields go through ParcelReader helpers into locals, unknown ones are
 * skipped, and the record is constructed after the loop. writeServiceRequest is the write side for
 * one type, emitting the fields that type 22 reads back.
 */
package unnamed;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

// Parcelable.Creator shared by several parcelable types; the type byte selects
// which type is read from a parcel or allocated as an array.
public final class TypedParcelCreator implements android.os.Parcelable.Creator {

    /**
     * Picks the record type for both createFromParcel and newArray. Values 0 through 28 each have
     * their own case, and any other value, including every negative byte, maps to FlagsRecord.
     * Because the field is final and set only in the constructor, one instance stays tied to one
     * type for its whole life.
     */
    public final byte type;

    /**
     * Stores the byte without any range check. An out-of-range value is not rejected here; it
     * sends every later read and every array allocation to the FlagsRecord branch.
     */
    public TypedParcelCreator(byte t) {
        this.type = t;
    }

    // Writes a GetServiceRequest in the field layout that type 22 reads back.
    public static void writeServiceRequest(GetServiceRequest request, Parcel parcel, int flags) {
        // The position returned here is handed to finishObjectHeader after the last field, so
        // every field of the request is written between these two calls. The field number passed
        // with each write is the number that the switch in case 22 matches on.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Fixed-width int fields go out as a field header declaring 4 bytes, followed by the raw
        // int. Case 22 reads fields 1, 2 and 3 with readIntField and passes them as the first
        // three constructor arguments.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(request.c);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(request.e);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(request.p);
        // Fields 4 to 8 use typed ParcelWriter helpers that take the field number and the value.
        // The flags argument is forwarded only to the typed-array and parcelable writers, because
        // those write nested Parcelable objects that accept write flags.
        ParcelWriter.writeStringField(parcel, 4, request.q);
        ParcelWriter.writeIBinderField(parcel, 5, request.v);
        ParcelWriter.writeTypedArrayField(parcel, 6, request.w, flags);
        ParcelWriter.writeBundleField(parcel, 7, request.x);
        ParcelWriter.writeParcelableField(parcel, 8, request.y, flags);
        // Field 9 is never written: the numbering jumps from 8 to 10. Case 22 has no branch for 9
        // either, so both sides agree on the gap. Fields 10 and 11 are two separate typed arrays,
        // read back as the two VersionedRecord arrays.
        ParcelWriter.writeTypedArrayField(parcel, 10, request.z, flags);
        ParcelWriter.writeTypedArrayField(parcel, 11, request.B, flags);
        ParcelWriter.writeFieldHeader(parcel, 12, 4);
        // A boolean goes out as a 4-byte int, 1 for true and 0 otherwise, under the same header
        // shape as an int. Case 22 reads fields 12 and 14 back with readBooleanField.
        parcel.writeInt(request.C ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 13, 4);
        parcel.writeInt(request.D);
        ParcelWriter.writeFieldHeader(parcel, 14, 4);
        parcel.writeInt(request.E ? 1 : 0);
        // Field 15 is both the last field written and the highest field number that case 22
        // recognizes.
        ParcelWriter.writeStringField(parcel, 15, request.F);
        // Closes the object using the start position saved from beginObjectHeader. Nothing for
        // this request is written after this call.
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    /**
     * Rebuilds one record of the type chosen by the type byte, and every branch runs the same
     * loop. readObjectHeader gives the object's end position, fields are read while the parcel
     * position is below it, and the constructor runs only after the loop ends. A field missing
     * from the parcel leaves its local at the declared default. A field present twice is assigned
     * twice, so the later value wins. A field number with no case goes to skipUnknownField, so
     * parcels carrying extra fields still read.
     */
    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        // Holds the whole header int of the current field. The switch looks only at its low 16
        // bits, while the ParcelReader helpers always receive the full value.
        int fieldId = 0;
        // These shared locals are used only by some branches: case 0 uses the long and int values,
        // case 2 uses the strings and boolVal, and cases 3, 5 and 12 use bundleVal. Each call runs
        // exactly one branch, so these locals start from their defaults every time.
        long longVal = 0, longVal2 = 0;
        int intVal = 0;
        boolean boolVal = false;
        String strVal = null, strVal2 = null, strVal3 = null;
        Bundle bundleVal = null;
        // Every case below declares its own locals, runs its own field loop and ends in a return,
        // so no case falls through into the next one.
        switch (this.type) {
            case 0:
                // Type 0 has three fields: field 1 and field 3 are longs and field 2 is an int.
                // They reach TimeRangeInfo in field order, and each is 0 if absent.
                int _headerTR = ParcelReader.readObjectHeader(parcel);
                // Reaching the end position is the only way out of the loop. Every branch
                // therefore has to advance the parcel position, either by reading the field or by
                // skipping it; otherwise the same header would be read again.
                while (parcel.dataPosition() < _headerTR) {
                    fieldId = parcel.readInt();
                    // Casting to char keeps the low 16 bits as an unsigned field number. For
                    // example, a header int of 0x00080003 selects case 3 here, because the upper
                    // half never affects which case runs.
                    switch ((char) fieldId) {
                        case 1:
                            longVal = ParcelReader.readLongField(parcel, fieldId);
                            break;
                        case 2:
                            intVal = ParcelReader.readIntField(parcel, fieldId);
                            break;
                        case 3:
                            longVal2 = ParcelReader.readLongField(parcel, fieldId);
                            break;
                        default:
                            // The full header int is passed to skipUnknownField, so a field this
                            // branch does not know is passed over and the fields after it are
                            // still reached.
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                // Receives the same end position that bounded the loop, once the position has
                // reached it.
                ParcelReader.finishObjectHeader(parcel, _headerTR);
                return new TimeRangeInfo(longVal, intVal, longVal2);
            case 1:
                // Type 1 reads five fields in the order int, boolean, boolean, int, int. The
                // constructor takes them in field-number order, and any missing field stays 0 or
                // false.
                int _headerCO = ParcelReader.readObjectHeader(parcel);
                boolean _bCO = false, _bCO2 = false;
                int _iCO = 0, _iCO2 = 0, _iCO3 = 0;
                while (parcel.dataPosition() < _headerCO) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1:
                            _iCO = ParcelReader.readIntField(parcel, fieldId);
                            break;
                        case 2:
                            _bCO = ParcelReader.readBooleanField(parcel, fieldId);
                            break;
                        case 3:
                            _bCO2 = ParcelReader.readBooleanField(parcel, fieldId);
                            break;
                        case 4:
                            _iCO2 = ParcelReader.readIntField(parcel, fieldId);
                            break;
                        case 5:
                            _iCO3 = ParcelReader.readIntField(parcel, fieldId);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerCO);
                return new ConnectionOptions(_iCO, _bCO, _bCO2, _iCO2, _iCO3);
            case 2:
                // Type 2 numbers its fields from 2, so a field 1 in the parcel is skipped. Fields
                // 4, 8, 10 and 12 are nested parcelables, read through the CREATOR of
                // OptionalValues or DataHolderEntry and cast to that class. The constructor
                // receives all eleven values in field-number order from 2 to 12.
                int _headerRTI = ParcelReader.readObjectHeader(parcel);
                long _lRTI1 = 0, _lRTI2 = 0, _lRTI3 = 0;
                DataHolderEntry _dRTI1 = null, _dRTI2 = null, _dRTI3 = null;
                OptionalValues _ovRTI = null;
                while (parcel.dataPosition() < _headerRTI) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: strVal = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: strVal2 = ParcelReader.readStringField(parcel, fieldId); break;
                        // The nested OptionalValues stays null when field 4 is absent, as do the
                        // three DataHolderEntry values when their fields are missing.
                        case 4: _ovRTI = (OptionalValues) ParcelReader.readParcelableField(parcel, fieldId, OptionalValues.CREATOR); break;
                        case 5: _lRTI1 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 6: boolVal = ParcelReader.readBooleanField(parcel, fieldId); break;
                        case 7: strVal3 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 8: _dRTI1 = (DataHolderEntry) ParcelReader.readParcelableField(parcel, fieldId, DataHolderEntry.CREATOR); break;
                        case 9: _lRTI2 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 10: _dRTI2 = (DataHolderEntry) ParcelReader.readParcelableField(parcel, fieldId, DataHolderEntry.CREATOR); break;
                        case 11: _lRTI3 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 12: _dRTI3 = (DataHolderEntry) ParcelReader.readParcelableField(parcel, fieldId, DataHolderEntry.CREATOR); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerRTI);
                return new ResultWithTimes(strVal, strVal2, _ovRTI, _lRTI1, boolVal, strVal3, _dRTI1, _lRTI2, _dRTI2, _lRTI3, _dRTI3);
            case 3:
                // Type 3 holds one Bundle under field 1. If the field is absent, the
                // BundleParcelable is built with a null bundle.
                int _headerBP = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < _headerBP) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: bundleVal = ParcelReader.readBundleField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerBP);
                return new BundleParcelable(bundleVal);
            case 4:
                // Type 4 numbers its fields 2 to 5, but the constructor takes the int from field 4
                // first, then the long from field 5, then the strings from fields 2 and 3. Here
                // the argument order does not follow the field order.
                int _headerDS = ParcelReader.readObjectHeader(parcel);
                long _lDS1 = 0;
                int _iDS1 = 0;
                String _sDS1 = null, _sDS2 = null;
                while (parcel.dataPosition() < _headerDS) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: _sDS1 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: _sDS2 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 4: _iDS1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 5: _lDS1 = ParcelReader.readLongField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerDS);
                return new DiagnosticSignalParcel(_iDS1, _lDS1, _sDS1, _sDS2);
            case 5:
                // Type 5 has the same single-Bundle shape as type 3, but the bundle sits under
                // field 2 instead of field 1, so a bundle tagged as field 1 is skipped here.
                int _headerBW = ParcelReader.readObjectHeader(parcel);
                while (parcel.dataPosition() < _headerBW) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: bundleVal = ParcelReader.readBundleField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerBW);
                return new BundleWrapper(bundleVal);
            case 6:
                // Type 6 reads a string, an int, a long and a boolean from fields 1 to 4, in the
                // same order as the constructor arguments.
                int _headerVR = ParcelReader.readObjectHeader(parcel);
                // The long starts at -1 rather than 0. A VersionedRecord read from a parcel
                // without field 3 therefore carries -1, which stays distinct from an explicitly
                // written 0.
                long _lVR1 = -1;
                int _iVR1 = 0;
                String _sVR1 = null;
                boolean _bVR1 = false;
                while (parcel.dataPosition() < _headerVR) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _sVR1 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 2: _iVR1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 3: _lVR1 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 4: _bVR1 = ParcelReader.readBooleanField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerVR);
                return new VersionedRecord(_sVR1, _iVR1, _lVR1, _bVR1);
            case 7:
                // Type 7 reads field 3 as a nested BundleWrapper through BundleWrapper.CREATOR.
                // The constructor arguments follow field order 2 to 6, and absent longs stay 0.
                int _headerDH = ParcelReader.readObjectHeader(parcel);
                long _lDH1 = 0, _lDH2 = 0;
                String _sDH1 = null;
                BundleWrapper _bwDH = null;
                String _sDH2 = null;
                while (parcel.dataPosition() < _headerDH) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: _sDH1 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: _bwDH = (BundleWrapper) ParcelReader.readParcelableField(parcel, fieldId, BundleWrapper.CREATOR); break;
                        case 4: _sDH2 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 5: _lDH1 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 6: _lDH2 = ParcelReader.readLongField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerDH);
                return new DataHolderEntry(_sDH1, _bwDH, _sDH2, _lDH1, _lDH2);
            case 8:
                // Type 8 builds the library Scope from an int in field 1 and a string in field 2.
                int _headerScope = ParcelReader.readObjectHeader(parcel);
                int _iScope = 0;
                String _sScope = null;
                while (parcel.dataPosition() < _headerScope) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _iScope = ParcelReader.readIntField(parcel, fieldId); break;
                        case 2: _sScope = ParcelReader.readStringField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerScope);
                return new Scope(_iScope, _sScope);
            case 9:
                // Type 9 reads only fields 1, 2, 3, 7 and 8. Any field numbered 4 to 6 goes to
                // skipUnknownField, and the five values reach the constructor in field order.
                int _headerTBI = ParcelReader.readObjectHeader(parcel);
                long _lTBI1 = 0, _lTBI2 = 0;
                boolean _bTBI1 = false;
                Bundle _bTBI2 = null;
                String _sTBI1 = null;
                while (parcel.dataPosition() < _headerTBI) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _lTBI1 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 2: _lTBI2 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 3: _bTBI1 = ParcelReader.readBooleanField(parcel, fieldId); break;
                        case 7: _bTBI2 = ParcelReader.readBundleField(parcel, fieldId); break;
                        case 8: _sTBI1 = ParcelReader.readStringField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerTBI);
                return new TimedBundleInfo(_lTBI1, _lTBI2, _bTBI1, _bTBI2, _sTBI1);
            case 10:
                // Type 10 reads field 3 as an Intent through the platform Intent.CREATOR; it stays
                // null when absent.
                int _headerAR_ = ParcelReader.readObjectHeader(parcel);
                int _iAR1 = 0;
                String _sAR1 = null;
                android.content.Intent _iAR2 = null;
                while (parcel.dataPosition() < _headerAR_) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _iAR1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 2: _sAR1 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: _iAR2 = (android.content.Intent) ParcelReader.readParcelableField(parcel, fieldId, android.content.Intent.CREATOR); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerAR_);
                return new ActivityRecord(_iAR1, _sAR1, _iAR2);
            case 11:
                // Type 11 builds the library Status from a code, a message string, a PendingIntent
                // and a ResolutionInfo, taken in field order 1 to 4.
                int _headerSt = ParcelReader.readObjectHeader(parcel);
                int _iSt1 = 0;
                String _sSt1 = null;
                android.app.PendingIntent _piSt1 = null;
                ResolutionInfo _riSt1 = null;
                while (parcel.dataPosition() < _headerSt) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _iSt1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 2: _sSt1 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: _piSt1 = (android.app.PendingIntent) ParcelReader.readParcelableField(parcel, fieldId, android.app.PendingIntent.CREATOR); break;
                        case 4: _riSt1 = (ResolutionInfo) ParcelReader.readParcelableField(parcel, fieldId, ResolutionInfo.CREATOR); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerSt);
                return new Status(_iSt1, _sSt1, _piSt1, _riSt1);
            case 12:
                // Type 12 reads its Bundle into the shared bundleVal local. Field 2 is a
                // VersionedRecord array and field 4 a nested ParcelableConfig.
                int _headerRB = ParcelReader.readObjectHeader(parcel);
                int _iRB1 = 0;
                VersionedRecord[] _vrRB = null;
                ParcelableConfig _pcRB = null;
                while (parcel.dataPosition() < _headerRB) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: bundleVal = ParcelReader.readBundleField(parcel, fieldId); break;
                        case 2: _vrRB = (VersionedRecord[]) ParcelReader.readTypedArrayField(parcel, fieldId, VersionedRecord.CREATOR); break;
                        case 3: _iRB1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 4: _pcRB = (ParcelableConfig) ParcelReader.readParcelableField(parcel, fieldId, ParcelableConfig.CREATOR); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerRB);
                // Unlike the other branches, ResponseBundle is created with its no-argument
                // constructor and then filled through its fields after reading. Absent fields
                // leave null or 0 in the new object.
                ResponseBundle _rb_ = new ResponseBundle();
                _rb_.bundle = bundleVal;
                _rb_.records = _vrRB;
                _rb_.code = _iRB1;
                _rb_.config = _pcRB;
                return _rb_;
            case 13:
                // Type 13 nests a ConnectionOptions in field 1, the class that type 1 also
                // returns. Fields 4 and 6 are int arrays, and the six values reach the constructor
                // in field order.
                int _headerPC = ParcelReader.readObjectHeader(parcel);
                boolean _bPC1 = false, _bPC2 = false;
                int _iPC1 = 0;
                ConnectionOptions _coPC = null;
                int[] _iaPC1 = null, _iaPC2 = null;
                while (parcel.dataPosition() < _headerPC) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _coPC = (ConnectionOptions) ParcelReader.readParcelableField(parcel, fieldId, ConnectionOptions.CREATOR); break;
                        case 2: _bPC1 = ParcelReader.readBooleanField(parcel, fieldId); break;
                        case 3: _bPC2 = ParcelReader.readBooleanField(parcel, fieldId); break;
                        case 4: _iaPC1 = ParcelReader.readIntArrayField(parcel, fieldId); break;
                        case 5: _iPC1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 6: _iaPC2 = ParcelReader.readIntArrayField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerPC);
                return new ParcelableConfig(_coPC, _bPC1, _bPC2, _iaPC1, _iPC1, _iaPC2);
            case 14:
                // Type 14 numbers its fields from 2. Field 3 is an array of ValueRecord, the class
                // that type 18 also returns, and field 4 is a string array.
                int _headerRC = ParcelReader.readObjectHeader(parcel);
                int _iRC1 = 0;
                ValueRecord[] _vrRC = null;
                String[] _saRC = null;
                while (parcel.dataPosition() < _headerRC) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: _iRC1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 3: _vrRC = (ValueRecord[]) ParcelReader.readTypedArrayField(parcel, fieldId, ValueRecord.CREATOR); break;
                        case 4: _saRC = ParcelReader.readStringArrayField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerRC);
                return new ResourceConfiguration(_iRC1, _vrRC, _saRC);
            case 15:
                // Type 15 reads field 4 as an array of ResourceConfiguration, the class that type
                // 14 also returns. Its constructor arguments follow fields 2 to 7 in order.
                int _headerCI = ParcelReader.readObjectHeader(parcel);
                boolean _bCI1 = false;
                long _lCI1 = 0;
                byte[] _baCI1 = null;
                String _sCI1 = null, _sCI2 = null;
                ResourceConfiguration[] _rcaCI = null;
                while (parcel.dataPosition() < _headerCI) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: _sCI1 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: _sCI2 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 4: _rcaCI = (ResourceConfiguration[]) ParcelReader.readTypedArrayField(parcel, fieldId, ResourceConfiguration.CREATOR); break;
                        case 5: _bCI1 = ParcelReader.readBooleanField(parcel, fieldId); break;
                        case 6: _baCI1 = ParcelReader.readByteArrayField(parcel, fieldId); break;
                        case 7: _lCI1 = ParcelReader.readLongField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerCI);
                return new ContentItem(_sCI1, _sCI2, _rcaCI, _bCI1, _baCI1, _lCI1);
            case 16:
                // Type 16 holds a single byte array under field 2, which stays null when absent.
                int _headerBC = ParcelReader.readObjectHeader(parcel);
                byte[] _baBC1 = null;
                while (parcel.dataPosition() < _headerBC) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: _baBC1 = ParcelReader.readByteArrayField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerBC);
                return new ByteContainer(_baBC1);
            case 17:
                // Type 17 reads ten fields numbered 2 to 11: a string, a byte array, six arrays of
                // byte arrays and two int arrays. The constructor takes them in field order, so a
                // new field has to be placed by its number in both the switch and the argument
                // list.
                int _headerMP = ParcelReader.readObjectHeader(parcel);
                String _sMP1 = null;
                byte[] _baMPA = null;
                byte[][] _baaMP = null, _baaMPB = null, _baaMPC = null, _baaMPD = null, _baaMPE = null;
                int[] _iaMP1 = null, _iaMP2 = null;
                byte[][] _baaMPF = null;
                while (parcel.dataPosition() < _headerMP) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: _sMP1 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: _baMPA = ParcelReader.readByteArrayField(parcel, fieldId); break;
                        case 4: _baaMP = ParcelReader.readByteArrayArrayField(parcel, fieldId); break;
                        case 5: _baaMPB = ParcelReader.readByteArrayArrayField(parcel, fieldId); break;
                        case 6: _baaMPC = ParcelReader.readByteArrayArrayField(parcel, fieldId); break;
                        case 7: _baaMPD = ParcelReader.readByteArrayArrayField(parcel, fieldId); break;
                        case 8: _iaMP1 = ParcelReader.readIntArrayField(parcel, fieldId); break;
                        case 9: _baaMPE = ParcelReader.readByteArrayArrayField(parcel, fieldId); break;
                        case 10: _iaMP2 = ParcelReader.readIntArrayField(parcel, fieldId); break;
                        case 11: _baaMPF = ParcelReader.readByteArrayArrayField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerMP);
                return new MultiPayload(_sMP1, _baMPA, _baaMP, _baaMPB, _baaMPC, _baaMPD, _iaMP1, _baaMPE, _iaMP2, _baaMPF);
            case 18:
                // Type 18 reads nine fields numbered 2 to 10: a string, a long, a boolean, a
                // double, a second string, a byte array and three ints. The constructor order
                // matches the field order.
                int _headerVR2 = ParcelReader.readObjectHeader(parcel);
                long _lVR2 = 0;
                double _dVR = 0;
                boolean _bVR2 = false;
                int _iVR2 = 0, _iVR3 = 0, _iVR4 = 0;
                String _sVR2 = null, _sVR3 = null;
                byte[] _baVR = null;
                while (parcel.dataPosition() < _headerVR2) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: _sVR2 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: _lVR2 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 4: _bVR2 = ParcelReader.readBooleanField(parcel, fieldId); break;
                        case 5:
                            // The double has no ParcelReader helper here. The field header is
                            // checked against a size of 8, the width of a double, and then
                            // readDouble consumes exactly those 8 bytes, leaving the position at
                            // the start of the next field.
                            ParcelReader.checkFieldHeader(parcel, fieldId, 8);
                            _dVR = parcel.readDouble();
                            break;
                        case 6: _sVR3 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 7: _baVR = ParcelReader.readByteArrayField(parcel, fieldId); break;
                        case 8: _iVR2 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 9: _iVR3 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 10: _iVR4 = ParcelReader.readIntField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerVR2);
                return new ValueRecord(_sVR2, _lVR2, _bVR2, _dVR, _sVR3, _baVR, _iVR2, _iVR3, _iVR4);
            case 19:
                // In type 19, field 2 lands in _sIWO2 and field 3 in _sIWO. The constructor takes
                // _sIWO2 first, so the arguments still follow field order despite the swapped
                // names. Field 4 nests a ValueRecord.
                int _headerIWO = ParcelReader.readObjectHeader(parcel);
                String _sIWO = null, _sIWO2 = null;
                ValueRecord _vrIWO = null;
                boolean _bIWO = false;
                while (parcel.dataPosition() < _headerIWO) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: _sIWO2 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: _sIWO = ParcelReader.readStringField(parcel, fieldId); break;
                        case 4: _vrIWO = (ValueRecord) ParcelReader.readParcelableField(parcel, fieldId, ValueRecord.CREATOR); break;
                        case 5: _bIWO = ParcelReader.readBooleanField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerIWO);
                return new ItemWithOwner(_sIWO2, _sIWO, _vrIWO, _bIWO);
            case 20:
                // Type 20 reads field 2 as a typed list of ItemWithOwner, the class that type 19
                // returns, into a raw ArrayList; it is null when absent.
                int _headerIL = ParcelReader.readObjectHeader(parcel);
                ArrayList _alIL = null;
                while (parcel.dataPosition() < _headerIL) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 2: _alIL = ParcelReader.readTypedListField(parcel, fieldId, ItemWithOwner.CREATOR); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerIL);
                return new ItemList(_alIL);
            case 21:
                // Type 21 holds two ints in fields 1 and 2, both 0 when absent.
                int _headerIP = ParcelReader.readObjectHeader(parcel);
                int _iIP1 = 0, _iIP2 = 0;
                while (parcel.dataPosition() < _headerIP) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _iIP1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 2: _iIP2 = ParcelReader.readIntField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerIP);
                return new PairedCodes(_iIP1, _iIP2);
            case 22:
                // Type 22 is the read side of writeServiceRequest. Every field number written
                // there has a case here, and field 9, which the writer never emits, would fall to
                // skipUnknownField.
                int _headerGSR = ParcelReader.readObjectHeader(parcel);
                // Unlike the other branches, the bundle default here is a new empty Bundle, so a
                // request without field 7 gets an empty bundle rather than null.
                Bundle _bGSR = new Bundle();
                android.accounts.Account _acGSR = null;
                android.os.IBinder _binGSR = null;
                String _sGSR1 = null, _sGSR2 = null;
                boolean _bGSR1 = false;
                int _iGSR1 = 0, _iGSR2 = 0, _iGSR3 = 0, _iGSR4 = 0;
                boolean _bGSR2 = false;
                // Without fields 6, 10 or 11, the arrays keep defaults taken from the static G and
                // H on GetServiceRequest. Both VersionedRecord locals start from the same H
                // reference.
                Scope[] _scGSR = GetServiceRequest.G;
                VersionedRecord[] _vrGSR = GetServiceRequest.H, _vrGSR2 = _vrGSR;
                while (parcel.dataPosition() < _headerGSR) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        // Field 1 goes to _iGSR3, the first constructor argument, and fields 2 and
                        // 3 go to the second and third arguments. The argument order matches the
                        // field numbers even though the local names do not.
                        case 1: _iGSR3 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 2: _iGSR1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 3: _iGSR2 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 4: _sGSR1 = ParcelReader.readStringField(parcel, fieldId); break;
                        // Field 5 carries an IBinder, read with readIBinderField to pair with
                        // writeIBinderField on the write side.
                        case 5: _binGSR = ParcelReader.readIBinderField(parcel, fieldId); break;
                        case 6: _scGSR = (Scope[]) ParcelReader.readTypedArrayField(parcel, fieldId, Scope.CREATOR); break;
                        case 7: _bGSR = ParcelReader.readBundleField(parcel, fieldId); break;
                        // Field 8 is an android.accounts.Account read through its platform
                        // CREATOR; it is null when absent.
                        case 8: _acGSR = (android.accounts.Account) ParcelReader.readParcelableField(parcel, fieldId, android.accounts.Account.CREATOR); break;
                        case 10: _vrGSR = (VersionedRecord[]) ParcelReader.readTypedArrayField(parcel, fieldId, VersionedRecord.CREATOR); break;
                        case 11: _vrGSR2 = (VersionedRecord[]) ParcelReader.readTypedArrayField(parcel, fieldId, VersionedRecord.CREATOR); break;
                        case 12: _bGSR1 = ParcelReader.readBooleanField(parcel, fieldId); break;
                        case 13: _iGSR4 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 14: _bGSR2 = ParcelReader.readBooleanField(parcel, fieldId); break;
                        case 15: _sGSR2 = ParcelReader.readStringField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerGSR);
                // The fourteen values reach the constructor in field-number order, 1 to 15 without
                // 9.
                return new GetServiceRequest(_iGSR3, _iGSR1, _iGSR2, _sGSR1, _binGSR, _scGSR, _bGSR, _acGSR, _vrGSR, _vrGSR2, _bGSR1, _iGSR4, _bGSR2, _sGSR2);
            case 23:
                // Type 23 reads seven fields numbered 1 to 7 and passes them to TimedDataEntry in
                // field order.
                int _headerTDE = ParcelReader.readObjectHeader(parcel);
                long _lTDE1 = 0, _lTDE2 = 0;
                int _iTDE = 0;
                byte[] _baTDE = null;
                String _sTDE1 = null, _sTDE2 = null;
                Bundle _bTDE = null;
                while (parcel.dataPosition() < _headerTDE) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _lTDE1 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 2: _baTDE = ParcelReader.readByteArrayField(parcel, fieldId); break;
                        case 3: _sTDE1 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 4: _bTDE = ParcelReader.readBundleField(parcel, fieldId); break;
                        case 5: _iTDE = ParcelReader.readIntField(parcel, fieldId); break;
                        case 6: _lTDE2 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 7: _sTDE2 = ParcelReader.readStringField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerTDE);
                return new TimedDataEntry(_lTDE1, _baTDE, _sTDE1, _bTDE, _iTDE, _lTDE2, _sTDE2);
            case 24:
                // Type 24 holds one list of ints in field 1, decoded by hand instead of through a
                // ParcelReader list helper.
                int _headerIHAL = ParcelReader.readObjectHeader(parcel);
                ArrayList _alIHAL = null;
                while (parcel.dataPosition() < _headerIHAL) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1:
                            // The field size is read first and the position right after it is
                            // saved. This lets the code below land at the field's end however many
                            // bytes the count actually used.
                            int _sizeIHAL = ParcelReader.readFieldSize(parcel, fieldId);
                            int _posIHAL = parcel.dataPosition();
                            // An empty field resets the list to null.
                            if (_sizeIHAL == 0) {
                                _alIHAL = null;
                                break;
                            }
                            // A non-empty field starts with an element count followed by that many
                            // ints, each boxed to Integer by autoboxing. A count of 0 or below
                            // leaves an empty list rather than null.
                            _alIHAL = new ArrayList();
                            int _countIHAL = parcel.readInt();
                            for (int _iIHAL = 0; _iIHAL < _countIHAL; _iIHAL++) {
                                _alIHAL.add(parcel.readInt());
                            }
                            // Jumps to the saved position plus the declared size. With a count of
                            // 3, the data uses 4 + 12 = 16 bytes, so a size of 16 lands exactly
                            // where reading stopped. A larger size skips the extra bytes, so the
                            // next field header is read from the right place.
                            parcel.setDataPosition(_posIHAL + _sizeIHAL);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerIHAL);
                return new IntegerListHolder(_alIHAL);
            case 25:
                // Type 25 reads field 1 as a typed list of TimedDataEntry, the class that type 23
                // returns.
                int _headerEL = ParcelReader.readObjectHeader(parcel);
                ArrayList _alEL = null;
                while (parcel.dataPosition() < _headerEL) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _alEL = ParcelReader.readTypedListField(parcel, fieldId, TimedDataEntry.CREATOR); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerEL);
                return new EntryList(_alEL);
            case 26:
                // Type 26 decodes fields 4, 5 and 8 by hand from the field size as nullable boxed
                // numbers. The other fields use the usual helpers.
                int _headerOV = ParcelReader.readObjectHeader(parcel);
                long _lOV1 = 0;
                int _iOV1 = 0;
                String _sOV1 = null;
                Long _lOV2 = null;
                Float _fOV = null;
                String _sOV2 = null, _sOV3 = null;
                Double _dOV = null;
                while (parcel.dataPosition() < _headerOV) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _iOV1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 2: _sOV1 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: _lOV1 = ParcelReader.readLongField(parcel, fieldId); break;
                        case 4:
                            // An empty field stands for null.
                            int _sizeOV4 = ParcelReader.readFieldSize(parcel, fieldId);
                            if (_sizeOV4 == 0) {
                                _lOV2 = null;
                                break;
                            }
                            // A non-empty field 4 is checked against a size of 8, the width of a
                            // long, before readLong consumes it into the boxed Long.
                            ParcelReader.checkFieldSize(parcel, _sizeOV4, 8);
                            _lOV2 = parcel.readLong();
                            break;
                        case 5:
                            int _sizeOV5 = ParcelReader.readFieldSize(parcel, fieldId);
                            // Same pattern for the Float with a width of 4: a zero-size field
                            // gives null, otherwise 4 bytes are checked and read.
                            if (_sizeOV5 == 0) {
                                _fOV = null;
                                break;
                            }
                            ParcelReader.checkFieldSize(parcel, _sizeOV5, 4);
                            _fOV = parcel.readFloat();
                            break;
                        case 6: _sOV2 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 7: _sOV3 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 8:
                            int _sizeOV8 = ParcelReader.readFieldSize(parcel, fieldId);
                            // Same pattern for the Double with a width of 8: zero size gives null,
                            // otherwise 8 bytes are checked and read.
                            if (_sizeOV8 == 0) {
                                _dOV = null;
                                break;
                            }
                            ParcelReader.checkFieldSize(parcel, _sizeOV8, 8);
                            _dOV = parcel.readDouble();
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerOV);
                // The primitive long from field 3 defaults to 0, while the boxed values from
                // fields 4, 5 and 8 default to null. Only the boxed values can therefore report
                // that they were absent or empty.
                return new OptionalValues(_iOV1, _sOV1, _lOV1, _lOV2, _fOV, _sOV2, _sOV3, _dOV);
            case 27:
                // For type 27, the constructor takes the string array from field 2 before the int
                // from field 1, the reverse of field order.
                int _headerSAH = ParcelReader.readObjectHeader(parcel);
                int _iSAH = 0;
                String[] _saSAH = null;
                while (parcel.dataPosition() < _headerSAH) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _iSAH = ParcelReader.readIntField(parcel, fieldId); break;
                        case 2: _saSAH = ParcelReader.readStringArrayField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerSAH);
                return new StringArrayHolder(_saSAH, _iSAH);
            case 28:
                // Type 28 reads fifteen fields. Field 5 is an array of the platform Point read
                // through Point.CREATOR. Fields 7 to 15 each hold one nested parcelable of a
                // different class, and each is null when absent.
                int _headerPD = ParcelReader.readObjectHeader(parcel);
                int _iPD1 = 0, _iPD2 = 0;
                String _sPD1 = null;
                String _sPD2 = null;
                byte[] _baPD1 = null;
                Point[] _pPD = null;
                SimplePayload _spPD1 = null;
                CountedPayload _cpPD = null;
                PairPayload _ppPD = null;
                IndexedPayload _ipPD = null;
                TaggedPayload _tpPD = null;
                CoordinatePayload _copPD = null;
                LinkPayload _lpPD = null;
                CollectionPayload _colPD = null;
                ExtendedPayload _epPD = null;
                while (parcel.dataPosition() < _headerPD) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _iPD1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 2: _sPD1 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 3: _sPD2 = ParcelReader.readStringField(parcel, fieldId); break;
                        case 4: _baPD1 = ParcelReader.readByteArrayField(parcel, fieldId); break;
                        case 5: _pPD = (Point[]) ParcelReader.readTypedArrayField(parcel, fieldId, Point.CREATOR); break;
                        case 6: _iPD2 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 7: _spPD1 = (SimplePayload) ParcelReader.readParcelableField(parcel, fieldId, SimplePayload.CREATOR); break;
                        case 8: _cpPD = (CountedPayload) ParcelReader.readParcelableField(parcel, fieldId, CountedPayload.CREATOR); break;
                        case 9: _ppPD = (PairPayload) ParcelReader.readParcelableField(parcel, fieldId, PairPayload.CREATOR); break;
                        case 10: _ipPD = (IndexedPayload) ParcelReader.readParcelableField(parcel, fieldId, IndexedPayload.CREATOR); break;
                        case 11: _tpPD = (TaggedPayload) ParcelReader.readParcelableField(parcel, fieldId, TaggedPayload.CREATOR); break;
                        case 12: _copPD = (CoordinatePayload) ParcelReader.readParcelableField(parcel, fieldId, CoordinatePayload.CREATOR); break;
                        case 13: _lpPD = (LinkPayload) ParcelReader.readParcelableField(parcel, fieldId, LinkPayload.CREATOR); break;
                        case 14: _colPD = (CollectionPayload) ParcelReader.readParcelableField(parcel, fieldId, CollectionPayload.CREATOR); break;
                        case 15: _epPD = (ExtendedPayload) ParcelReader.readParcelableField(parcel, fieldId, ExtendedPayload.CREATOR); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerPD);
                // The fifteen values reach PlaceDetails in field order 1 to 15.
                return new PlaceDetails(_iPD1, _sPD1, _sPD2, _baPD1, _pPD, _iPD2, _spPD1, _cpPD, _ppPD, _ipPD, _tpPD, _copPD, _lpPD, _colPD, _epPD);
            // Any type byte without its own case reaches this branch: every value from 29 up and
            // every negative byte. Six ints in fields 1 to 6, a boolean in 7 and a string in 8
            // become a FlagsRecord.
            default:
                int _headerDefault = ParcelReader.readObjectHeader(parcel);
                int _defInt1 = 0, _defInt2 = 0, _defInt3 = 0, _defInt4 = 0, _defInt5 = 0, _defInt6 = 0;
                boolean _defBool = false;
                String _defStr = null;
                while (parcel.dataPosition() < _headerDefault) {
                    fieldId = parcel.readInt();
                    switch ((char) fieldId) {
                        case 1: _defInt1 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 2: _defInt2 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 3: _defInt3 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 4: _defInt4 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 5: _defInt5 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 6: _defInt6 = ParcelReader.readIntField(parcel, fieldId); break;
                        case 7: _defBool = ParcelReader.readBooleanField(parcel, fieldId); break;
                        case 8: _defStr = ParcelReader.readStringField(parcel, fieldId); break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldId);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, _headerDefault);
                return new FlagsRecord(_defInt1, _defInt2, _defInt3, _defInt4, _defInt5, _defInt6, _defBool, _defStr);
        }
    }

    /**
     * Allocates an array of the same class that createFromParcel returns for the same type byte,
     * including the FlagsRecord default, so the two switches are paired case by case. A new type
     * needs a case with the same number in both. A negative n makes the array creation throw
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int n) {
        // Each case returns a new array of length n whose elements are all null, as Java does for
        // arrays of object references.
        switch (this.type) {
            case 0: return new TimeRangeInfo[n];
            case 1: return new ConnectionOptions[n];
            case 2: return new ResultWithTimes[n];
            case 3: return new BundleParcelable[n];
            case 4: return new DiagnosticSignalParcel[n];
            case 5: return new BundleWrapper[n];
            case 6: return new VersionedRecord[n];
            case 7: return new DataHolderEntry[n];
            case 8: return new Scope[n];
            case 9: return new TimedBundleInfo[n];
            case 10: return new ActivityRecord[n];
            case 11: return new Status[n];
            case 12: return new ResponseBundle[n];
            case 13: return new ParcelableConfig[n];
            case 14: return new ResourceConfiguration[n];
            case 15: return new ContentItem[n];
            case 16: return new ByteContainer[n];
            case 17: return new MultiPayload[n];
            case 18: return new ValueRecord[n];
            case 19: return new ItemWithOwner[n];
            case 20: return new ItemList[n];
            case 21: return new PairedCodes[n];
            case 22: return new GetServiceRequest[n];
            case 23: return new TimedDataEntry[n];
            case 24: return new IntegerListHolder[n];
            case 25: return new EntryList[n];
            case 26: return new OptionalValues[n];
            case 27: return new StringArrayHolder[n];
            case 28: return new PlaceDetails[n];
            default: return new FlagsRecord[n];
        }
    }
}
