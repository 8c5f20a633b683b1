/*
 * Holds five shared transition specs and two composition helpers. The static block builds each
 * spec from an enter factory and an exit factory. ContentBlock is a restartable composable: it
 * resolves defaults, remembers an interaction source, resolves the text color and renders a themed
 * body. resolveColors fills a seven-color set, replacing any color equal to 16 with the matching
 * color from a ColorSet cached on the theme.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class TransitionDefaults {
    public static final TransitionSpec collapseSpec;
    public static final TransitionSpec enterSpec;
    public static final TransitionSpec exitSpec;
    public static final TransitionSpec expandSpec;
    public static final TransitionSpec slideSpec;

    static {
        // Each spec pairs an enter factory with an exit factory and the same third tag; among the
        // first four, only the byte arguments differ.
        EnterOffsetFactory enterFactory = new EnterOffsetFactory((byte) 26);
        ExitOffsetFactory exitFactory = new ExitOffsetFactory((byte) 20);
        TransitionSpec transitionSpec = new TransitionSpec(enterFactory, exitFactory, (byte) 12);
        enterSpec = transitionSpec;
        EnterOffsetFactory enterFactory2 = new EnterOffsetFactory((byte) 27);
        ExitOffsetFactory exitFactory2 = new ExitOffsetFactory((byte) 21);
        TransitionSpec transitionSpec2 = new TransitionSpec(enterFactory2, exitFactory2, (byte) 12);
        exitSpec = transitionSpec2;
        EnterOffsetFactory enterFactory3 = new EnterOffsetFactory((byte) 28);
        ExitOffsetFactory exitFactory3 = new ExitOffsetFactory((byte) 22);
        TransitionSpec transitionSpec3 = new TransitionSpec(enterFactory3, exitFactory3, (byte) 12);
        slideSpec = transitionSpec3;
        EnterOffsetFactory enterFactory4 = new EnterOffsetFactory((byte) 29);
        ExitOffsetFactory exitFactory4 = new ExitOffsetFactory((byte) 23);
        TransitionSpec transitionSpec4 = new TransitionSpec(enterFactory4, exitFactory4, (byte) 12);
        expandSpec = transitionSpec4;
        // collapseSpec puts a NoopErrorHandler where the other specs use an enter factory.
        NoopErrorHandler noopErrorHandler = new NoopErrorHandler((byte) 0);
        ExitOffsetFactory exitFactory5 = new ExitOffsetFactory((byte) 24);
        collapseSpec = new TransitionSpec(noopErrorHandler, exitFactory5, (byte) 12);
    }

    /**
     * Must run inside composition because it opens and closes groups on the composer; changed
     * carries the caller's change bits.
     */
    public static final void ContentBlock(String value, Function1 onValueChange, Modifier2 modifier, boolean enabled, TextStyle textStyle,
            Callback startSlot, Function2 innerContent, Callback endSlot, ValueTransformation transformation, KeyboardOptions keyboardOptions,
            ContentShape contentShape, boolean singleLine, int maxLines, int minLines, LayoutScope layoutScope, Filter colors, Composer composer,
            int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-154966360);
        // The dirty words combine changed with per-argument checks, each check setting one of two
        // bit patterns. The remaining positions are fixed constants, so those arguments are
        // treated the same on every call.
        int dirty = changed | (composerImpl.changed(value) ? 4 : 2) | (composerImpl.changedInstance(onValueChange) ? 32 : 16)
                | (composerImpl.changed(modifier) ? 256 : 128) | 0x196c00;
        int dirty1 = (composerImpl.changed(contentShape) ? 1048576 : 524288) | 0x32c36db6;
        int dirty2 = 0x16 | (composerImpl.changed(colors) ? 256 : 128);
        boolean enabledValue = true;
        boolean enabledResult;
        ValueTransformation transformationResult;
        LayoutScope layoutScopeResult;
        TextStyle styleValue;
        // The body runs when shouldExecute agrees, given bit 0 of dirty and whether any of the
        // three masked words differs from its fixed pattern; otherwise the group is skipped.
        if (composerImpl.shouldExecute(dirty & 1,
                (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x93) != 146)) {
            composerImpl.startDefaults();
            ValueTransformation transformationValue;
            // If the caller marks defaults as already applied and they are still valid, the passed
            // arguments are reused unchanged.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                enabledValue = enabled;
                styleValue = textStyle;
                transformationValue = transformation;
                layoutScopeResult = layoutScope;
            } else {
                // Otherwise defaults are computed: the style from the local text style, the
                // default transformation, minLines 1, and maxLines 1 for single-line input or
                // Integer.MAX_VALUE otherwise.
                styleValue = (TextStyle) composerImpl.consume(TextComposable.instance);
                transformationValue = TransformationDefaults.defaultTransformation;
                maxLines = singleLine ? 1 : Integer.MAX_VALUE;
                layoutScopeResult = ConstraintHelpers.resolveSideFromState(composerImpl, 5);
                minLines = 1;
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceableGroup(488158419);
            // The interaction source is created only when the slot is empty and is reused on later
            // recompositions.
            Object rememberedValue = composerImpl.rememberedValue();
            ChangeHandlerHolder interactionSource = (ChangeHandlerHolder) (rememberedValue == ComposerCompanion.empty
                    ? ColorResolver.create(composerImpl) : rememberedValue);
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(1401225826);
            long styleColor = styleValue.colorValue();
            // 16 marks an unspecified color, so the colors for the current state are used
            long color = styleColor == 16L
                    ? colors.resolve(enabledValue, false, ((Boolean) StateProvider.provide(interactionSource, composerImpl, 0).getValue()).booleanValue())
                    : styleColor;
            composerImpl.end(false);
            // The resolved color is merged into the chosen style through a TextStyle whose only
            // set value is that color.
            TextStyle mergedStyle = styleValue.merge(new TextStyle(color, 0L, null, 0L, 0, 0, 0L, 16777214));
            // Provides selection colors from colors.shape to the content, which is a keyed
            // composable lambda capturing every resolved value.
            LocalProvider.provide(SelectionColorsLocal.local.provides(colors.shape),
                    ComposableLambdas.composableLambda(1459735400,
                    new ThemedCompositionLambda(modifier, colors, value, onValueChange, enabledResult = enabledValue, mergedStyle, keyboardOptions,
                            contentShape, singleLine, maxLines, minLines, transformationResult = transformationValue, interactionSource, startSlot,
                            innerContent, endSlot, layoutScopeResult),
                    composerImpl), composerImpl, 56);
        } else {
            // When skipped, nothing is emitted and the passed arguments feed the restart lambda
            // below.
            composerImpl.skipToGroupEnd();
            enabledResult = enabled;
            styleValue = textStyle;
            transformationResult = transformation;
            layoutScopeResult = layoutScope;
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        // A non-null restart scope gets a lambda that runs ContentBlock again with the resolved
        // values and the original changed bits.
        if (endRestartGroup != null) {
            endRestartGroup.block = new SettingsItemLambda(value, onValueChange, modifier, enabledResult, styleValue, startSlot, innerContent,
                    endSlot, transformationResult, keyboardOptions, contentShape, singleLine, maxLines, minLines, layoutScopeResult, colors, changed);
        }
    }

    /**
     * Returns a new scale of 1 by 1 on each call.
     */
    public static Scale unitScale() {
        return new Scale(1.0f, 1.0f);
    }

    /**
     * Builds a ColorSet from three colors given by the caller and four made inside the method;
     * each one is replaced by the matching theme color when it equals 16.
     */
    public static ColorSet resolveColors(long j, long j2, long j3, ComposerImpl composer) {
        ColorSpaceTag colorSpace = ColorConstants.colorSpace;
        // The four inner colors come from pack16 with all-zero components and pass through the
        // same fallback checks below.
        long colorAsArgb = ColorMath3.pack16(0.0f, 0.0f, 0.0f, 0.0f, colorSpace);
        long j4 = ColorMath3.pack16(0.0f, 0.0f, 0.0f, 0.0f, colorSpace);
        long j5 = ColorMath3.pack16(0.0f, 0.0f, 0.0f, 0.0f, colorSpace);
        long j6 = ColorMath3.pack16(0.0f, 0.0f, 0.0f, 0.0f, colorSpace);
        Theme theme = ((ThemeHolder) composer.consume(ThemeCompositionLocals.localTheme)).theme;
        ColorSet colorsLight = theme.colorSetCache;
        // The theme's ColorSet is built once and stored on the theme, so later calls with the same
        // theme reuse it.
        if (colorsLight == null) {
            // The last two entries are scheme color 18 at alpha 0.38.
            colorsLight = new ColorSet(ColorSchemeResolver.colorFor(theme, 14), ColorSchemeResolver.colorFor(theme, 30),
                    ColorSchemeResolver.colorFor(theme, 31), ColorSchemeResolver.colorFor(theme, 18), ColorSchemeResolver.colorFor(theme, 18),
                    ColorComponents.withAlpha(ColorSchemeResolver.colorFor(theme, 18), 0.38f),
                    ColorComponents.withAlpha(ColorSchemeResolver.colorFor(theme, 18), 0.38f));
            theme.colorSetCache = colorsLight;
        }
        // 16 marks an unspecified color, which falls back to the theme's color
        long l = j;
        if (l == 16) {
            l = colorsLight.mainColor;
        }
        long l2 = l;
        long l3 = j2;
        if (l3 == 16) {
            l3 = colorsLight.accentColor;
        }
        long l4 = l3;
        long l5 = j3;
        if (l5 == 16) {
            l5 = colorsLight.highlightColor;
        }
        long l6 = l5;
        if (colorAsArgb == 16) {
            colorAsArgb = colorsLight.baseColor;
        }
        long j7 = j4;
        if (j7 == 16) {
            j7 = colorsLight.altColor;
        }
        long j8 = j5;
        if (j8 == 16) {
            j8 = colorsLight.mutedColor;
        }
        long j9 = j6;
        if (j9 == 16) {
            j9 = colorsLight.altMutedColor;
        }
        // The caller's three colors come first, then the four inner ones, in the order they were
        // resolved.
        return new ColorSet(l2, l4, l6, colorAsArgb, j7, j8, j9);
    }
}
