/*
 * Routes a Drawable's callbacks to its DrawableImagePainter and to DrawableSizes.mainHandler. Each
 * invalidation bumps a counter state and republishes the drawable's intrinsic size. Scheduling and
 * unscheduling are posted to, or removed from, that handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DrawableInvalidationCallback implements Drawable.Callback {
    public final DrawableImagePainter owner;

    public DrawableInvalidationCallback(DrawableImagePainter owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        DrawableImagePainter owner = this.owner;
        ObservableState invalidateTick = owner.invalidateTick;
        // Incrementing instead of toggling gives each invalidation a new value.
        invalidateTick.setValue(((Number) invalidateTick.getValue()).intValue() + 1);
        long size = DrawableSizes.intrinsicSize(owner.drawable);
        owner.drawableSize.setValue(new SizeValue(size));
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        ((Handler) DrawableSizes.mainHandler.getValue()).postAtTime(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        ((Handler) DrawableSizes.mainHandler.getValue()).removeCallbacks(what);
    }
}
