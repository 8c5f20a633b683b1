/*
 * Static helpers that throw every time they are called; callers test the condition themselves and
 * call one of these only on failure. The pair that returns Void can sit where an expression is
 * required, even though neither ever returns normally.
 */
package unnamed;

public abstract class Preconditions {
    public static final void requireArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void requireState(String message) {
        throw new IllegalStateException(message);
    }


    public static final Void failArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final Void failState(String str) {
        throw new IllegalStateException(str);
    }

    public static final void failIndex(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
