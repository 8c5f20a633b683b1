/*
 * Reads display density and window bounds from the system WindowManager for a given Context. The
 * two static instances hold no state.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;

import java.util.Objects;

public final class WindowMetricsProvider implements WindowMetricsSource, DensityProvider {
    public static final WindowMetricsProvider INSTANCE = new WindowMetricsProvider();
    public static final WindowMetricsProvider ALTERNATE_INSTANCE = new WindowMetricsProvider();

    public WindowMetricsProvider() {
    }

    @Override
    public final float getDensity(Context context) {
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }

    @Override
    public final WindowBounds getWindowMetrics(Context context, WindowMetricsSource windowMetricsSource) {
        WindowManager windowManager;
        // A UI context is asked for its own WindowManager. Any other context uses the application
        // context's WindowManager.
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        // getCurrentWindowMetrics is called twice, so bounds and density come from two separate
        // readings. Null bounds throw here.
        return new WindowBounds(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()), windowManager.getCurrentWindowMetrics().getDensity());
    }
}
