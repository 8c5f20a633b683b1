/*
 * Static helpers that check preconditions and throw through CoreServiceHub, Assertions or
 * ErrorUtils when a check fails, plus three composer-driven helpers. ShowContent draws a surface
 * around a content lambda. rememberActivityLauncher finds a registry owner, caches a dispatcher
 * and a launcher, and rebuilds the registration when its inputs change. resolveViewModel picks a
 * factory and asks a ci3 provider for an instance keyed by class name.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

public abstract class Checks {

    public static final void ShowContent(Function0 function0, ea2 modifier2, Function2 function2,
            u81 composerImpl, int i6) {
        // These getClass() calls are null checks: a null function0 or function2 throws
        // NullPointerException before anything is drawn.
        function0.getClass();
        function2.getClass();
        uc3 guardedThread = wc3.a;
        uc3 asMyColorType = guardedThread;
        long json = ((d90) composerImpl.k(e90.a)).l();
        Object obj = composerImpl.N();
        // The semantics lambda is built only when the slot returned by N holds the od0.a marker;
        // it is then stored with i0 so later passes reuse it.
        if (obj == od0.a) {
            obj = new SurfaceSemanticsLambda((byte) 14);
            composerImpl.i0(obj);
        }
        // The packed int remaps bits of i6: bits 1-3 stay, bits 7-9 move to 10-12, bits 10-12 move
        // to 13-15 and bits 13-15 move to 22-24. For example, i6 = 0x380 gives 0x1C00.
        gk5.d(
                function0,
                sm3.c(modifier2, false, (Function1) obj),
                false,
                asMyColorType,
                json,
                0L,
                4F,
                null,
                cj5.e(1997586730, new ContentWrapperLambda(function2, (byte) 8), composerImpl),
                composerImpl,
                i6 << 3 & 0x1c00 | i6 & 0xE | i6 << 3 & 0xE000 | i6 << 9 & 0x1c00000,
                6,
                868);
    }

    public static void requireArgumentMessage(String message, boolean condition) {
        if (!condition) {
            CoreServiceHub.throwIllegalArgument(message);
        }
    }

    public static void requireState(boolean condition) {
        if (!condition) {
            ErrorUtils.fail();
        }
    }

    /**
     * Compares the calling thread's looper with the handler's looper by identity. On a mismatch
     * the message names both threads, for example "Must be called on main thread, but got
     * worker.", and uses "null current looper" when the caller has no looper.
     */
    public static void checkOnLooper(Handler handler) {
        Looper prepare = Looper.myLooper();
        if (prepare != handler.getLooper()) {
            String stringProvider = prepare != null ? prepare.getThread().getName() : "null current looper";
            String string1 = handler.getLooper().getThread().getName();
            String pl = String.valueOf(string1);
            String string = stringProvider;
            String currentName = String.valueOf(string);
            StringBuilder stringBuilder = new StringBuilder(currentName.length() + (pl.length() + 35) + 1);
            StringAppender.append(stringBuilder, "Must be called on ", string1, " thread, but got ", string);
            stringBuilder.append(".");
            throw new IllegalStateException(stringBuilder.toString());
        }
    }

    public static void checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            CoreServiceHub.throwIllegalArgument("Given String is empty or null");
        }
    }

    public static void checkNotEmptyWithMessage(String str, String message) {
        if (TextUtils.isEmpty(str)) {
            CoreServiceHub.throwIllegalArgument(message);
        }
    }

    /**
     * Throws when the current looper is the main looper, so passing means the caller is off the
     * main thread or has no looper.
     */
    public static void checkOnMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            CoreServiceHub.throwIllegalState(message);
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            Assertions.failNull("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object obj, String message) {
        if (obj == null) {
            Assertions.failNull(message);
        }
    }

    public static void requireArgumentOnMain(String message, boolean condition) {
        if (!condition) {
            CoreServiceHub.throwIllegalState(message);
        }
    }

    /**
     * Returns the same cached h42 launcher on each pass while the composer keeps its slots. The
     * registration lambda is rebuilt when the dispatcher, registry, key, contract or callback
     * holder reports a change.
     */
    public static final h42 rememberActivityLauncher(l3 contract, Function1 function1,
            u81 composerImpl, int i6) {
        vi5.i(contract, composerImpl);
        be2 resultContract = vi5.i(function1, composerImpl);
        Object obj = composerImpl.N();
        Object obj2 = od0.a;
        if (obj == obj2) {
            obj = new KeyFactoryLambda((byte) 1);
            composerImpl.i0(obj);
        }
        // qr5.e receives an empty inputs array and the cached KeyFactoryLambda, and its String
        // result keys the registration below.
        String key = (String) qr5.e(new Object[0], (Function0) obj, composerImpl, 48);
        y3 ownerOrNull = (y3) composerImpl.k(k02.a);
        if (ownerOrNull == null) {
            composerImpl.Z(1213380307);
            Context baseContext = (Context) composerImpl.k(n8.b);
            // Unwrap the context chain until a registry owner is found.
            while (true) {
                if (baseContext instanceof ContextWrapper) {
                    if (!(baseContext instanceof y3)) {
                        baseContext = ((ContextWrapper) baseContext).getBaseContext();
                        continue;
                    }
                } else {
                    // A context that is not a ContextWrapper ends the search with null, even if
                    // that context is itself a y3.
                    baseContext = null;
                }
                ownerOrNull = (y3) baseContext;
                break;
            }
        } else {
            composerImpl.Z(1213379439);
        }
        // Each branch calls Z with its own key, and this single q(false) follows whichever branch
        // ran.
        composerImpl.q(false);
        if (ownerOrNull == null) {
            CoreServiceHub.throwIllegalState("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
            return null;
        }
        v3 activityResultRegistry = ownerOrNull.getActivityResultRegistry();
        Object it = composerImpl.N();
        if (it == obj2) {
            p3 holder = new p3();
            composerImpl.i0(holder);
            it = holder;
        }
        p3 dispatcher = (p3) it;
        Object launcherValue = composerImpl.N();
        if (launcherValue == obj2) {
            launcherValue = new h42(dispatcher);
            composerImpl.i0(launcherValue);
        }
        h42 action = (h42) launcherValue;
        // Bitwise | is used instead of ||, so every i/g check runs in order even after one returns
        // true.
        boolean z = composerImpl.i(dispatcher) | composerImpl.i(activityResultRegistry) | composerImpl.g(key)
                | composerImpl.i(contract) | composerImpl.g(resultContract);
        Object it3 = composerImpl.N();
        if (z || it3 == obj2) {
            Object value = new LauncherRegistrationLambda(dispatcher, activityResultRegistry, key, contract, resultContract, (byte) 0);
            composerImpl.i0(value);
            it3 = value;
        }
        xu0.a(activityResultRegistry, key, contract, (Function1) it3, composerImpl);
        return action;
    }

    /**
     * The factory is the given vmFactory; if that is null, the holder's default factory when the
     * holder is a tb1; otherwise nl0.b. For example, class a.b.Foo is looked up under
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo"; a local or anonymous class has no
     * qualified name and is rejected.
     */
    public static final ul4 resolveViewModel(KClass clazz, fm4 viewModelStoreHolder,
            ui1 vmFactory, zh0 extras, pd0 composer) {
        zl4 savedStateStore;
        if (vmFactory == null) {
            if (viewModelStoreHolder instanceof tb1) {
                savedStateStore = ((tb1) viewModelStoreHolder).getDefaultViewModelProviderFactory();
            } else {
                savedStateStore = nl0.b;
            }
        } else {
            savedStateStore = vmFactory;
        }
        zl4 factory = savedStateStore;
        extras.getClass();
        em4 store = viewModelStoreHolder.getViewModelStore();
        store.getClass();
        ci3 provider = new ci3(store, factory, extras);
        clazz.getClass();
        String canonicalName = clazz.getQualifiedName();
        if (canonicalName != null) {
            return provider.v(clazz, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        }
        CoreServiceHub.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }
}
