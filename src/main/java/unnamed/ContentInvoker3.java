/*
 * Composable content wrapper that holds fourteen rendering arguments. When invoked with a composer
 * and an int, it forwards all of them to ContentRenderer.render along with change flags from
 * ChangedFlags.update, and then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker3 implements Function2 {
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long disabledColor;
    public final long selectedColor;
    public final boolean enabled;
    public final DelegateValue interaction;
    public final IntStateValue textStyleSource;
    public final Function0 onClick;
    public final boolean singleLine;
    public final Modifier2 textStyle;
    public final Spacing padding;
    public final float alpha;
    public final Callback tooltip;

    public ContentInvoker3(long containerColor, long contentColor, long borderColor, long disabledColor, long selectedColor, boolean enabled, DelegateValue interaction, IntStateValue textStyleSource, Function0 onClick, boolean singleLine, Modifier2 textStyle, Spacing padding, float alpha, Callback tooltip, int i) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.selectedColor = selectedColor;
        this.enabled = enabled;
        this.interaction = interaction;
        this.textStyleSource = textStyleSource;
        this.onClick = onClick;
        this.singleLine = singleLine;
        this.textStyle = textStyle;
        this.padding = padding;
        this.alpha = alpha;
        this.tooltip = tooltip;
    }

    @Override
    public final Object invoke(Object consumer, Object registration) {
        Composer composable = (Composer) consumer;
        ((Integer) registration).intValue();
        // The change flags come from a fixed constant through ChangedFlags.update rather than from
        // the caller's argument.
        int changedFlags = ChangedFlags.update(939524097);
        ContentRenderer.render(this.containerColor, this.contentColor, this.borderColor, this.disabledColor, this.selectedColor, this.enabled, this.interaction, this.textStyleSource, this.onClick, this.singleLine, this.textStyle, this.padding, this.alpha, this.tooltip, composable, changedFlags);
        return Unit.INSTANCE;
    }
}
