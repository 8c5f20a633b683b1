/*
 * Tracks window insets for a holder, both when they are applied and while inset animations run.
 * onApplyWindowInsets records the latest insets and sends the mask-8 insets to the holder's insets
 * sink. The animation callbacks keep a bitmask of types still animating, and the final values go
 * to the animation sink and applyInsets only when nothing is pending. On API 30, a posted run
 * clears the pending state if the end callback never arrives.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class WindowInsetsListener extends InsetsCallbackBase implements Runnable, InsetsCallbackInterface, View.OnAttachStateChangeListener {
    public boolean animating;
    public qo4 lastInsets;
    public int pendingTypes;
    public final ThemeCacheHolder holder;

    public WindowInsetsListener(ThemeCacheHolder themeCacheHolder) {
        super(!themeCacheHolder.consumesInsets ? 1 : 0);
        this.holder = themeCacheHolder;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Requesting a new inset pass on attach makes onApplyWindowInsets run for the newly
        // attached view.
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override
    public final qo4 onApplyWindowInsets(View view, qo4 windowInsetsCompat) {
        this.lastInsets = windowInsetsCompat;
        InsetsValues insetsValues = windowInsetsCompat.a;
        this.holder.insetsSink.dispatch(ContentRenderer.wrap(insetsValues.getInsets(8)));
        // animating is set in onPrepare and cleared in onStart, so it holds only between those two
        // calls. Outside an animation, with nothing pending, both sinks and applyInsets get the
        // new insets at once.
        if (this.animating) {
            // Android 11 may skip the animation end callback, so finish on the next frame
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (this.pendingTypes == 0) {
            this.holder.animationSink.dispatch(ContentRenderer.wrap(insetsValues.getInsets(8)));
            ThemeCacheHolder.applyInsets(this.holder, windowInsetsCompat);
        }
        return this.holder.consumesInsets ? qo4.b : windowInsetsCompat;
    }

    @Override
    public final void onPrepare() {
        this.animating = true;
    }

    @Override
    public final AnimationBounds onStart(AnimationCompat animationCompat, AnimationBounds animationBounds) {
        this.animating = false;
        // Zero-duration animations are not added to the mask, so they never hold back the final
        // apply.
        if (animationCompat.info.getDuration() != 0) {
            this.pendingTypes = animationCompat.info.getTypeMask() | this.pendingTypes;
        }
        return animationBounds;
    }

    @Override
    public final qo4 onProgress(qo4 windowInsetsCompat, List list) {
        ThemeCacheHolder themeCacheHolder = this.holder;
        ThemeCacheHolder.applyInsets(themeCacheHolder, windowInsetsCompat);
        return themeCacheHolder.consumesInsets ? qo4.b : windowInsetsCompat;
    }

    @Override
    public final void onEnd(AnimationCompat animationCompat) {
        AnimationCompat animation = animationCompat;
        this.animating = false;
        int typeMask = animation.info.getTypeMask();
        // Clears the ended animation's bits. For example, a pending mask of 0b1010 with an ending
        // mask of 0b0010 leaves 0b1000, so the pass is not yet finished.
        int i = this.pendingTypes & (~typeMask);
        this.pendingTypes = i;
        boolean z = i == 0;
        qo4 windowInsetsCompat = this.lastInsets;
        if (windowInsetsCompat != null) {
            InsetsValues insetsValues = windowInsetsCompat.a;
            // Animations that include mask 8 send their end values to both sinks even while other
            // types are still running.
            if (z || (typeMask & 8) != 0) {
                this.holder.animationSink.dispatch(ContentRenderer.wrap(insetsValues.getInsets(8)));
                this.holder.insetsSink.dispatch(ContentRenderer.wrap(insetsValues.getInsets(8)));
            }
            if (z) {
                ThemeCacheHolder.applyInsets(this.holder, windowInsetsCompat);
            }
        }
        if (z) {
            this.lastInsets = null;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Acts only if no onStart has cleared animating since the post. It then resets the pending
        // mask, so the next inset pass applies directly.
        if (this.animating) {
            this.pendingTypes = 0;
            this.animating = false;
            qo4 windowInsetsCompat = this.lastInsets;
            if (windowInsetsCompat != null) {
                this.holder.animationSink.dispatch(ContentRenderer.wrap(windowInsetsCompat.a.getInsets(8)));
                ThemeCacheHolder.applyInsets(this.holder, windowInsetsCompat);
                this.lastInsets = null;
            }
        }
    }
}
