/*
 * Chooses a scroll feedback listener for a NestedScrollView once, at construction. On API 35 and
 * above it is a ScrollFeedbackHandler for the view; below that it is a TypeTag built from the byte
 * 17.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollBehaviorHolder {
    public final ScrollFeedbackListener scrollBehavior;

    public ScrollBehaviorHolder(NestedScrollView view) {
        this.scrollBehavior = Build.VERSION.SDK_INT >= 35 ? new ScrollFeedbackHandler(view) : new TypeTag((byte) 17);
    }
}
