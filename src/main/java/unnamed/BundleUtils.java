/*
 * Static helpers. bundleOf converts key/value pairs into an Android Bundle by testing each value's
 * runtime type in a fixed order. The remaining methods pack and read the two 32-bit halves of a
 * long, either as two 31-bit values with one flag bit each or as two float bit patterns.
 * defaultConfig is a shared Callback built once when the class loads.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;

import java.io.Serializable;

import kotlin.Pair;

public abstract class BundleUtils {
    public static final Callback defaultConfig = new Callback(210148896, false, new CallbackBody((byte) 6));

    public static final Bundle bundleOf(Pair... pairs) {
        // Capacity is the pair count; a later pair with the same key overwrites an earlier one.
        Bundle bundle = new Bundle(pairs.length);
        for (Pair pair : pairs) {
            String key = (String) pair.component1();
            Object value = pair.component2();
            // A null value is stored as a null String, so the key is still present, with a null
            // value.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                // Bundle is itself Parcelable, so it is tested before the Parcelable branch to be
                // stored with putBundle.
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                // Object arrays dispatch on the declared component type, not on the elements, and
                // String is tested before CharSequence because it is one. For example, a String[]
                // uses putStringArray, but an Object[] holding only strings reaches the error
                // below, since Object is not Serializable.
                Class componentType = value.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else {
                    if (!Serializable.class.isAssignableFrom(componentType)) {
                        // Component types that are none of the above end in an illegal-argument
                        // error naming the type and key.
                        CoreServiceHub.throwIllegalArgument(TextBuilders.concatFive("Illegal value array type ",
                                componentType.getCanonicalName(), " for key \"", key, "\""));
                        return null;
                    }
                    bundle.putSerializable(key, (Serializable) value);
                }
            } else if (value instanceof Serializable) {
                // Serializable is tested before IBinder, Size and SizeF, so a value that is also
                // Serializable is stored with putSerializable.
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else {
                if (!(value instanceof SizeF)) {
                    CoreServiceHub.throwIllegalArgument(TextBuilders.concatFive("Illegal value type ",
                            value.getClass().getCanonicalName(), " for key \"", key, "\""));
                    return null;
                }
                bundle.putSizeF(key, (SizeF) value);
            }
        }

        return bundle;
    }

    // Packs two 31-bit values into one long, each with its own flag bit on top.
    public static final long packSizeFlags(int high, int low, boolean highFlag, boolean lowFlag) {
        long shiftedHigh = (long) high;
        // Only the low 31 bits of low survive, which frees bit 31 for lowFlag; for example, low =
        // -1 becomes 0x7FFFFFFF.
        long maskedLow = 2147483647L & (long) low;
        shiftedHigh <<= 32;
        // high moves into the upper word and bit 63 is then forced to highFlag, so only 31 bits of
        // high remain; for example, high = 3 with highFlag = true gives 0x8000000300000000.
        long highPart = highFlag ? Long.MIN_VALUE | shiftedHigh : 9223372036854775807L & shiftedHigh;
        if (lowFlag) {
            maskedLow |= 2147483648L;
        }

        // Continuing the example, low = 5 with lowFlag = true adds 0x80000005, giving
        // 0x8000000380000005.
        return highPart | maskedLow;
    }

    // Multiplies two packed float pairs component by component.
    public static final long multiplyFloatPairs(long first, long second) {
        float high = Float.intBitsToFloat((int) (first >> 32)) * Float.intBitsToFloat((int) (second >> 32));
        // The int cast selects the low word, and the 0xFFFFFFFF mask on return keeps the low
        // float's sign from spreading into the high word; for example, (2.0, 3.0) times (4.0, 0.5)
        // gives (8.0, 1.5).
        float low = Float.intBitsToFloat((int) (first & -1L)) * Float.intBitsToFloat((int) (second & -1L));
        return ((long) Float.floatToRawIntBits(high) << 32) | (long) Float.floatToRawIntBits(low) & 4294967295L;
    }

    /**
     * Reads bit 63, where packSizeFlags stores highFlag.
     */
    public static final boolean isHighSignSet(long packed) {
        boolean result;
        if ((Long.MIN_VALUE & packed) != 0L) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Reads bit 31, where packSizeFlags stores lowFlag.
     */
    public static final boolean isLowSignSet(long packed) {
        boolean result;
        if ((2147483648L & packed) != 0L) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public static final int getHighBits(long packed) {
        // The 0x7FFFFFFF00000000 mask drops the flag bit before the shift, so 0x8000000380000005
        // gives 3.
        return (int) ((9223372032559808512L & packed) >>> 32);
    }
}
