/*
 * Holds four composable functions that share one pattern. A fixed key goes to a0, and a dirty
 * bitmask is built from changedFlags and composer checks on each parameter, in three-bit groups.
 * The body runs only when Q accepts that mask, and otherwise T is called. Objects from N are
 * reused until an input bit changes or the slot equals ComposerEmpty.a. At the end, a lambda
 * carrying the same arguments is stored in the d field of the scope from t, when there is one.
 * defaultTheme is a single shared ComposeTheme passed by resourceDialog.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class UiComposables {

    public static final ComposeTheme defaultTheme = new ComposeTheme(true, 30);

    public static final void resourceEffect(final ClosableResource closableResource, final a44 target, pd0 composer, final int changedFlags) {
        u81 composerImpl = (u81) composer;
        composerImpl.a0(1904307118);
        // Unlike the others, this ORs the composer checks into changedFlags without first testing
        // its bits. Example: g true, i false and changedFlags 0 give 4 | 16 = 20, and 20 & 19 = 16
        // differs from 18, so Q gets true as its second argument.
        int dirty = (composerImpl.g(closableResource) ? 4 : 2) | changedFlags | (composerImpl.i(target) ? 32 : 16);
        if (composerImpl.Q(dirty & 1, (dirty & 19) != 18)) {
            composerImpl.Z(-1009482584);
            // The Context is read between Z and q(false) and then joins the change check, so a
            // different Context also rebuilds the SwitchingLambda.
            Context context = (Context) composerImpl.k(n8.b);
            composerImpl.q(false);
            boolean invalid = ((dirty & 112) == 32 || composerImpl.i(target)) | ((dirty & 14) == 4) | composerImpl.i(context);
            Object remembered = composerImpl.N();
            if (invalid || remembered == ComposerEmpty.a) {
                Object lambda = new SwitchingLambda(target, context, closableResource, (byte) 12);
                composerImpl.i0(lambda);
                remembered = lambda;
            }
            og0.b(null, null, (Function1) remembered, composerImpl, 0, 3);
        } else {
            composerImpl.T();
        }
        s63 scope = composerImpl.t();
        if (scope == null) {
            return;
        }
        scope.d =
                new ComposeContentLambda(
                        (byte) 19,
                        changedFlags, closableResource, target);
    }

    public static final void attributeIcon(final int attr, final long color, pd0 composer, final int changedFlags) {
        int dirty;
        s63 scope;
        u81 composerImpl = (u81) composer;
        composerImpl.a0(-1240244237);
        // Each parameter's group is computed only when the caller left it zero. Example: e(attr)
        // true gives 4 and f(color) false gives 16, so dirty & 19 = 16, which is not 18, and Q
        // receives true.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.e(attr) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.f(color) ? 32 : 16;
        }
        if (composerImpl.Q(dirty & 1, (dirty & 19) != 18)) {
            Context context = (Context) composerImpl.k(n8.b);
            boolean invalid = composerImpl.g(context) | ((dirty & 14) == 4);
            Object remembered = composerImpl.N();
            r5 empty = ComposerEmpty.a;
            if (invalid || remembered == empty) {
                // The attribute resolves to its resource id, or to -1 when getResourceId finds
                // none.
                TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{attr});
                Object resourceId = Integer.valueOf(styledAttributes
                        .getResourceId(0, -1));
                composerImpl.i0(resourceId);
                remembered = resourceId;
            }
            int intValue = ((Number) remembered).intValue();
            // With no resource id, the function stores a jl0 tagged 0 in the scope and returns
            // before drawing anything.
            if (intValue == -1) {
                scope = composerImpl.t();
                if (scope == null) {
                    return;
                }
                scope.d =
                        new jl0(attr, color,
                                changedFlags, (byte) 0);
                return;
            }
            it2 icon = xo5.e(composerImpl, intValue);
            boolean colorChanged = (dirty & 112) == 32;
            Object rememberedFilter = composerImpl.N();
            if (colorChanged || rememberedFilter == empty) {
                // A color of exactly 16 yields no filter, and any other value yields a zv built
                // from it. The filter is rebuilt only when color's bits report a change or the
                // slot from N is ComposerEmpty.a.
                if (color == 16) {
                    rememberedFilter = null;
                } else {
                    rememberedFilter = new zv(color, 5);
                }
                composerImpl.i0(rememberedFilter);
            }
            iz.a(DrawUtils2.withBackground(SizeModifiers.j(ModifierCompanion.c, mg0.e), icon, null, Defaults2.primary, 0.0f, (zv) rememberedFilter, 22), composerImpl, 0);
        } else {
            composerImpl.T();
        }
        scope = composerImpl.t();
        if (scope != null) {
            scope.d =
                    new jl0(attr, color,
                            changedFlags, (byte) 1);
        }
    }

    public static final void resourceDialog(final ClosableResource closableResource, final b44 content, final Function0 action, pd0 composer, final int changedFlags) {
        int dirty;
        u81 composerImpl = (u81) composer;
        composerImpl.a0(-2040393164);
        // Bits 8 and 64 choose, per parameter, whether g or i does the change check. action uses
        // the third group, 256 or 128, and Q then tests dirty & 147 against 146.
        if ((changedFlags & 6) == 0) {
            dirty = (((changedFlags & 8) == 0 ? composerImpl.g(closableResource) : composerImpl.i(closableResource)) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= ((changedFlags & 64) == 0 ? composerImpl.g(content) : composerImpl.i(content)) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.i(action) ? 256 : 128;
        }
        if (composerImpl.Q(dirty & 1, (dirty & 147) != 146)) {
            boolean contentChanged = (dirty & 112) == 32 || (dirty & 64) != 0 && composerImpl.g(content);
            Object remembered = composerImpl.N();
            r5 empty = ComposerEmpty.a;
            // Only a content change or an empty slot rebuilds the provider chain; a change to
            // action alone keeps the chain already stored.
            if (contentChanged || remembered == empty) {
                Object provider = new CachingSpanProvider(new MultiTypeHolder(new TaskDispatcher(content, action, (byte) 28), (byte) 5));
                composerImpl.i0(provider);
                remembered = provider;
            }
            CachingSpanProvider spanProvider = (CachingSpanProvider) remembered;
            boolean resourceChanged = (dirty & 14) == 4 || (dirty & 8) != 0 && composerImpl.i(closableResource);
            Object rememberedCallback = composerImpl.N();
            if (resourceChanged || rememberedCallback == empty) {
                // The close callback wraps closableResource and is rebuilt only when that
                // resource's bits report a change or the slot is empty.
                Object callback = new SwitchedCallable(closableResource, (byte) 22);
                composerImpl.i0(callback);
                rememberedCallback = callback;
            }
            Function0 closeCallback = (Function0) rememberedCallback;
            ComposableLambda3 body = ComposableLambdas.e(1315155414, new ComposeContentLambda(content, closableResource, (byte) 18), composerImpl);
            Composer2.a(spanProvider, closeCallback, defaultTheme, body, composerImpl, 3456, 0);
        } else {
            composerImpl.T();
        }
        s63 scope = composerImpl.t();
        if (scope == null) {
            return;
        }
        scope.d =
                new w2(closableResource, content, action, changedFlags, (byte) 7);
    }

    public static final void styledContainer(final Modifier2 modifier2, final ComposableLambda3 composableLambda3, pd0 composer, final int changedFlags) {
        int dirty;
        u81 composerImpl = (u81) composer;
        composerImpl.a0(1392105195);
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.g(modifier2) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.i(composableLambda3) ? 32 : 16;
        }
        if (composerImpl.Q(dirty & 1, (dirty & 19) != 18)) {
            // The modifier group stays in bits 1 to 3, 384 fills the third group, and the lambda's
            // group moves from bits 4 to 6 up to bits 10 to 12. For example, dirty 34 gives 2 |
            // 384 | 2048 = 2434.
            ApiGate.a(modifier2, DefaultStyles.primaryStyle, composableLambda3, composerImpl, (dirty & 14) | 384 | ((dirty << 6) & 7168));
        } else {
            composerImpl.T();
        }
        s63 scope = composerImpl.t();
        if (scope != null) {
            scope.d =
                    new oc(modifier2, composableLambda3, changedFlags, (byte) 2);
        }
    }
}
