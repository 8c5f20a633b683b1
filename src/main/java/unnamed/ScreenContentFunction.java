/*
 * Captures the shared top-bar inputs once and replays them into one of four top-bar renderers when
 * invoked with a composer and an integer flag value. The kind byte chooses the renderer: kinds 0
 * and 1 draw the rule-list top bar in two visual styles, kind 2 draws the sender-list top bar in
 * the first style, and every other kind draws the sender-list bar in the second style. All
 * branches pass the same six captured values in the same order, followed by the composer and the
 * flags.
 */
package unnamed;

import io.github.dalbetor.relay.ui.rule.RuleListScreenMaterialKt;
import io.github.dalbetor.relay.ui.rule.RuleListScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.SenderListScreenMaterialKt;
import io.github.dalbetor.relay.ui.sender.SenderListScreenMiuixKt;
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentFunction implements Function2 {
    /**
     * Only 0, 1 and 2 have their own branch; any other value, not just 3, uses the last renderer.
     */
    public final byte kind;
    public final UiKitGlassTopBarScope topBarScope;
    public final boolean enabled;
    public final String label;
    public final CoroutineScope coroutineScope;
    public final lu1 listState;
    public final float topPadding;

    public ScreenContentFunction(UiKitGlassTopBarScope topBarScope, boolean enabled, String label,
                                 CoroutineScope coroutineScope, lu1 listState, float topPadding, byte kind) {
        this.kind = kind;
        this.topBarScope = topBarScope;
        this.enabled = enabled;
        this.label = label;
        this.coroutineScope = coroutineScope;
        this.listState = listState;
        this.topPadding = topPadding;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                pd0 composer = (pd0) arg1;
                // Unboxing throws if the flags argument is null, before any renderer runs.
                int flags = (Integer) arg2;
                return RuleListScreenMaterialKt.topBarContent(topBarScope, enabled, label, coroutineScope, listState, topPadding, composer, flags);
            }
            case 1: {
                pd0 composer = (pd0) arg1;
                int flags = (Integer) arg2;
                return RuleListScreenMiuixKt.topBarContent(topBarScope, enabled, label, coroutineScope, listState, topPadding, composer, flags);
            }
            case 2: {
                pd0 composer = (pd0) arg1;
                int flags = (Integer) arg2;
                return SenderListScreenMaterialKt.topBarContent(topBarScope, enabled, label, coroutineScope, listState, topPadding, composer, flags);
            }
            default: {
                pd0 composer = (pd0) arg1;
                int flags = (Integer) arg2;
                return SenderListScreenMiuixKt.senderTopBar(topBarScope, enabled, label, coroutineScope, listState, topPadding, composer, flags);
            }
        }
    }
}
