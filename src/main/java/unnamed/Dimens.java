/*
 * Shared dimension constants; the floats carry no unit here, while defaultSize is the 17 sp text
 * unit returned by TextUnitKt.getSp.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public abstract class Dimens {
    public static final float width = 16.0f;
    public static final float height = 8.0f;
    public static final float spacing = 8.0f;
    public static final float radius = 16.0f;
    public static final long defaultSize = TextUnitKt.getSp(17);
}
