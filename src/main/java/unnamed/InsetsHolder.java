/*
 * Concrete insets holder that passes the owner and window insets to InsetsBase unchanged.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsHolder extends InsetsBase {
    public InsetsHolder(InsetsOwner insetsOwner, WindowInsets windowInsets) {
        super(insetsOwner, windowInsets);
    }
}
