/*
 * Sets light status bar and navigation bar appearance by passing a flag value, or 0 to clear it,
 * to rn4 helpers along with the inherited controller.
 */
package unnamed;

import android.view.Window;

public final class WindowFlagsController extends WindowAppearanceController {
    @Override
    public final void setLightNavigationBars(boolean enable) {
        rn4.s(controller, enable ? 16 : 0);
    }

    @Override
    public final void setLightStatusBars(boolean enable) {
        rn4.u(controller, enable ? 8 : 0);
    }

    public WindowFlagsController(Window window) {
        super(window);
    }
}
