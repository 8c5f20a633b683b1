/*
 * Renders a status badge from the stored text, style, alpha, duration and content, and reads both
 * state cells each time it runs. The call is wrapped in a restart group. When the group ends, the
 * scope that comes back gets a ComposableLambdaWrapper holding this object, the updater and the
 * incoming int.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableContent implements ComposableContentProvider {

    public final String text;
    public final TextFieldColors style;
    public final float alpha;
    public final long duration;
    public final Function2 content;
    public final OverlayState valueState;
    public final SettingsStateCell enabledState;

    public ComposableContent(String provider, TextFieldColors field, float process, long label, Function2 composable, OverlayState enabled, SettingsStateCell condition) {
        this.text = provider;
        this.style = field;
        this.alpha = process;
        this.duration = label;
        this.content = composable;
        this.valueState = enabled;
        this.enabledState = condition;
    }


    @Override
    public final void content(ComposableLambda3 updater, Composer composer, int lambda) {
        ComposerImpl restart = (ComposerImpl) composer;
        restart.startRestartGroup(-1915182024);
        // The composer adds 32 when it reports that this object changed, and 16 otherwise. If the
        // object changed and lambda is 0, i is 32, i&19 is 0 and the second test passes true. If
        // it is unchanged and lambda is 2, i is 18 and the test passes false.
        int i = (restart.changed(this) ? 32 : 16) | lambda;
        if (restart.shouldExecute(i & 1, (i & 19) != 18)) {
            ScreenComponents.StatusBadge(
                this.text,
                (ColorValue)this.valueState.getValue(), 
                this.style,
                this.alpha,
                this.duration,
                this.content,
                ((Boolean)this.enabledState.getValue()).booleanValue(),
                updater,
                restart,
                100663296
            );
        } else {
            restart.skipToGroupEnd();
        }
        RecomposeScope scope = restart.endRestartGroup();
        // endRestartGroup can return null, and then no block is stored.
        if (scope != null) {
             scope.block = 
                new ComposableLambdaWrapper((byte) 27, lambda, this, updater);
        }
    }
}
