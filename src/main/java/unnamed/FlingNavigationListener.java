/*
 * Turns fling gestures into focus moves on a hosted Compose view. GestureDetector calls onFling.
 * If the owning handler is not disabled and the fling's dominant axis matches its orientation,
 * focus moves in one of two directions, depending on the sign of the velocity.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.Unit;

public final class FlingNavigationListener implements GestureDetector.OnGestureListener {
    public final FlingGestureHandler owner;

    public FlingNavigationListener(FlingGestureHandler owner) {
        this.owner = owner;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // Reports the down event as handled, which GestureDetector passes back as the result for
        // that event.
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        FlingGestureHandler handler = this.owner;
        ComposeViewHost host = (ComposeViewHost) handler.host;
        if (!handler.disabled) {
            int orientation = handler.orientation;
            // Orientation 1 compares horizontal speed against vertical speed, and orientation 2
            // does the reverse; any other value never moves focus. Example: velocityX = -800 and
            // velocityY = 200 with orientation 1 gives moveFocus(2, false).
            if (orientation == 1) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    ((Root) host.view.getFocusOwner()).moveFocus(velocityX > 0.0f ? 1 : 2, false);
                    Unit unit = Unit.INSTANCE;
                    return true;
                }
            } else if (orientation == 2 && Math.abs(velocityY) > Math.abs(velocityX)) {
                ((Root) host.view.getFocusOwner()).moveFocus(velocityY > 0.0f ? 1 : 2, false);
                Unit unit2 = Unit.INSTANCE;
                return true;
            }
        }
        // Every path returns true, so a fling is reported as consumed even when it is disabled or
        // off-axis.
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
