/*
 * Routes a two-argument call from the composer to one of three DecayAnimator content functions,
 * chosen by the kind byte fixed at construction, passing along the stored host, content model and
 * a value derived from flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClosureInvoker implements Function2 {
    public final AnimationHost inner;
    public final int flags;
    public final byte kind;
    public final ContentModel state;

    public ClosureInvoker(AnimationHost inner, ContentModel state, int flags, byte kind) {
        this.kind = kind;
        this.inner = inner;
        this.state = state;
        this.flags = flags;
    }

    /**
     * The second argument is ignored and only the composer is used. Every branch sets the lowest
     * bit of flags before passing it to WorkDatabaseUtils.mixBits, so flags 4 goes in as 5. Kind 0
     * selects contentBody, kind 1 contentHeader, and any other value contentFooter.
     */
    public final Object invoke(Object composer, Object variant) {
        Composer component;
        int mix;

        byte kind = this.kind;
        Composer composer1 = (Composer) composer;

        switch (kind) {
            case 0 -> {
                component = composer1;
                mix = WorkDatabaseUtils.mixBits(this.flags | 0x1);
                DecayAnimator.contentBody(this.inner, this.state, component, mix);
            }
            case 1 -> {
                component = composer1;
                mix = WorkDatabaseUtils.mixBits(this.flags | 0x1);
                DecayAnimator.contentHeader(this.inner, this.state, component, mix);
            }
            default -> {
                component = composer1;
                mix = WorkDatabaseUtils.mixBits(this.flags | 0x1);
                DecayAnimator.contentFooter(this.inner, this.state, component, mix);
            }
        }

        return Unit.INSTANCE;
    }
}
