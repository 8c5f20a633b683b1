/*
 * Composable body for a list-style panel row. It builds the modifier chain: an optional title
 * semantics block with top padding, the caller's modifier first, an optional labelled semantics
 * block when enabled, and a minimum size. It picks a background color from colors based on
 * enabled. It then remembers a content lambda, builds a FontFamilyRenderer from most stored
 * fields, and hands everything to BitmapUtil.itemLayout. All configuration is captured in the
 * constructor; the composer and flag word arrive as the two invoke arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelContentLambda implements Function2 {
    public final ComposeModifier modifier;
    public final ComposableLambda3 titleStyle;
    public final FontFamilyResolver navigator;
    public final boolean enabled;
    public final Filter colors;
    public final Style shape;
    public final boolean selected;
    public final FontWeight textStyle;
    public final TextSource padding;
    public final ChangeHandlerHolder scrollState;
    public final ComposableLambda3 trailingContent;
    public final Function2 leadingContent;
    public final Function2 supportingContent;
    public final PaddingValues interactionSource;
    public final boolean checked;
    public final ElevationSpec elevation;
    public final TextStyle onClickAction;
    public final KeyboardOptions dragState;
    public final Function2 headerContent;
    public final ScrollState focusManager;
    public final LayoutScope density;

    public PanelContentLambda(ComposeModifier modifier, ComposableLambda3 titleStyle, FontFamilyResolver navigator, boolean enabled, Filter colors, Style shape, boolean selected, FontWeight textStyle, TextSource padding, ChangeHandlerHolder scrollState, ComposableLambda3 trailingContent, Function2 leadingContent, Function2 supportingContent, PaddingValues interactionSource, boolean checked, ElevationSpec elevation, TextStyle onClickAction, KeyboardOptions dragState, Function2 headerContent, ScrollState focusManager, LayoutScope density) {
        this.modifier = modifier;
        this.titleStyle = titleStyle;
        this.navigator = navigator;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.selected = selected;
        this.textStyle = textStyle;
        this.padding = padding;
        this.scrollState = scrollState;
        this.trailingContent = trailingContent;
        this.leadingContent = leadingContent;
        this.supportingContent = supportingContent;
        this.interactionSource = interactionSource;
        this.checked = checked;
        this.elevation = elevation;
        this.onClickAction = onClickAction;
        this.dragState = dragState;
        this.headerContent = headerContent;
        this.focusManager = focusManager;
        this.density = density;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // When the low two bits of the flag word equal 2, the caller has no changes to report;
        // together with the force bit, this decides whether the composer runs the body or skips
        // the group.
        boolean shouldRun = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.Q(force, shouldRun)) {
            ComposeModifier titleModifier = ModifierCompanion.INSTANCE;
            ComposableLambda3 titleStyle = this.titleStyle;
            FontFamilyResolver navigator = this.navigator;
            // The title branch runs only when both titleStyle and navigator are non-null. Each
            // branch opens its own replace group, so the group structure stays consistent whether
            // the title is present or not.
            if (titleStyle != null && navigator != null) {
                composerImpl.startReplaceGroup(-2119688641);
                Object remembered = composerImpl.rememberedValue();
                if (remembered == ComposerEmpty.EMPTY) {
                    // The semantics block is created once and reused from the remembered slot on
                    // later passes.
                    remembered = new ModifierLambda((byte) 5);
                    composerImpl.updateRememberedValue(remembered);
                }
                ComposeModifier semanticsModifier = ContextWrapper2.semantics(titleModifier, true, (Function1) remembered);
                // The top padding comes from TextFieldComposable.topPadding; the other three sides
                // are 0.
                float topPadding = TextFieldComposable.topPadding(composerImpl);
                titleModifier = AppUtils.applyPaddingOrZero(semanticsModifier, 0.0f, topPadding, 0.0f, 0.0f, 13);
                composerImpl.q(false);
            } else {
                composerImpl.startReplaceGroup(-2119398202);
                composerImpl.q(false);
            }
            // The caller's modifier comes first, with the title semantics and padding appended
            // after it. Without a title, titleModifier stays the plain companion modifier.
            ComposeModifier combinedModifier = this.modifier.then(titleModifier);
            // The label is loaded from a string resource.
            String label = ColorMath2.stringResource(composerImpl, 2131755275);
            boolean enabled = this.enabled;
            // When enabled, a semantics block carrying the label is added. The result is then
            // forced to at least 280 by 56.
            ComposeModifier sizedModifier = SizeModifiers.minSize(enabled ? ContextWrapper2.semantics(combinedModifier, false, new SystemIdRemoveAll(label, (byte) 27)) : combinedModifier, 280.0f, 56.0f);
            Filter colors = this.colors;
            // The background brush uses activeColor when enabled and inactiveColor otherwise.
            long color = enabled ? colors.activeColor : colors.inactiveColor;
            SolidColorBrush brush = new SolidColorBrush(color);
            boolean selected = this.selected;
            ChangeHandlerHolder scrollState = this.scrollState;
            LayoutScope density = this.density;
            // The remembered content lambda captures selected, enabled, scrollState, colors and
            // density.
            ComposableLambda3 content = ComposableLambdas.rememberComposableLambda(-98391231, new ComposableContentLambda(selected, enabled, scrollState, colors, density), composerImpl);
            TextSource padding = this.padding;
            Style shape = this.shape;
            FontWeight textStyle = this.textStyle;
            ComposableLambda3 trailingContent = this.trailingContent;
            Function2 leadingContent = this.leadingContent;
            Function2 supportingContent = this.supportingContent;
            PaddingValues interactionSource = this.interactionSource;
            FontFamilyRenderer renderer = new FontFamilyRenderer(padding, shape, navigator, textStyle, titleStyle, trailingContent, leadingContent, supportingContent, selected, enabled, scrollState, interactionSource, colors, content);
            // itemLayout gets the modifier and brush built above, the renderer, the remaining
            // stored fields and zero flag words, so no parameter is passed as already compared.
            BitmapUtil.itemLayout(shape, sizedModifier, selected, this.checked, this.elevation, this.onClickAction, this.dragState, textStyle, this.headerContent, scrollState, brush, padding, renderer, this.focusManager, composerImpl, 0, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
