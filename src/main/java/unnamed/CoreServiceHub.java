/*
 * Holds many static helpers, each throwing one exception type with a formatted message, plus one
 * class that implements several small interfaces by forwarding to other code. The kind byte given
 * at construction affects only c. There, 16 and 17 apply the sRGB formulas, and 18, 19, 20 and
 * every other value call k80 helpers. INSTANCE uses kind 0, so its c takes the default branch. The
 * other methods ignore kind: cancel does nothing, append hands log events to CoreRuntime, and m
 * lazily creates one shared m91.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.sun.mail.iap.ParsingException;

import io.github.dalbetor.relay.ui.backup.CloudBackupScreenKt;
import io.github.dalbetor.smscode.xposed.runtime.CoreRuntime;
import io.github.dalbetor.xposed.logging.LogEvent;
import io.github.dalbetor.xposed.logging.LogSink;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.datetime.DateTimeFormatException;

public final class CoreServiceHub implements Subscription, u30, TextSource, pp0, cb0, LogSink, wa0 {

    public static final CoreServiceHub INSTANCE = new CoreServiceHub((byte) 0);
    public final byte kind;

    public CoreServiceHub(byte b) {
        this.kind = b;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * The message shows maskedInput, then the character, then a closing quote. With maskedInput
     * "ab", character 'x' and position 2, it reads "Parse error at char 2: abx'".
     */
    public static void throwDateTimeParseAt(int character, int position, String maskedInput) {
        String sb = new StringBuilder(maskedInput).append((char) character).append('\'').toString();
        throw new DateTimeFormatException("Parse error at char " + position + ": " + sb);
    }

    public static void throwDateTimeParseWithValue(int position, Object obj) {
        throw new DateTimeFormatException("Parse error at char " + position + ": " + obj);
    }

    /**
     * Appends value to the caller's own builder, which stays changed afterward, then throws with
     * the builder's full text.
     */
    public static void throwIllegalArgumentWithIndex(int value, StringBuilder sb) {
        sb.append(value);
        String message = sb.toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgumentValue(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwIllegalArgumentWithPrefix(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * The message is str, then obj, then suffix, joined with no separators.
     */
    public static void throwIllegalStateWithValues(Object obj, String str, Object suffix) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(suffix).toString().toString());
    }

    public static void throwParsingException(String str) throws ParsingException {
        throw new ParsingException(str);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    @Override // unnamed.cb0
    public final List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override // io.github.dalbetor.xposed.logging.LogSink
    public final void append(LogEvent logEvent) {
        CoreRuntime.dispatchLog(logEvent);
    }

    @Override // unnamed.wa0
    public final void b(y44 buffer) {
        CloudBackupScreenKt.transformInput(buffer);
    }

    @Override // unnamed.pp0
    public final double c(double value) {
        switch (this.kind) {
            case 16: {
                // sRGB encoding (linear to gamma), sign-preserving
                double magnitude;
                if (value < 0.0d) {
                    magnitude = -value;
                } else {
                    magnitude = value;
                }
                // The magnitude is taken first so pow never sees a negative base, and copySign
                // restores the input's sign, making the curve odd-symmetric. For 0.001, which is
                // below the threshold, the result is 0.001 / 0.0774, about 0.0129.
                return Math.copySign(magnitude >= 0.0031308049535603718d
                        ? (Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d
                        : magnitude / 0.07739938080495357d, value);
            }
            case 17: {
                // sRGB decoding (gamma to linear), sign-preserving
                double magnitude;
                if (value < 0.0d) {
                    magnitude = -value;
                } else {
                    magnitude = value;
                }
                // Inputs below 0.04045 use the linear branch, so 0.02 becomes about 0.00155. An
                // input of -0.5 takes the power branch and comes back negative.
                return Math.copySign(magnitude >= 0.04045d
                        ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d)
                        : magnitude * 0.07739938080495357d, value);
            }
            // Cases 18 and 19 pass k80.c as the parameter array, while case 20 and the default
            // pass k80.d.
            case 18: {
                float[] base = k80.a;
                float[] params = k80.c;
                return k80.b(params, value);
            }
            case 19: {
                float[] base = k80.a;
                float[] params = k80.c;
                return k80.a(params, value);
            }
            case 20: {
                float[] base = k80.a;
                float[] params = k80.d;
                return k80.d(params, value);
            }
            default: {
                float[] base = k80.a;
                float[] params = k80.d;
                return k80.c(params, value);
            }
        }
    }

    @Override // unnamed.Subscription
    public final void cancel() {
    }

    @Override // unnamed.u30
    public final Object m(tp container) {
        Set versions = container.b(n43.a(sp.class));
        // Double-checked creation: the outer null check skips the lock once m91.p is set. The
        // inner check, made while holding the m91.class lock, stops two threads from each
        // installing an instance.
        m91 registrar = m91.p;
        if (registrar == null) {
            synchronized (m91.class) {
                registrar = m91.p;
                if (registrar == null) {
                    registrar = new m91((byte) 0);
                    m91.p = registrar;
                }
            }
        }
        // Each call returns a new ml0, but they all share the same m91.
        return new ml0(versions, registrar);
    }
}
