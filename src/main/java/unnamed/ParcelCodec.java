/*
 * Reads and writes values through the Parcel stored in the field, which must be set before any
 * call. A color is written as a marker byte for its type bits, followed by its float only when the
 * type is nonzero, and readColor reads the same layout back.
 */
package unnamed;

import android.os.Parcel;

import kotlin.ULong;

public final class ParcelCodec {
    public Parcel parcel;

    public final void writeByte(byte value) {
        this.parcel.writeByte(value);
    }

    public final void writeFloat(float value) {
        this.parcel.writeFloat(value);
    }

    public final long readULong() {
        long raw = this.parcel.readLong();
        return ULong.constructor_impl(raw);
    }

    public final long readColor() {
        long type;
        Parcel source = this.parcel;
        byte marker = source.readByte();
        // Markers 1 and 2 restore types 0x100000000 and 0x200000000. Any other byte means type 0,
        // no float is read, and the result packs NaN.
        if (marker == 1) {
            type = 0x100000000L;
        } else {
            type = marker == 2 ? 0x200000000L : 0L;
        }
        if (ColorOps.equal(type, 0L)) {
            return GraphicsUtils.packFloatInto(0L, Float.NaN);
        }
        float value = source.readFloat();
        return GraphicsUtils.packFloatInto(type, value);
    }

    public final void writeColor(long packed) {
        int marker;
        long type = ColorParts.typeOf(packed);
        if (ColorOps.equal(type, 0L)) {
            marker = 0;
        } else {
            // Maps type 0x100000000 to marker 1 and 0x200000000 to marker 2. Every other type
            // becomes 0.
            marker = ColorOps.equal(type, 0x100000000L) ? 1 : (ColorOps.equal(type, 0x200000000L) ? 2 : 0);
        }
        byte markerByte = (byte) marker;
        this.writeByte(markerByte);
        long storedType = ColorParts.typeOf(packed);
        // The float is written only when the type is nonzero.
        if (!ColorOps.equal(storedType, 0L)) {
            float value = ColorParts.valueOf(packed);
            this.writeFloat(value);
        }
    }
}
