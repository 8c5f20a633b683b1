/*
 * Holds twenty values and passes them, in order, to PullRefreshKt.content together with the
 * composer when invoked, then returns Unit. Every field is final, so each invocation renders with
 * the same arguments. The changed flags sent on are fixed rather than taken from the caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

public final class SwipeGestureHandler implements Function2 {
    public final String title;
    public final long durationMillis;
    public final float velocityX;
    public final float velocityY;
    public final long offsetMillis;
    public final long delayMillis;
    public final boolean enabled;
    public final long timeoutMillis;
    public final boolean animated;
    public final IntStateValue state;
    public final DelegateValue colors;
    public final LoadCallback shape;
    public final Channel events;
    public final Function0 onComplete;
    public final ea2 config;
    public final Spacing density;
    public final boolean selected;
    public final xb0 startColor;
    public final xb0 endColor;
    public final xb0 borderColor;

    public SwipeGestureHandler(
            String title,
            long durationMillis,
            float velocityX,
            float velocityY,
            long offsetMillis,
            long delayMillis,
            boolean enabled,
            long timeoutMillis,
            boolean animated,
            IntStateValue state,
            DelegateValue colors,
            LoadCallback shape,
            Channel events,
            Function0 onComplete,
            ea2 config,
            Spacing density,
            boolean selected,
            xb0 startColor,
            xb0 endColor,
            xb0 borderColor,
            int changed
    ) {
        // The fields are assigned in the same order that invoke forwards them to
        // PullRefreshKt.content. Reordering either side changes which value lands in which
        // parameter, and values of the same type such as the longs, floats or xb0 colors would
        // swap silently.
        this.title = title;
        this.durationMillis = durationMillis;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.offsetMillis = offsetMillis;
        this.delayMillis = delayMillis;
        this.enabled = enabled;
        this.timeoutMillis = timeoutMillis;
        this.animated = animated;
        this.state = state;
        this.colors = colors;
        this.shape = shape;
        this.events = events;
        this.onComplete = onComplete;
        this.config = config;
        this.density = density;
        this.selected = selected;
        this.startColor = startColor;
        this.endColor = endColor;
        this.borderColor = borderColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        pd0 composer = (pd0) composerArg;
        // The flags passed on are always cr5.d of the same constant, whatever the caller gives as
        // changedArg.
        int changedFlags = cr5.d(805306369);
        PullRefreshKt.content(
                this.title,
                this.durationMillis,
                this.velocityX,
                this.velocityY,
                this.offsetMillis,
                this.delayMillis,
                this.enabled,
                this.timeoutMillis,
                this.animated,
                this.state,
                this.colors,
                this.shape,
                this.events,
                this.onComplete,
                this.config,
                this.density,
                this.selected,
                this.startColor,
                this.endColor,
                this.borderColor,
                composer,
                changedFlags);
        return Unit.INSTANCE;
    }
}
