package unnamed;

public abstract class Base64Alphabets
{
    /**
     * UTF-8 bytes of the standard 64-character alphabet; index n is the character for 6-bit value
     * n, e.g. 0 is 'A', 63 is '/'.
     */
    public static final byte[] STANDARD_ALPHABET;
    
    static {
        // read only so that ByteString is initialised first
        final ByteString companion = ByteString.Companion;
        final String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        final ByteString encoded = ByteStrings.encodeUtf8(alphabet);
        STANDARD_ALPHABET = encoded.data;
        // URL-safe alphabet; the result is not kept
        ByteStrings.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
