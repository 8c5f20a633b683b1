/*
 * Holds small stateless helpers: SQL-style placeholder lists, a cube-root estimate, linear
 * interpolation and wrappers around v8 and Modifier2.
 */
package unnamed;

import java.util.Collection;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function3;

public abstract class CoreUtils {
    public static final v8 ofSingle(String str) {
        return new v8(SetsKt.setOf(str));
    }

    /**
     * Writes i question marks separated by commas; for example, 3 gives ?,?,?. Zero or a negative
     * count writes nothing.
     */
    public static final void appendPlaceholders(int i, StringBuilder sb) {
        for (int i2 = 0; i2 < i; i2++) {
            sb.append("?");
            if (i2 < i - 1) {
                sb.append(",");
            }
        }
    }

    // Fast cube-root approximation refined by two Newton steps.
    public static final float fastCbrt(float f) {
        // The raw bit pattern divided by three seeds the estimate. The next two lines each apply x
        // - (x - f/x²)/3.
        float approx = Float.intBitsToFloat(((int) ((Float.floatToRawIntBits(f) & 8589934591L) / 3)) + 709952852);
        float f2 = f / (approx * approx);
        float f3 = 0.33333334f;
        float f4 = approx - ((approx - f2) * f3);
        return f4 - ((f4 - (f / (f4 * f4))) * f3);
    }

    public static final String[] toStringArray(fg0 fg0Var) {
        fg0Var.getClass();
        // getClass() throws on null. Any fg0 that is not a v8 fails at the cast.
        return (String[]) ((Collection) ((v8) fg0Var).b).toArray(new String[0]);
    }

    public static final Modifier2 thenFunction(Modifier2 modifier2, Function3 function3) {
        return modifier2.then(new dp1(function3));
    }

    public static final float lerp(float start, float stop, float fraction) {
        // A fraction of 0 returns start and 1 returns stop. Values outside that range extrapolate;
        // for example, lerp(0, 10, 1.5) is 15.
        return fraction * stop + (1.0f - fraction) * start;
    }

    public static final int lerpInt(float f, int i, int i2) {
        // The scaled difference is rounded to the nearest whole number; for example, lerpInt(0.5f,
        // 0, 3) is 0 + round(1.5) = 2.
        return i + ((int) Math.round((double) (i2 - i) * f));
    }
}
