/*
 * Places an optional indicator, a label, an icon and a ripple inside a layout scope, at positions
 * measured earlier and captured by the constructor. Every vertical position has offsetY added and
 * is rounded to whole pixels. The indicator is centered horizontally in containerWidth and sits 4
 * units above the icon. The two kinds differ only in how those 4 units become pixels: kind 0 uses
 * roundToPx, and any other kind multiplies by density.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class IconLayoutFunction implements Function1 {
    public final byte kind;
    public final Placeable indicator;
    public final boolean showLabel;
    public final float progress;
    public final Placeable label;
    public final int labelX;
    public final float labelY;
    public final float offsetY;
    public final Placeable icon;
    public final int iconX;
    public final float iconY;
    public final Placeable ripple;
    public final int rippleX;
    public final float rippleY;
    public final int containerWidth;

    public IconLayoutFunction(Placeable indicator, boolean showLabel, float progress, Placeable label, int labelX, float labelY, float offsetY, Placeable icon, int iconX, float iconY, Placeable ripple, int rippleX, float rippleY, int containerWidth, byte kind) {
        this.kind = kind;
        this.indicator = indicator;
        this.showLabel = showLabel;
        this.progress = progress;
        this.label = label;
        this.labelX = labelX;
        this.labelY = labelY;
        this.offsetY = offsetY;
        this.icon = icon;
        this.iconX = iconX;
        this.iconY = iconY;
        this.ripple = ripple;
        this.rippleX = rippleX;
        this.rippleY = rippleY;
        this.containerWidth = containerWidth;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        int containerWidth = this.containerWidth;
        float rippleY = this.rippleY;
        int rippleX = this.rippleX;
        Placeable ripple = this.ripple;
        float iconY = this.iconY;
        int iconX = this.iconX;
        Placeable icon = this.icon;
        float offsetY = this.offsetY;
        float labelY = this.labelY;
        int labelX = this.labelX;
        Placeable label = this.label;
        float progress = this.progress;
        boolean showLabel = this.showLabel;
        Placeable indicator = this.indicator;
        switch (kind) {
            case 0:
                UnitHolder unitHolder = (UnitHolder) obj;
                if (indicator != null) {
                    // Integer division centers the indicator and rounds odd gaps down:
                    // containerWidth 101 with indicator width 60 gives x 20.
                    UnitHolder.place(unitHolder, indicator, (containerWidth - indicator.width) / 2, MathKt.roundToInt((iconY - unitHolder.roundToPx(4.0f)) + offsetY));
                }
                // A nonzero progress keeps the label placed even when showLabel is false.
                if (showLabel || progress != 0.0f) {
                    UnitHolder.place(unitHolder, label, labelX, MathKt.roundToInt(labelY + offsetY));
                }
                // The icon and ripple are placed on every call, after the indicator and label.
                UnitHolder.place(unitHolder, icon, iconX, MathKt.roundToInt(iconY + offsetY));
                UnitHolder.place(unitHolder, ripple, rippleX, MathKt.roundToInt(rippleY + offsetY));
                return Unit.INSTANCE;
            default:
                UnitHolder scope = (UnitHolder) obj;
                if (indicator != null) {
                    // Here 4 units become density times 4 without rounding: density 2.75 gives
                    // 11.0, so iconY 30 and offsetY 5 give y 24 after roundToInt.
                    UnitHolder.place(scope, indicator, (containerWidth - indicator.width) / 2, MathKt.roundToInt((iconY - (scope.getDensity() * 4.0f)) + offsetY));
                }
                if (showLabel || progress != 0.0f) {
                    UnitHolder.place(scope, label, labelX, MathKt.roundToInt(labelY + offsetY));
                }
                UnitHolder.place(scope, icon, iconX, MathKt.roundToInt(iconY + offsetY));
                UnitHolder.place(scope, ripple, rippleX, MathKt.roundToInt(rippleY + offsetY));
                return Unit.INSTANCE;
        }
    }
}
