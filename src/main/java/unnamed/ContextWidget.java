/*
 * A BaseContextWidget built from a Context, with nothing added.
 */
package unnamed;

import android.content.Context;

public final class ContextWidget extends BaseContextWidget {
    public ContextWidget(Context context) {
        super(context);
    }
}
