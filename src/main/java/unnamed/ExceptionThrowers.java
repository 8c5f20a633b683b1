/*
 * Helpers that never return normally; each throws an exception carrying the given message.
 */
package unnamed;

public abstract class ExceptionThrowers {
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    /**
     * The Void return type lets this call sit where a value is expected, yet it always throws
     * IllegalStateException.
     */
    public static final Void throwIllegalStateValue(String str) {
        throw new IllegalStateException(str);
    }
}
