/*
 * Holds four mutable fields and a static helper that joins prefix, middle, separator and last. For
 * example, concatFields(3, 2, 1, "[", ",") returns "[2,3".
 */
package unnamed;

public final class MessageFormatter2 {
    public int count;
    public long timestamp;
    public Object payload;
    public int flags;

    public MessageFormatter2(jz4 source) {
    }

    public static String concatFields(int last, int middle, byte extraLength, String prefix, String separator) {
        // extraLength only sizes the builder's starting capacity and never changes the result.
        int capacity = String.valueOf(middle).length() + extraLength + String.valueOf(last).length();
        return new StringBuilder(capacity).append(prefix).append(middle).append(separator).append(last).toString();
    }
}
