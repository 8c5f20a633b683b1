/*
 * Static helpers for building strings from mixed values and for Compose remember calls. Most join
 * their arguments in a fixed order that can differ from the parameter order, so check each one
 * before reuse. Methods that return a StringBuilder leave it open for further appends. Null checks
 * use getClass.
 */
package unnamed;

import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

public abstract class TextBuilders {

    /**
     * Calling getClass on a null argument throws NullPointerException. The arguments are checked
     * in order and the first null stops the rest.
     */
    public static void checkNotNull3(String s1, String s2, String s3) {
        s1.getClass();
        s2.getClass();
        s3.getClass();
    }

    public static void checkNotNull4(String s1, String s2, String s3, String s4) {
        s1.getClass();
        s2.getClass();
        s3.getClass();
        s4.getClass();
    }

    public static void checkNotNull5(String s1, String s2, String s3, String s4, String s5) {
        s1.getClass();
        s2.getClass();
        s3.getClass();
        s4.getClass();
        s5.getClass();
    }

    /**
     * Example: (42, "id=", ";") gives "id=42;".
     */
    public static String concatLongBetween(long num, String before, String after) {
        return new StringBuilder(before).append(num).append(after).toString();
    }

    /**
     * Same as concatLongBetween but returns the builder unfinished.
     */
    public static StringBuilder newBuilderWithLong(long num, String before, String after) {
        return new StringBuilder(before).append(num).append(after);
    }

    /**
     * The booleans are written as "true" or "false".
     */
    public static void appendBoolPair(StringBuilder builder, boolean a, String sep, boolean b, String after) {
        builder.append(a);
        builder.append(sep);
        builder.append(b);
        builder.append(after);
    }

    public static String concatThree(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }


    /**
     * The pair uses the given key, not the entry's own key, together with the entry's value.
     */
    public static void addTupleTo(Map.Entry entry, String key, ArrayList list) {
        list.add(TuplesKt.to(key, entry.getValue()));
    }

    /**
     * Example: h=1, l=2, m=31 gives Long.hashCode(2)=2, then (2+1)*31=93. The int product wraps on
     * overflow.
     */
    public static int hashCombine(int h, long l, int m) {
        return m * (Long.hashCode(l) + h);
    }

    /**
     * Integer division truncates toward zero, so 2.5 s elapsed with unitNanos 1_000_000_000 gives
     * 2. A unitNanos of 0 throws ArithmeticException.
     */
    public static long elapsedUnits(long startNanos, long unitNanos) {
        long now = System.nanoTime();
        return (now - startNanos) / unitNanos;
    }


    /**
     * Both arguments are null-checked, and the sequence's own iterator is returned.
     */
    public static Iterator iteratorOf(Sequence seq, Function1 f) {
        seq.getClass();
        f.getClass();
        return seq.iterator();
    }

    /**
     * Stores the new key in the composer's remembered slot and returns that same instance, so the
     * caller and the composer share one object.
     */
    public static ContextKey createAndRemember(LocalAccessor accessor, ScrollSettings settings, ComposerHandle composer) {
        ContextKey m = new ContextKey(accessor, settings);
        composer.updateRememberedValue(m);
        return m;
    }

    /**
     * Creates a new host state each call, stores it through updateRememberedValue and returns it.
     */
    public static AppSnackbarHostState rememberSnackbarHostState(ComposerHandle composer) {
        AppSnackbarHostState m = new AppSnackbarHostState();
        composer.updateRememberedValue(m);
        return m;
    }

    /**
     * Returns the whole builder contents, including anything appended before this call.
     */
    public static String appendStringAndChar(StringBuilder builder, String s, char c) {
        builder.append(s);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Writes b, then num, then a, which differs from the parameter order.
     */
    public static void appendLongBetween(long num, String b, String a, StringBuilder builder) {
        builder.append(b);
        builder.append(num);
        builder.append(a);
    }

    public static String concatIntBetween(int num, String before, String after) {
        return new StringBuilder(before).append(num).append(after).toString();
    }

    /**
     * Like appendStringAndChar, the result includes any earlier builder contents.
     */
    public static String appendBoolAndString(StringBuilder builder, boolean a, String s) {
        builder.append(a);
        builder.append(s);
        return builder.toString();
    }

    /**
     * The char goes after s, not between: ("a", '!', "b") gives "ab!".
     */
    public static String concatWithChar(String str, char c, String s) {
        return new StringBuilder(str).append(s).append(c).toString();
    }

    public static StringBuilder newBuilderWithInt(int num, String before, String after) {
        return new StringBuilder(before).append(num).append(after);
    }

    /**
     * Example: ("size ", 3, 4, "x", "") gives "size 3x4".
     */
    public static String concatIntPairs(String str, int a, int b, String mid, String end) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(a);
        builder.append(mid);
        builder.append(b);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Same layout as concatIntPairs, but returns the builder open.
     */
    public static StringBuilder newBuilderIntPairs(String str, int a, int b, String mid, String end) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(a);
        builder.append(mid);
        builder.append(b);
        builder.append(end);
        return builder;
    }

    /**
     * The prefix is only null-checked and does not appear in the result. The text is trimmed of
     * leading and trailing whitespace by Kotlin's trim.
     */
    public static String trimText(String prefix, String text) {
        prefix.getClass();
        String t = StringsKt.trim(text).toString();
        return t;
    }

    /**
     * The number is appended last: (7, "a", "b", "c") gives "abc7".
     */
    public static StringBuilder newBuilderLongLast(long num, String a, String b, String c) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(num);
        return builder;
    }

    public static String appendThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String concatFour(String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb.toString();
    }

    /**
     * Starts with an empty builder and appends s once.
     */
    public static StringBuilder newBuilderFrom(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }
}
