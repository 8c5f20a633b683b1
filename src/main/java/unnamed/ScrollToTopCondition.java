/*
 * Evaluates a condition on a bj3, chosen by kind. Kinds 0 and 1 compare a's g against f's g or
 * against zero and return a Boolean. Any other kind defers to ScrollToTopFabKt.h.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.ScrollToTopFabKt;

import kotlin.jvm.functions.Function0;

public final class ScrollToTopCondition implements Function0 {
    public final byte kind;
    public final bj3 pager;

    public ScrollToTopCondition(bj3 state, byte b) {
        this.kind = b;
        this.pager = state;
    }

    @Override
    public final Object invoke() {
        bj3 state = this.pager;
        switch (this.kind) {
            case 0:
                // True only while a's g is strictly below f's g; an equal or greater value gives
                // false.
                if (state.a.g() >= state.f.g()) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            case 1:
                // True only when a's g is positive; zero or a negative value gives false.
                if (state.a.g() <= 0) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            default:
                return ScrollToTopFabKt.h(state);
        }
    }
}
