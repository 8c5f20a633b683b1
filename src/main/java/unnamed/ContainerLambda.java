/*
 * Captures every argument of a container call: modifier, background and content colours, layout
 * scope, elevation, callbacks, click action, content and two int flags. When invoked with a pd0
 * and an Integer, it forwards them unchanged to AppContainersKt.c for kind 0, or to
 * AppContainersKt.d for any other kind. Because the fields are final, repeated invocations pass
 * identical captured arguments, and only the pd0 and Integer vary between calls.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.AppContainersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ContainerLambda implements Function2 {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ Modifier2 modifier;
    public final /* synthetic */ long backgroundColor;
    public final /* synthetic */ long contentColor;
    public final /* synthetic */ LayoutScope layoutScope;
    public final /* synthetic */ float elevation;
    public final /* synthetic */ Callbacks callbacks;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Function2 content;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    /**
     * Parameter order matches the argument order of both forwarded calls, except kind, which comes
     * last and is used only to choose the target.
     */
    public /* synthetic */ ContainerLambda(Modifier2 modifier, long backgroundColor, long contentColor, LayoutScope layoutScope, float elevation, Callbacks callbacks, Function0 onClick, Function2 content, int changed, int defaults, byte kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.layoutScope = layoutScope;
        this.elevation = elevation;
        this.callbacks = callbacks;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        int defaults = this.defaults;
        int changed = this.changed;
        Function2 content = this.content;
        Function0 onClick = this.onClick;
        Callbacks callbacks = this.callbacks;
        float elevation = this.elevation;
        LayoutScope layoutScope = this.layoutScope;
        long contentColor = this.contentColor;
        long backgroundColor = this.backgroundColor;
        Modifier2 modifier = this.modifier;
        switch (kind) {
            case 0:
                return AppContainersKt.c(modifier, backgroundColor, contentColor, layoutScope, elevation, callbacks, onClick, content, changed, defaults, (pd0) p1, ((Integer) p2).intValue());
            // Every kind other than 0 lands here, negative values included.
            default:
                return AppContainersKt.d(modifier, backgroundColor, contentColor, layoutScope, elevation, callbacks, onClick, content, changed, defaults, (pd0) p1, ((Integer) p2).intValue());
        }
    }
}
