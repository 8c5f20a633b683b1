/*
 * Punycode helpers: the ACE prefix as bytes, bias adaptation, and the mapping of digits 0–35 to
 * lowercase letters and numerals.
 */
package unnamed;

public abstract class PunycodeEncoder {
    public static final ByteString ACE_PREFIX;

    static {
        // touches ByteString so its static state is initialized first
        ByteString byteString = ByteString.q;
        ACE_PREFIX = ByteStrings.encodeUtf8("xn--");
    }

    // Punycode bias adaptation
    public static int adaptBias(int delta, int numPoints, boolean firstTime) {
        int scaled = firstTime ? delta / 700 : delta / 2;
        int i3 = scaled / numPoints + scaled;
        int i4 = 0;
        // Divides by 35 until the value is at most 455 (35 × 26 / 2), adding 36 to the result each
        // time.
        while (i3 > 455) {
            i3 /= 35;
            i4 += 36;
        }
        return (((i3 * 36) / (i3 + 38)) + i4) | 0;
    }

    public static int encodeDigit(int digit) {
        if (digit < 26) {
            // Example: 0 gives 97 ('a') and 26 gives 48 ('0').
            return digit + 97;
        }
        if (digit < 36) {
            return digit + 22;
        }
        Preconditions2.throwStateWithIndex(digit, "unexpected digit: ");
        return 0;
    }
}
