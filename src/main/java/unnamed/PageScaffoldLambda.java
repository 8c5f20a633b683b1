/*
 * Composable three-argument lambda that receives box scope, composer and changed flags, and
 * forwards them to one of two PageScaffoldKt content functions. The constructor used fixes mode:
 * the ScrollAnchorHolder constructor sets 1 and the ExpressiveState constructor sets 0. The state
 * field holds whichever object came with that constructor, and invoke casts it back to match. The
 * two callbacks are stored in onBack and onAction in argument order.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.PageScaffoldKt;
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PageScaffoldLambda implements Function3 {
    public final byte mode;
    public final boolean enabled;
    public final UiKitGlassTopBarScope topBarScope;
    public final Function4 content;
    public final Object state;
    public final Function2 onBack;
    public final Function2 onAction;

    /**
     * Mode-1 constructor; onBack holds the onToolboxLongClick argument and onAction holds
     * onToolboxClick.
     */
    public PageScaffoldLambda(boolean enabled, UiKitGlassTopBarScope topBarScope, ScrollAnchorHolder scrollBehavior, Function4 content, Function2 onToolboxLongClick, Function2 onToolboxClick) {
        this.mode = 1;
        this.enabled = enabled;
        this.topBarScope = topBarScope;
        this.state = scrollBehavior;
        this.content = content;
        this.onBack = onToolboxLongClick;
        this.onAction = onToolboxClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.mode) {
            case 0: {
                wr2 boxScope = (wr2) p1;
                pd0 composer = (pd0) p2;
                int n = (Integer) p3;
                // The cast to ExpressiveState holds only because mode 0 is set solely by the
                // constructor that stores one.
                return PageScaffoldKt.expressiveContentLambda(
                    this.enabled, this.topBarScope, this.content, (ExpressiveState) this.state,
                    this.onBack, this.onAction, boxScope, composer, n);
            }
            // Only 0 and 1 are ever assigned, so this branch serves mode 1. The delegate takes
            // state before content, the reverse of the mode-0 call.
            default: {
                wr2 boxScope = (wr2) p1;
                pd0 composer = (pd0) p2;
                int n = (Integer) p3;
                return PageScaffoldKt.miuixContentLambda(
                    this.enabled, this.topBarScope, (ScrollAnchorHolder) this.state, this.content,
                    this.onBack, this.onAction, boxScope, composer, n);
            }
        }
    }

    // For mode 0 (expressiveContentLambda): state is ExpressiveState
    public PageScaffoldLambda(boolean enabled, UiKitGlassTopBarScope topBarScope, Function4 content,
                               ExpressiveState expressive, Function2 onOpenToolboxActivity, Function2 onAction) {
        this.mode = 0;
        this.enabled = enabled;
        this.topBarScope = topBarScope;
        this.content = content;
        this.state = expressive;
        this.onBack = onOpenToolboxActivity;
        this.onAction = onAction;
    }
}
