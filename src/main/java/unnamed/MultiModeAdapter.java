/*
 * One class serving as several unrelated callbacks, holding two untyped objects that each
 * interface method casts to its own types. isExpired, attachCompleter, findPackageNameByLabel and
 * onError ignore mode; only m reads it, tracing da0.f.m in mode 0 and otherwise building an sp
 * from a string key and a value read through the Context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Trace;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.firebase.FirebaseCommonRegistrar;

import io.github.dalbetor.relay.ui.home.relayconfig.RemoteAgentScreenKt;
import io.github.dalbetor.smscode.rule.model.AppLabelResolver;
import io.github.dalbetor.smscode.runtime.common.sms.RuntimeSmsCodeAdapter;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class MultiModeAdapter implements wa0, fq3, ExceptionCallback, AppLabelResolver, CallbackToFutureAdapter.Resolver {
    public final byte mode;
    public final Object first;
    public final Object second;

    public MultiModeAdapter(Object first, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean isExpired() {
        i03 first = (i03)this.first;
        lq second = (lq)this.second;
        final boolean q = first.q;
        // Once expired, stays expired: a set q flag is returned at once without touching the
        // timing state.
        if (q) {
            return q;
        }
        first.h();
        // Refreshes second.a from first.o and its old value before the check, so the deadline a
        // plus b is measured against first.n.
        second.a = lq.a(first.o, second.a);
        final i03 first2 = first;
        final long n = first2.n;
        final lq timing = second;
        final long a = timing.a;
        final long delayMs = timing.b;
        // Stores the result in first.q, so a true return makes every later call on this i03 take
        // the early return.
        return first2.q = !first2.g(n, a + delayMs);
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        final Executor executor = (Executor) first;
        final Function0 task = (Function0) second;
        // The same AtomicBoolean goes to both the cancellation listener and the runnable and is
        // the only link between them.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // Registered before execute, so the listener is in place before the task can run.
        completer.addCancellationListener(new yy1(atomicBoolean, (byte) 1), no0.INSTANCE);
        executor.execute(new zy1(atomicBoolean, completer, task, (byte) 1));
        return Unit.INSTANCE;
    }

    @Override
    public final String findPackageNameByLabel(String label) {
        return RuntimeSmsCodeAdapter.a((RuntimeSmsCodeAdapter) first, (Context) second, label);
    }

    @Override
    public final void onError(Exception exc) {
        RemoteAgentScreenKt.l((CoroutineScope) this.first, (AppSnackbarHostState) this.second, exc);
    }

    @Override
    public final Object m(tp container) {
        final byte mode = this.mode;
        final Object second = this.second;

        // Cast runs for both modes, so first must be a String for m to work at all; it names the
        // trace section in mode 0 and is the key of the returned sp otherwise.
        final String first = (String) this.first;
        switch (mode) {
            case 0: {
                final da0 da0 = (da0)second;
                try {
                    // endSection in finally closes the section even when da0.f.m throws, keeping
                    // begin and end calls balanced on this thread.
                    Trace.beginSection(first);
                    return da0.f.m(container);
                }
                finally {
                    Trace.endSection();
                }
            }

            default: {
                final ho0 ho0 = (ho0)second;
                final Context context = (Context)container.a(Context.class);

                // ho0.c picks the value: 16 device type, 15 minSdkVersion, 14 targetSdkVersion,
                // and any other value the installer package.
                final byte c = ho0.c;
                final String s;
                switch (c) {
                    default: {
                        final PackageManager packageManager = context.getPackageManager();
                        final String packageName = context.getPackageName();
                        // A null installer name yields an empty string instead of a call to
                        // FirebaseCommonRegistrar.a.
                        final String installerPackageName = packageManager.getInstallerPackageName(packageName);
                        String a;
                        if (installerPackageName != null) {
                            a = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        else {
                            a = "";
                        }
                        s = a;
                        break;
                    }
                    case 16:
                        // Features are checked in a fixed order and the first match wins; a device
                        // reporting both television and watch yields tv, and one with none yields
                        // an empty string.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            s = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            s = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            s = "auto";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            s = "embedded";
                            break;
                        }
                        else {
                            s = "";
                            break;
                        }
                    case 15: {
                        final ApplicationInfo applicationInfo = context.getApplicationInfo();
                        String s2;
                        // A null ApplicationInfo yields an empty string, otherwise the SDK level
                        // in decimal, so 24 becomes "24".
                        if (applicationInfo != null) {
                            s2 = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        else {
                            s2 = "";
                        }
                        s = s2;
                        break;
                    }
                    case 14: {
                        final ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        String s3;
                        if (applicationInfo2 != null) {
                            s3 = String.valueOf(applicationInfo2.targetSdkVersion);
                        }
                        else {
                            s3 = "";
                        }
                        s = s3;
                        break;
                    }
                }
                return new sp(first, s);
            }
        }
    }
}
