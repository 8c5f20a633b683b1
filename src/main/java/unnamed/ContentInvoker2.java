/*
 * Captures every argument of ProgressIndicators.LoadingOverlay except the composer and the flags.
 * When invoked with a composer, it replays that call with the values it was first given.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker2 implements Function2 {

    public final boolean refreshing;

    public final Function0 onRefresh;

    public final Modifier2 modifier;

    public final PullRefreshController refreshController;

    public final BoxScope boxScope;

    public final long color;

    public final float size;

    public final List items;

    public final TextStyle textStyle;

    public final ComposableLambda3 content;

    public final int changed;

    public ContentInvoker2(boolean refreshing, Function0 onRefresh, Modifier2 modifier, PullRefreshController refreshController, BoxScope boxScope, long color, float size, List items, TextStyle textStyle, ComposableLambda3 content, int changed) {
        this.refreshing = refreshing;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.refreshController = refreshController;
        this.boxScope = boxScope;
        this.color = color;
        this.size = size;
        this.items = items;
        this.textStyle = textStyle;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the composer argument is used. The incoming flags are cast and touched with
        // getClass, so a null there throws, but their value never reaches the call.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The stored changed value gets its lowest bit set and then goes through
        // WorkDatabaseUtils.mixBits. LoadingOverlay receives that result rather than the flags
        // passed to invoke.
        int mixedFlags = WorkDatabaseUtils.mixBits(this.changed | 1);
        boolean refreshing = this.refreshing;
        Function0 onRefresh = this.onRefresh;
        Modifier2 modifier = this.modifier;
        PullRefreshController refreshController = this.refreshController;
        // Arguments are forwarded in the same order they were captured, followed by the composer
        // and the mixed flags.
        ProgressIndicators.LoadingOverlay(refreshing, onRefresh, modifier, refreshController, this.boxScope, this.color, this.size, this.items, this.textStyle, this.content, composer, mixedFlags);
        return Unit.INSTANCE;
    }
}
