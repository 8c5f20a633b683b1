/*
 * Composable body that builds a dismissible, themed and padded modifier and lays out a scaffold
 * with header, content, footer, footer-content and overlay slots. The constructor stores the
 * captured values, and invoke runs on each composition with the composer and the change flags.
 * invoke remembers two derived lambdas in the composer and rebuilds each only when its inputs
 * change. It then chains the modifiers, wraps each slot pair in a keyed composable lambda, and
 * calls ScaffoldLayout.render.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda implements Function2 {
    public final Modifier2 modifier;
    public final Function1 onDismiss;
    public final RemoteValueState state;
    public final DensityScope density;
    public final LayoutScope layoutDirection;
    public final PaddingValues padding;
    public final ScaffoldInsets insets;
    public final ColorTheme colors;
    public final CoroutineScope2 shape;
    public final Function2 header;
    public final ColorTheme headerSlot;
    public final Function2 content;
    public final ColorTheme contentSlot;
    public final ColorTheme footer;
    public final Function2 footerContent;
    public final ColorTheme footerSlot;
    public final Function2 overlay;
    public final ColorTheme overlaySlot;

    public ModifierContentLambda(Modifier2 modifier, Function1 onDismiss, RemoteValueState state, DensityScope density, LayoutScope layoutDirection, ChangeHandlerHolder changeHandlerHolder, boolean enabled, PaddingValues padding, ScaffoldInsets insets, ColorTheme colors, CoroutineScope2 shape, Function2 header, ColorTheme headerSlot, Function2 content, ColorTheme contentSlot, ColorTheme footer, Function2 footerContent, ColorTheme footerSlot, Function2 overlay, ColorTheme overlaySlot) {
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.state = state;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.padding = padding;
        this.insets = insets;
        this.colors = colors;
        this.shape = shape;
        this.header = header;
        this.headerSlot = headerSlot;
        this.content = content;
        this.contentSlot = contentSlot;
        this.footer = footer;
        this.footerContent = footerContent;
        this.footerSlot = footerSlot;
        this.overlay = overlay;
        this.overlaySlot = overlaySlot;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        // Low two bits equal to 2 make shouldRun false; flags of 6 (binary 110) give 2 here and a
        // force flag of 0.
        boolean shouldRun = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When the composer declines to execute, skipToGroupEnd skips this group's content.
        if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
            // The dismiss handler is always attached as enabled and calls onDismiss.
            Modifier2 dismissible = ContextWrapper2.withDismissHandler(this.modifier, true, this.onDismiss);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 chained = dismissible.then(modifierCompanion);
            RemoteValueState state = this.state;
            boolean stateChanged = composerImpl.changed(state);
            Object remembered = composerImpl.rememberedValue();
            SentinelType sentinelType = ComposerSentinels.EMPTY;
            // The StateProviderLambda is rebuilt only when state changed or nothing is stored yet,
            // so later compositions reuse the same instance.
            if (stateChanged || remembered == sentinelType) {
                remembered = new StateProviderLambda(state, (byte) 1);
                composerImpl.updateRememberedValue(remembered);
            }
            Modifier2 withTheme = ModifierChains.attach(chained, new ThemeModeLambda((StateProvider) remembered, (byte) 5));
            DensityScope density = this.density;
            // Bitwise | instead of || makes every changed() call run even after one reports a
            // change; the second remembered lambda depends on density, state and layoutDirection.
            boolean densityChanged = composerImpl.changed(density) | composerImpl.changed(state);
            LayoutScope layoutDirection = this.layoutDirection;
            boolean anyChanged = densityChanged | composerImpl.changed(layoutDirection);
            // Read after the first remember block, and this order of rememberedValue and update
            // calls must stay the same on every composition.
            Object rememberedSwitch = composerImpl.rememberedValue();
            if (anyChanged || rememberedSwitch == sentinelType) {
                SwitchingLambda switchingLambda = new SwitchingLambda(density, layoutDirection, state, (byte) 25);
                composerImpl.updateRememberedValue(switchingLambda);
                rememberedSwitch = switchingLambda;
            }
            // Applies the remembered switching lambda, tints with the color currently held in
            // colors.componentsState, then applies layoutDirection through withLayout.
            Modifier2 styled = StatementBinder.withLayout(IconCache.withTint(ColorMath3.modifierThen(withTheme, (Function1) rememberedSwitch), ((ColorComponents) this.colors.componentsState.getValue()).color, layoutDirection), layoutDirection).then(modifierCompanion);
            PaddingValues paddingValues = this.padding;
            Modifier2 padded = AppUtils.applyInsetsPadding(styled, paddingValues);
            float start = paddingValues.start;
            // total is the sum of the horizontal padding; start 16 and end 8 give 24, which render
            // receives.
            float total = paddingValues.end + start;
            CoroutineScope2 shape = this.shape;
            // Each slot gets a fixed key so the composer can match it across compositions, and the
            // header and content slots also receive the padding and shape.
            ComposableLambda3 headerLambda = ComposableLambdas.composableLambda(-1109808834, new PaddedSlotLambda(paddingValues, shape, this.header, this.headerSlot, (byte) 1), composerImpl);
            ComposableLambda3 contentLambda = ComposableLambdas.composableLambda(-1884904385, new PaddedSlotLambda(paddingValues, shape, this.content, this.contentSlot, (byte) 0), composerImpl);
            ComposableLambda3 footerLambda = ComposableLambdas.composableLambda(1634967360, new MessageTextLambda(this.footer, (byte) 23), composerImpl);
            ComposableLambda3 footerContentLambda = ComposableLambdas.composableLambda(859871809, new SlotLambda(this.footerContent, this.footerSlot, (byte) 0), composerImpl);
            ComposableLambda3 overlayLambda = ComposableLambdas.composableLambda(84776258, new SlotLambda(this.overlay, this.overlaySlot, (byte) 1), composerImpl);
            ScaffoldLayout.render(padded, this.insets, total, headerLambda, contentLambda, footerLambda, footerContentLambda, overlayLambda, composerImpl, 14380032);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
