/*
 * Applies a focusable mode and then the default focus highlight switch to a view in one static
 * call.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.JvmStatic;

public abstract class FocusHelper {
    @JvmStatic
    public static final void applyFocus(final View view, final int focusable, final boolean highlight) {
        view.setFocusable(focusable);
        view.setDefaultFocusHighlightEnabled(highlight);
    }
}
