/*
 * LifecycleEffect resolves a lifecycle owner, remembers a cw1 built from that owner's lifecycle,
 * and passes it with the content callback to bindLifecycleObserver. bindLifecycleObserver
 * remembers a g2 wrapper and hands it to xu0.b. Each function packs per-argument change state into
 * three-bit fields of $dirty, skips its body when those fields allow, and registers a restart
 * object that captures its original arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class LifecycleEffects {
    public static final void LifecycleEffect(Boolean logger, Object state, uv1 lifecycleOwnerHint, Function1 content, pd0 $composer, int $changed) {
        u81 startRestartGroup = (u81) $composer;
        startRestartGroup.a0(696924721);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= startRestartGroup.i(logger) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= startRestartGroup.i(state) ? 32 : 16;
        }
        // The third argument's field is set to 128 without any check. The -897 masks below clear
        // it again by zeroing bits 7–9 (896).
        if (($changed & 384) == 0) {
            $dirty |= 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= startRestartGroup.i(content) ? 2048 : 1024;
        }
        // 1171 keeps bit 0 and the low flag of each of the four fields. It equals 1170 when every
        // field holds 2 and bit 0 is clear, which is the case passed to Q as false.
        if (startRestartGroup.Q($dirty & 1, ($dirty & 1171) != 1170)) {
            startRestartGroup.V();
            if (($changed & 1) != 0 && !startRestartGroup.z()) {
                startRestartGroup.T();
                $dirty &= -897;
            } else {
                // fall back to the owner provided by the composition
                lifecycleOwnerHint = (uv1) startRestartGroup.k(p02.a);
                $dirty &= -897;
            }
            startRestartGroup.r();
            uv1 lifecycleOwner = lifecycleOwnerHint;
            int dirtyFlags = $dirty;
            boolean keysChanged = startRestartGroup.g(logger) | startRestartGroup.g(state) | startRestartGroup.g(lifecycleOwner);
            Object value = startRestartGroup.N();
            Object obj = value;
            // The cw1 is rebuilt when logger, state or the owner differ from the last composition,
            // or when nothing is stored yet (od0.a).
            if (keysChanged || value == od0.a) {
                obj = new cw1(lifecycleOwner.getLifecycle());
                startRestartGroup.i0(obj);
            }
            cw1 observer = (cw1) obj;
            // Shifting by 3 moves the content field from bits 10–12 to bits 7–9, which is the
            // callback slot of bindLifecycleObserver; for example, 2048 becomes 256.
            bindLifecycleObserver(lifecycleOwner, observer, content, startRestartGroup, (dirtyFlags >> 3) & 896);
        } else {
            startRestartGroup.T();
        }
        s63 endRestartGroup = startRestartGroup.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new au(logger, state, lifecycleOwnerHint, content, $changed, (byte) 5);
        }
    }

    public static final void bindLifecycleObserver(uv1 lifecycleOwner, cw1 observer, Function1 callback, pd0 $composer, int $changed) {
        u81 startRestartGroup = (u81) $composer;
        startRestartGroup.a0(228371534);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= startRestartGroup.i(lifecycleOwner) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= startRestartGroup.i(observer) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= startRestartGroup.i(callback) ? 256 : 128;
        }
        if (startRestartGroup.Q($dirty & 1, ($dirty & 147) != 146)) {
            // The callback counts as changed either through i or when its field in $dirty is
            // exactly 256.
            boolean keysChanged = (startRestartGroup.i(observer) | (($dirty & 896) == 256)) | startRestartGroup.i(lifecycleOwner);
            Object value = startRestartGroup.N();
            Object obj = value;
            if (keysChanged || value == od0.a) {
                obj = new g2(lifecycleOwner, observer, callback, (byte) 24);
                startRestartGroup.i0(obj);
            }
            xu0.b(lifecycleOwner, observer, (Function1) obj, startRestartGroup);
        } else {
            startRestartGroup.T();
        }
        s63 endRestartGroup = startRestartGroup.t();
        if (endRestartGroup != null) {
            endRestartGroup.d = new w2(lifecycleOwner, observer, callback, $changed, (byte) 12);
        }
    }
}
