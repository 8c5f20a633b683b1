/*
 * Passes a scroll from a NestedScrollView to the parent stored for its type, where type 0 maps to
 * touchParent and 1 to nonTouchParent, and reports how far the view moved in the window meanwhile.
 * Dispatch does nothing until nestedScrollingEnabled is true and the matching parent field is set.
 * tempConsumed is a scratch array, created on first need and reused whenever callers pass no
 * consumed array.
 */
package unnamed;

import android.util.Log;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollDispatcher {

    public final NestedScrollView view;

    public int[] tempConsumed;

    public boolean nestedScrollingEnabled;

    public ViewParent touchParent;

    public ViewParent nonTouchParent;

    public NestedScrollDispatcher(NestedScrollView view) {
        this.view = view;
    }

    public final ViewParent getParentForType(int type) {
        if (type == 0) {
            return this.touchParent;
        }
        // Any type other than 0 or 1 yields null, which makes dispatch return false.
        if (type != 1) {
            return null;
        }
        return this.nonTouchParent;
    }

    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        int startX;
        int startY;
        int[] consumedOut;
        if (!this.nestedScrollingEnabled) {
            return false;
        }
        ViewParent parent = getParentForType(type);
        if (parent == null) {
            return false;
        }
        // When all four deltas are zero, nothing is sent: offsetInWindow, if given, is set to 0,0
        // and false is returned.
        if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
            if (offsetInWindow != null) {
                this.view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            } else {
                startX = 0;
                startY = 0;
            }
            // The scratch array is zeroed on each call so that results from an earlier dispatch
            // don't carry over.
            if (consumed == null) {
                if (this.tempConsumed == null) {
                    this.tempConsumed = new int[2];
                }
                consumedOut = this.tempConsumed;
                consumedOut[0] = 0;
                consumedOut[1] = 0;
            } else {
                consumedOut = consumed;
            }
            if (parent instanceof NestedScrollView) {
                ((NestedScrollView) parent).onNestedScroll(this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumedOut);
            } else {
                // A parent that is not a NestedScrollView gets every unconsumed pixel added to the
                // consumed array; for example, consumed 0,0 with dyUnconsumed 30 becomes 0,30.
                consumedOut[0] = consumedOut[0] + dxUnconsumed;
                consumedOut[1] = consumedOut[1] + dyUnconsumed;
                if (parent instanceof NestedScrollView) {
                    ((NestedScrollView) parent).onNestedScroll(this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                } else if (type == 0) {
                    // Only the touch type reaches a plain ViewParent. An AbstractMethodError from
                    // a parent lacking the method is logged, and dispatch still returns true.
                    try {
                        parent.onNestedScroll(this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                    } catch (AbstractMethodError e) {
                        Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onNestedScroll", e);
                    }
                }
            }
            // Report how far the view moved in window coordinates during the dispatch
            if (offsetInWindow != null) {
                this.view.getLocationInWindow(offsetInWindow);
                // If the view sat at y 300 before the dispatch and at 260 after, offsetInWindow[1]
                // ends as -40.
                offsetInWindow[0] = offsetInWindow[0] - startX;
                offsetInWindow[1] = offsetInWindow[1] - startY;
            }
            return true;
        }
        if (offsetInWindow == null) {
            return false;
        }
        offsetInWindow[0] = 0;
        offsetInWindow[1] = 0;
        return false;
    }
}
