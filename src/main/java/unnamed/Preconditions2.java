/*
 * Static helpers that each build an exception message by appending their arguments to a prefix and
 * then throw; none of them returns normally. The class also acts as a minimal implementation of
 * three interfaces: a logger that hands errors to JsonEntityFileStore.ignoreFailure, a double
 * mapper that returns its input unchanged, and a check that always reports disabled.
 */
package unnamed;

import com.google.firebase.components.DependencyException;

import io.github.dalbetor.smscode.runtime.common.store.JsonEntityFileStore;

import jakarta.mail.internet.ParseException;

import java.io.IOException;
import java.util.NoSuchElementException;

import kotlinx.datetime.DateTimeFormatException;

public final class Preconditions2 implements JsonEntityFileStore.Logger, DoubleMapper, EnabledCheck {
    /**
     * The prefix comes first, then the value, then a period: a value of 7 with prefix "Count: "
     * gives "Count: 7.".
     */
    public static void throwArgumentWithPeriod(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append('.').toString());
    }

    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwNegativeSize(int i) {
        // Capacity 26 fits the fifteen-character prefix plus any int, the longest being eleven
        // characters; -3 gives "negative size: -3".
        StringBuilder sb = new StringBuilder(26);
        sb.append("negative size: ");
        sb.append(i);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The first argument is the maximum and the second the minimum: (2, 5) gives "... maximum 2 is
     * less than minimum 5.".
     */
    public static void throwEmptyRange(int i, int i2) {
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + i
                + " is less than minimum " + i2 + ".");
    }

    public static void throwArgumentWithIndex(int i, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(i).toString());
    }

    /**
     * The index is appended to the caller's builder, so that builder is left changed when the
     * exception propagates.
     */
    public static void throwIndexOutOfBounds(int i, StringBuilder sb) {
        sb.append(i);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    /**
     * Calls toString on the argument, so a null argument raises NullPointerException instead.
     */
    public static void throwParseException(Object obj) throws ParseException {
        throw new ParseException(obj.toString());
    }

    public static void throwIOException(Object obj, String str) {
        // IOException is checked, so it is caught and rethrown through rethrow, which lets it
        // escape without a throws clause.
        try {
            throw new IOException(new StringBuilder(str).append(obj).toString());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwNoSuchElement(Object obj, String str, Object obj2) {
        // The second value follows the first directly, with no separator.
        throw new NoSuchElementException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwUnsupportedOperation(String str) {
        throw new UnsupportedOperationException(str);
    }

    /**
     * Unlike throwIsoWeekDateParse, this inserts " at position " between the text and the index.
     */
    public static void throwIsoWeekDateAtPosition(String str, int i, Object obj) {
        throw new DateTimeFormatException(new StringBuilder(str).append(" at position ").append(i)
                .append(" when parsing a LocalIsoWeekDate from \"").append(obj).append('"').toString());
    }

    public static void throwArgumentWithThreeParts(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwStateWithFourParts(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    /**
     * Keeps the given throwable as the cause.
     */
    public static void throwRuntime(String str, Throwable th) {
        throw new RuntimeException(str, th);
    }

    /**
     * Both values are appended to the caller's builder before throwing.
     */
    public static void throwArgumentFromBuilder(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwStateWithIndex(int i, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(i).toString());
    }

    public static void throwStateWithValue(Object obj) {
        throw new IllegalStateException(obj.toString());
    }

    public static void throwArgumentWithValue(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwDependencyException(Object obj, String str, Object obj2) {
        throw new DependencyException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    /**
     * The index is appended right after the text with no separator, so any separating wording has
     * to be part of the text.
     */
    public static void throwIsoWeekDateParse(String str, int i, Object obj) {
        throw new DateTimeFormatException(new StringBuilder(str).append(i)
                .append(" when parsing a LocalIsoWeekDate from \"").append(obj).append('"').toString());
    }

    public static void throwStateWithThreeParts(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwStateWithIndexMessage(int i, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(i).toString());
    }

    public static void throwState(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwArgumentWithTwoParts(Object obj, String str, Object obj2) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void throwArgumentWithTrailingParts(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwArgumentWithSuffix(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final double passThroughDouble(double d) {
        return d;
    }

    @Override // io.github.dalbetor.smscode.runtime.common.store.JsonEntityFileStore.Logger
    public final void error(String str, Throwable th) {
        JsonEntityFileStore.ignoreFailure(str, th);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(th) to
        // satisfy flow analysis.
        throw (T) th;
    }
}
