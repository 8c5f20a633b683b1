/*
 * Holds Compose building blocks plus two helpers. SenderRowContent resolves default colors, brush,
 * scroll state, spacing and size, builds a decoration and passes everything to
 * BitmapUtil.renderRow. StatusBadge turns its active flag and ColorValue into animated raise,
 * color, offset and label-size states, wraps them in remembered readers and hands them to
 * BadgeContent, which emits nested layout nodes for background, label text, content and the
 * trailing slot. Each of the three composables records which arguments changed, either renders or
 * skips, and registers a restart lambda with the values it used. findClassForDescriptor maps a
 * serial name to a Class, and getDeleteIcon builds a vector icon once and caches it in a static
 * field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public abstract class ScreenComponents {
    /**
     * Null until the first getDeleteIcon call fills it; after that it is returned as is.
     */
    public static Holder deleteIconCache;
    /**
     * Built once when the class loads, from a DispatchFunction and a MappingFunction with fixed
     * variant bytes.
     */
    public static final FunctionPair defaultFunctionPair;

    static {
        DispatchFunction dispatchFunction = new DispatchFunction((byte) 23);
        MappingFunction mappingFunction = new MappingFunction((byte) 0);
        defaultFunctionPair = new FunctionPair(dispatchFunction, mappingFunction, (byte) 12);
    }

    /**
     * Composable row for a text field that resolves defaults, remembers derived state and
     * delegates drawing to BitmapUtil.renderRow. changed and changed1 carry the caller's marks,
     * three bits per argument, with slot i starting at bit 1+3i. Where the caller left a slot at
     * zero, the method compares the argument itself and stores 2<<(1+3i) for different or
     * 1<<(1+3i) for same.
     */
    public static final void SenderRowContent(TextFieldState2 textFieldState, Modifier2 modifier, long size, a54 colors,
            float spacing, String text, boolean primaryFlag, boolean secondaryFlag, boolean tertiaryFlag,
            ItemLayout itemLayout, TextStyle textStyle, zn1 keyboardOptions, e74 fontWeight, Function2 leading,
            Function2 trailing, SolidColorBrush solidColorBrush, TextSource textSource, bj3 scrollState,
            Composer composer, int changed, int changed1) {
        // Throws NullPointerException right away when textFieldState is null.
        textFieldState.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-163512716);
        // Collects which arguments changed since the last composition.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(textFieldState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Example: modifier is slot 1 at bits 4-6, so 0x30 tests the caller's marks, and 32 or 16
        // records different or same.
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // The size, colors and spacing slots get fixed marks rather than comparisons, because the
        // defaults block below may replace those values.
        int dirtyWithDefaults = ((changed & 0xc00) == 0 ? dirty | 0x580 : dirty | 0x180) | 0x6000;
        if ((changed & 0x30000) == 0) {
            dirtyWithDefaults |= composerImpl.changed(text) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirtyWithDefaults |= composerImpl.changed(primaryFlag) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirtyWithDefaults |= composerImpl.changed(secondaryFlag) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirtyWithDefaults |= composerImpl.changed(tertiaryFlag) ? 67108864 : 33554432;
        }
        // itemLayout sits in slot 9 at bits 28-30, the last full slot an int can hold, so the
        // remaining arguments are tracked in changed1 the same way.
        int dirtyFirst = (changed & 0x30000000) == 0
                ? dirtyWithDefaults | (composerImpl.changed(itemLayout) ? 536870912 : 268435456)
                : dirtyWithDefaults;
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changed(textStyle) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= !composerImpl.changed(keyboardOptions) ? 16 : 32;
        }
        if ((changed1 & 0x180) == 0) {
            // This slot is compared against a constant null rather than against an argument.
            dirty1 |= composerImpl.changed((Object) null) ? 256 : 128;
        }
        int dirty1WithDefaults = ((changed1 & 0xc00) == 0 ? dirty1 | (composerImpl.changed(fontWeight) ? 2048 : 1024)
                : dirty1) | 0x6000;
        if ((changed1 & 0x30000) == 0) {
            dirty1WithDefaults |= composerImpl.changedInstance(leading) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1WithDefaults |= composerImpl.changedInstance(trailing) ? 1048576 : 524288;
        }
        // Two slots of the second word get fixed marks instead of comparisons; the 0x2c00000 form
        // sets one more bit when the caller left slot 8 empty.
        int dirtySecond = dirty1WithDefaults | 0xc00000;
        if ((changed1 & 0x6000000) == 0) {
            dirtySecond = dirty1WithDefaults | 0x2c00000;
        }
        if ((changed1 & 0x30000000) == 0) {
            dirtySecond |= composerImpl.changed(textSource) ? 536870912 : 268435456;
        }
        bj3 resolvedScrollState;
        a54 resolvedColors;
        float resolvedSpacing;
        long resolvedSize;
        SolidColorBrush resolvedBrush;
        // The first branch resolves defaults, remembers derived values and renders. The else
        // branch skips to the group end and keeps the given values, so the restart lambda receives
        // them unchanged.
        if (composerImpl.Q(dirtyFirst & 1,
                (dirtyFirst & 0x12492493) != 306783378 || (dirtySecond & 0x12492493) != 306783378)) {
            composerImpl.startDefaults();
            SharedConstants empty = ComposerEmpty.EMPTY;
            a54 defaultColors;
            int dirtyResolved;
            int dirtyResolved1;
            // When bit 0 of changed is set and the composer reports its defaults still valid, the
            // passed values are kept; otherwise every defaultable value is recomputed.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // Clearing the colors slot (bits 10-12) and bits 25-27 of the second word drops
                // marks for values the defaults may replace, so later slot checks don't trust
                // them.
                dirtyResolved = dirtyFirst & ~0x1c00;
                dirtyResolved1 = dirtySecond & 0xf1ffffff;
                defaultColors = colors;
                resolvedBrush = solidColorBrush;
                resolvedScrollState = scrollState;
            } else {
                // Defaults: size from Tokens.defaultSize, colors from three palette colors, a
                // brush from those colors, a remembered scroll state and a spacing of 16.
                size = Tokens.defaultSize;
                LocalKey paletteKey = PaletteLocals.localPalette;
                long mutedColor = ((ColorPalette) composerImpl.consume(paletteKey)).getMutedColor();
                long contentColor = ((ColorComponents) ((ColorPalette) composerImpl.consume(paletteKey)).contentColorState
                        .getValue()).value;
                long accentColor = ((ColorPalette) composerImpl.consume(paletteKey)).getAccentColor();
                // The non-short-circuit | runs all three changed() calls on every pass. The
                // remembered a54 is rebuilt when any one of the three colors differs, or when
                // nothing has been stored yet.
                boolean colorsChanged = composerImpl.changed(mutedColor) | composerImpl.changed(contentColor)
                        | composerImpl.changed(accentColor);
                Object rememberedColors = composerImpl.rememberedValue();
                if (colorsChanged || rememberedColors == empty) {
                    rememberedColors = new a54(mutedColor, contentColor, accentColor);
                    composerImpl.updateRememberedValue(rememberedColors);
                }
                defaultColors = (a54) rememberedColors;
                dirtyResolved = dirtyFirst & ~0x1c00;
                // The brush is built from a field of the remembered colors, so a palette change
                // reaches the brush as well.
                resolvedBrush = new SolidColorBrush(defaultColors.c);
                dirtyResolved1 = dirtySecond & 0xf1ffffff;
                resolvedScrollState = ModifierHelpers.rememberScrollState(composerImpl);
                spacing = 16.0F;
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceGroup(-713243865);
            // The change handler is created only when no value is stored, then reused on later
            // passes; activeState is collected from it.
            Object rememberedHandler = composerImpl.rememberedValue();
            ChangeHandlerHolder changeHandlerHolder = (ChangeHandlerHolder) (rememberedHandler == empty
                    ? ColorResolver.rememberChangeHandler(composerImpl)
                    : rememberedHandler);
            composerImpl.q(false);
            BooleanStateHolder activeState = InteractionTracking.collectActiveState(changeHandlerHolder, composerImpl, 0);
            // The overlay state is rebuilt only when text or primaryFlag is marked different.
            // Text's slot is bits 16-18, where 131072 (2<<16) means different; primaryFlag's slot
            // is bits 19-21, with 1048576.
            int textOrFlagChanged = ((dirtyResolved & 0x70000) == 131072 ? 1 : 0)
                    | ((dirtyResolved & 0x380000) == 1048576 ? 1 : 0);
            Object rememberedOverlay = composerImpl.rememberedValue();
            if (textOrFlagChanged != 0 || rememberedOverlay == empty) {
                rememberedOverlay = OverlayStateFactory
                        .rememberOverlayState(new OverlayStateInit(text, primaryFlag, textFieldState, (byte) 7));
                composerImpl.updateRememberedValue(rememberedOverlay);
            }
            OverlayState overlayState = (OverlayState) rememberedOverlay;
            // trailing is kept in a remembered updated state, so the newest lambda is read below
            // through getValue without rebuilding anything.
            OverlayState trailingState = UpdatedStates.rememberUpdated(trailing, composerImpl);
            long localContentColor = ((ColorComponents) composerImpl.consume(ContentColorLocals.localContentColor)).value;
            // textStyle counts as changed when its slot is 4, the different mark. When (slot ^ 6)
            // > 4 the composer compares textStyle directly. Example: slot 0 gives 6 and triggers
            // the comparison, while slot 2 (same) gives 4 and skips it. A change in the local
            // content color also forces a rebuild.
            boolean styleChanged = (((dirtyResolved1 & 0xe ^ 6) <= 4 || !composerImpl.changed(textStyle))
                    && (dirtyResolved1 & 6) != 4 ? false : true) | composerImpl.changed(localContentColor);
            Object rememberedStyle = composerImpl.rememberedValue();
            if (styleChanged || rememberedStyle == empty) {
                long styleColor = textStyle.b();
                // 16L is the unspecified color; fall back to the local content color then.
                rememberedStyle = TextStyle.a(textStyle, styleColor != 16L ? styleColor : localContentColor, 0L, null,
                        null, 0L, 0L, null, 16777214);
                composerImpl.updateRememberedValue(rememberedStyle);
            }
            TextStyle resolvedStyle = (TextStyle) rememberedStyle;
            Function2 trailingContent = (Function2) trailingState.getValue();
            resolvedColors = defaultColors;
            resolvedSpacing = spacing;
            resolvedSize = size;
            // Bundles the label text, resolved colors, spacing, size, leading slot, overlay state
            // and active state for renderRow's decoration.
            DecorationContent decorationContent = new DecorationContent(text, resolvedColors, resolvedSpacing,
                    resolvedSize, leading, overlayState, activeState);
            int shiftedFirst = dirtyResolved >> 15;
            int shiftedSecond = dirtyResolved1 << 15;
            // The masks and shifts move each slot to the position of the matching renderRow
            // argument. Example: secondaryFlag's marks at bits 22-24 become bits 7-9 after >>15,
            // which is slot 2, its third position in the call. textSource's slot at bits 28-30 of
            // the second word lands at bits 7-9 after >>21.
            BitmapUtil.renderRow(textFieldState, modifier, secondaryFlag, tertiaryFlag, itemLayout, resolvedStyle,
                    keyboardOptions, fontWeight, trailingContent, changeHandlerHolder, resolvedBrush, textSource,
                    decorationContent, resolvedScrollState, composerImpl,
                    dirtyResolved & 0x7e | shiftedFirst & 0x380 | shiftedFirst & 0x1c00 | shiftedFirst & 0xe000
                            | shiftedSecond & 0x380000 | 0x1c00000 & shiftedSecond | shiftedSecond & 0xe000000,
                    dirtyResolved1 >> 21 & 0x3f0);
        } else {
            // Skipping leaves the passed values in place, so the restart lambda below repeats this
            // call with them.
            composerImpl.skipToGroupEnd();
            resolvedSize = size;
            resolvedColors = colors;
            resolvedSpacing = spacing;
            resolvedBrush = solidColorBrush;
            resolvedScrollState = scrollState;
        }
        // When the composer returns a scope, its block gets a lambda holding the resolved values
        // and both original changed words, so a later recomposition of this group calls the method
        // again with them.
        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ContentUpdateLambda(textFieldState, modifier, resolvedSize, resolvedColors,
                    resolvedSpacing, text, primaryFlag, secondaryFlag, tertiaryFlag, itemLayout, textStyle,
                    keyboardOptions, fontWeight, leading, trailing, resolvedBrush, textSource, resolvedScrollState,
                    changed, changed1);
        }
    }

    /**
     * Animated badge. active and colorValue drive four animations (raise, color, offset, label
     * size), which are wrapped in remembered readers and passed to BadgeContent together with a
     * modifier derived from size.
     */
    public static final void StatusBadge(String text, ColorValue colorValue, a54 colors, float elevation, long size,
            Function2 trailing, boolean active, ComposableLambda3 content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(130798447);
        // Every argument is compared here regardless of the caller's marks; slot 5 is compared
        // against a constant null.
        int dirty = changed | (composerImpl.changed(text) ? 4 : 2)
                | (composerImpl.changed(colorValue.ordinal()) ? 32 : 16) | (composerImpl.changed(colors) ? 256 : 128)
                | (composerImpl.changed(elevation) ? 2048 : 1024) | (composerImpl.changed(size) ? 16384 : 8192)
                | (composerImpl.changedInstance((Object) null) ? 131072 : 65536)
                | (composerImpl.changedInstance(trailing) ? 1048576 : 524288)
                | (composerImpl.changed(active) ? 8388608 : 4194304);
        if (composerImpl.Q(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            // Raise animates to Tokens.raisedValue when active and to 0 otherwise; color animates
            // between colors.c when active and colors.a otherwise.
            AnimatedState raiseState = ValueAnimations.animate(active ? Tokens.raisedValue : 0.0F, null, composerImpl,
                    0, 14);
            AnimatedState colorState = ColorAnimations.animate(active ? colors.c : colors.a, null, composerImpl, 0, 14);
            int ordinal = colorValue.ordinal();
            float offset;
            // Ordinals 0, 1 and 2 use offset 0, ordinal 3 uses minus half of xp0.a(size), and any
            // other ordinal goes to throwNoWhenBranchMatched. Example: if xp0.a(size) were 40,
            // ordinal 3 would animate toward -20.
            if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                if (ordinal != 3) {
                    CoreServiceHub.throwNoWhenBranchMatched();
                    return;
                }
                offset = -xp0.a(size) / 2.0F;
            } else {
                offset = 0.0F;
            }
            AnimatedState offsetState = ValueAnimations.animate(offset, null, composerImpl, 0, 14);
            float labelSize;
            // colorValueMap turns the ordinal into a case number. Only case 1 selects the primary
            // label size; every other case selects the secondary one.
            switch (ColorValueMapping.colorValueMap[colorValue.ordinal()]) {
                case 1:
                    labelSize = Tokens.primaryLabelSize;
                    break;
                default:
                    labelSize = Tokens.secondaryLabelSize;
                    break;
            }
            AnimatedState labelSizeState = ValueAnimations.animate(labelSize, null, composerImpl, 0, 14);
            boolean hasTrailing;
            if (trailing != null) {
                hasTrailing = true;
            } else {
                hasTrailing = false;
            }
            // The modifier is rebuilt when hasTrailing changes or when size's slot (bits 13-15)
            // holds 16384, the different mark; changed(false) compares a constant.
            boolean modifierChanged = composerImpl.changed(false) | composerImpl.changed(hasTrailing)
                    | (0xe000 & dirty) == 16384;
            Object rememberedModifier = composerImpl.rememberedValue();
            SharedConstants empty = ComposerEmpty.EMPTY;
            if (modifierChanged || rememberedModifier == empty) {
                EmptyModifier base = EmptyModifier.INSTANCE;
                // Without trailing content, both size values form a fixed size. With trailing
                // content, xp0.b(size) becomes padding and xp0.a(size) goes to heightIn.
                rememberedModifier = !hasTrailing ? SizeModifiers.size(base, xp0.b(size), xp0.a(size))
                        : SizeModifiers.heightIn(SizeModifiers.padding(base, xp0.b(size), 0.0F, 0.0F, 0.0F, 14), 0.0F,
                                xp0.a(size), 1);
                composerImpl.updateRememberedValue(rememberedModifier);
            }
            Modifier2 slotModifier = (Modifier2) rememberedModifier;
            float labelValue = ((Spacing) labelSizeState.getValue()).value;
            long textColor = colors.b;
            long containerColor = colors.a;
            boolean raiseChanged = composerImpl.changed(raiseState);
            Object rememberedRaise = composerImpl.rememberedValue();
            // Each reader is rebuilt only when its animated state object changes, so
            // BadgeContent's changedInstance checks see the same reader across passes while the
            // value behind it keeps animating.
            if (raiseChanged || rememberedRaise == empty) {
                rememberedRaise = new StateValueReader(raiseState, (byte) 7);
                composerImpl.updateRememberedValue(rememberedRaise);
            }
            Function0 raiseReader = (Function0) rememberedRaise;
            boolean colorChanged = composerImpl.changed(colorState);
            Object rememberedColor = composerImpl.rememberedValue();
            if (colorChanged || rememberedColor == empty) {
                rememberedColor = new ColorValueReader(colorState, (byte) 1);
                composerImpl.updateRememberedValue(rememberedColor);
            }
            Function0 colorReader = (Function0) rememberedColor;
            boolean offsetChanged = composerImpl.changed(offsetState);
            Object rememberedOffset = composerImpl.rememberedValue();
            if (offsetChanged || rememberedOffset == empty) {
                rememberedOffset = new StateValueReader(offsetState, (byte) 8);
                composerImpl.updateRememberedValue(rememberedOffset);
            }
            Function0 offsetReader = (Function0) rememberedOffset;
            // Repacks the slots into BadgeContent's layout. Example: elevation's marks at bits
            // 10-12 move by <<12 to bits 22-24, BadgeContent's slot 7 where elevation sits, and
            // colorValue moves from bits 4-6 to bits 10-12 via <<6.
            int shifted = dirty << 12;
            BadgeContent(text, labelValue, textColor, colorValue, containerColor, raiseReader, colorReader, elevation,
                    slotModifier, trailing, offsetReader, size, content, composerImpl,
                    dirty & 0xe | dirty << 6 & 0x1c00 | 0x1c00000 & shifted | shifted & 0x70000000);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new StatusBadgeLambda(text, colorValue, colors, elevation, size, trailing, active,
                    content, changed);
        }
    }

    /**
     * Emits the badge's layout: an outer box with background and a graphics layer, a row inside
     * it, a weighted label box holding the text and a nested content box, then the trailing
     * content. The raise, color and offset readers are handed to the layer and offset lambdas
     * rather than read here.
     */
    public static final void BadgeContent(String text, float labelSize, long textColor, ColorValue colorValue,
            long containerColor, Function0 raiseReader, Function0 colorReader, float elevation, Modifier2 modifier,
            Function2 trailing, Function0 offsetReader, long size, ComposableLambda3 content, Composer composer,
            int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1475752196);
        int dirty = changed | (composerImpl.changed(text) ? 4 : 2) | (composerImpl.changed(labelSize) ? 32 : 16)
                | (composerImpl.changed(textColor) ? 256 : 128)
                | (composerImpl.changed(colorValue.ordinal()) ? 2048 : 1024)
                | (composerImpl.changed(containerColor) ? 16384 : 8192)
                | (composerImpl.changedInstance(raiseReader) ? 131072 : 65536)
                | (composerImpl.changedInstance(colorReader) ? 1048576 : 524288)
                | (composerImpl.changed(elevation) ? 8388608 : 4194304)
                | (composerImpl.changed(modifier) ? 67108864 : 33554432)
                | (composerImpl.changedInstance((Object) null) ? 536870912 : 268435456);
        // Second word: trailing, offsetReader and size fill slots 0-2, and slot 3 gets a fixed
        // mark through 0xc00.
        int dirty1 = 0xc00 | (composerImpl.changedInstance(trailing) ? 4 : 2)
                | (composerImpl.changedInstance(offsetReader) ? 32 : 16) | (composerImpl.changed(size) ? 256 : 128);
        if (composerImpl.Q(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x493) != 1170)) {
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The background's flags come from dirty's slots. Example: containerColor's bits 13-15
            // move to bits 4-6 via >>9, and elevation's bits 22-24 move to bits 7-9 via >>15.
            Modifier2 background = TileRendererKt.tileBackground(base, containerColor, elevation, composerImpl,
                    dirty >> 9 & 0x70 | 6 | dirty >> 15 & 0x380);
            int shifted = dirty >> 12;
            // Throws NullPointerException if any of these three is null.
            background.getClass();
            raiseReader.getClass();
            colorReader.getClass();
            boolean effectsEnabled;
            // Effects are enabled only when the composition local allows them and EffectSupport
            // reports that they are available.
            if ((Boolean) composerImpl.consume(EffectLocals.localEffectsEnabled) && EffectSupport.isAvailable()) {
                effectsEnabled = true;
            } else {
                effectsEnabled = false;
            }
            // Applies the same rule as SenderRowContent's style test to slots moved down by 12:
            // elevation at bits 10-12, raiseReader at 4-6, colorReader at 7-9. The constant 1.1F
            // and the effects flag are also compared, and | keeps every comparison running.
            boolean layerChanged = ((shifted & 0x1c00 ^ 0xc00) > 2048 && composerImpl.changed(elevation)
                    || (shifted & 0xc00) == 2048)
                    | ((shifted & 0x70 ^ 0x30) > 32 && composerImpl.changed(raiseReader) || (shifted & 0x30) == 32)
                    | composerImpl.changed(1.1F) | composerImpl.changed(effectsEnabled)
                    | ((shifted & 0x380 ^ 0x180) > 256 && composerImpl.changed(colorReader)
                            || (shifted & 0x180) == 256);
            Object rememberedLayer = composerImpl.rememberedValue();
            SharedConstants empty = ComposerEmpty.EMPTY;
            if (layerChanged || rememberedLayer == empty) {
                // LayerSettings serves as the layer's Function1, capturing elevation, both readers
                // and the effects flag; it is rebuilt only on the changes tested above.
                rememberedLayer = new LayerSettings(elevation, raiseReader, effectsEnabled, colorReader);
                composerImpl.updateRememberedValue(rememberedLayer);
            }
            Modifier2 layered = LayerModifiers.withLayer(background, (Function1) rememberedLayer);

            // Outer box node.
            Alignment2 boxAlignment = SharedConstants.defaultBoxAlignment;
            // Each node follows the same order: start a reusable node, create it when inserting or
            // reuse the existing one, then set the measure policy, locals, key hash and
            // materialized modifier.
            LayoutPolicy outerPolicy = BoxPolicies.forAlignment(boxAlignment, false);
            int outerHash = Long.hashCode(composerImpl.U);
            LocalValueMap outerLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 outerModifier = ModifierMaterializer.materialize(composerImpl, layered);
            NodeTypes.companion.getClass();
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = LayoutNodes.constructor;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = SharedConstants.setMeasurePolicy;
            NodeUpdater.set(composerImpl, outerPolicy, setMeasurePolicy);
            NodeSetter setLocalMap = SharedConstants.setLocalMap;
            NodeUpdater.set(composerImpl, outerLocals, setLocalMap);
            Integer outerHashValue = outerHash;
            NodeSetter setKeyHash = SharedConstants.setKeyHash;
            NodeUpdater.set(composerImpl, outerHashValue, setKeyHash);
            NodeUpdater.refreshKeyHash(composerImpl);
            NodeSetter setModifier = SharedConstants.setModifier;
            NodeUpdater.set(composerImpl, outerModifier, setModifier);

            // Row node.
            Modifier2 rowModifier = FillModifiers.fill(base, 1.0F);
            VerticalAlignment rowAlignment = SharedConstants.rowAlignment;
            // The row fills the full width with fraction 1 and uses the default arrangement with
            // rowAlignment.
            RowPolicy rowPolicy = RowPolicies.forArrangement(Arrangements.rowDefault, rowAlignment, composerImpl, 48);
            int rowHash = Long.hashCode(composerImpl.U);
            LocalValueMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 rowMaterialized = ModifierMaterializer.materialize(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy);
            NodeUpdater.set(composerImpl, rowLocals, setLocalMap);
            KeyHashes.setKeyHash(rowHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, rowMaterialized, setModifier);
            composerImpl.startReplaceGroup(2015547371);
            composerImpl.q(false);

            // Weighted label box node.
            Modifier2 weighted = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true).then(modifier);
            LayoutPolicy labelPolicy = BoxPolicies.forAlignment(SharedConstants.labelAlignment, false);
            int labelHash = Long.hashCode(composerImpl.U);
            LocalValueMap labelLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 labelMaterialized = ModifierMaterializer.materialize(composerImpl, weighted);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, labelPolicy, setMeasurePolicy);
            NodeUpdater.set(composerImpl, labelLocals, setLocalMap);
            KeyHashes.setKeyHash(labelHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, labelMaterialized, setModifier);
            // Hidden and Placeholder show no text. The two branches use different replace group
            // keys, so switching between them doesn't mix their slots.
            if (colorValue != ColorValue.Hidden && colorValue != ColorValue.Placeholder) {
                composerImpl.startReplaceGroup(1058367835);
                long fontSize = TextUnits.pack(4294967296L, labelSize);
                TextWeight textWeight = TextWeight.labelWeight;
                // The offset provider is rebuilt when offsetReader's slot (bits 4-6 of dirty1)
                // holds 32, the different mark.
                int offsetChanged = (dirty1 & 0x70) == 32 ? 1 : 0;
                Object rememberedOffset = composerImpl.rememberedValue();
                if (offsetChanged != 0 || rememberedOffset == empty) {
                    rememberedOffset = new OffsetProvider(offsetReader, (byte) 12);
                    composerImpl.updateRememberedValue(rememberedOffset);
                }
                // dirty's text slot (bits 1-3) and textColor slot (bits 7-9) pass through
                // unshifted, because text and color hold the same positions in this call.
                TextComposables.text(text, OffsetModifiers.offsetBy(base, (Function1) rememberedOffset), textColor,
                        fontSize, textWeight, 0L, new TextOption(5), 0L, 0, false, 0, 0, null, composerImpl,
                        dirty & 0xe | 0x180000 | dirty & 0x380, 0, 261032);
                composerImpl.q(false);
            } else {
                composerImpl.startReplaceGroup(1058742222);
                composerImpl.q(false);
            }

            // Content box node, shifted down for the floating position.
            Modifier2 contentOffset = OffsetModifiers.offset(base, 0.0F,
                    colorValue == ColorValue.Floating ? xp0.a(size) / 2.0F : 0.0F);
            LayoutPolicy contentPolicy = BoxPolicies.forAlignment(boxAlignment, false);
            int contentHash = Long.hashCode(composerImpl.U);
            LocalValueMap contentLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier2 contentMaterialized = ModifierMaterializer.materialize(composerImpl, contentOffset);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater.set(composerImpl, contentPolicy, setMeasurePolicy);
            NodeUpdater.set(composerImpl, contentLocals, setLocalMap);
            KeyHashes.setKeyHash(contentHash, composerImpl, setKeyHash, composerImpl);
            NodeUpdater.set(composerImpl, contentMaterialized, setModifier);
            content.invoke(composerImpl, Integer.valueOf(6));
            composerImpl.q(true);
            composerImpl.q(true);
            // A null trailing opens an empty group; otherwise trailing is rendered through
            // ColorResolver.renderContent with its slot bits from dirty1.
            if (trailing == null) {
                composerImpl.startReplaceGroup(2016547307);
                composerImpl.q(false);
            } else {
                composerImpl.startReplaceGroup(1034881238);
                ColorResolver.renderContent(dirty1 & 0xe, trailing, composerImpl, false);
                Unit unit = Unit.INSTANCE;
            }
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // As in the other composables, the restart lambda repeats this call with the same
        // arguments and changed word.
        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new BadgeContentLambda(text, labelSize, textColor, colorValue, containerColor,
                    raiseReader, colorReader, elevation, modifier, trailing, offsetReader, size, content, changed);
        }
    }

    /**
     * Resolves a serialization descriptor to a Class, first trying the name StringsKt.P yields
     * from the serial name, then nested-class spellings of it.
     */
    public static final Class findClassForDescriptor(SerialDescriptor serialDescriptor) {
        String className = StringsKt.P(serialDescriptor.getSerialName(), "?", "");
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            ClassNotFoundException lastError = e;
            // Turns the last dot into '$' step by step to reach nested classes.
            while (StringsKt.r(className, ".")) {
                // The pattern matches the last run of dots, so each pass rewrites one more level.
                // Example: a.b.Outer.Inner becomes a.b.Outer$Inner, then a.b$Outer$Inner if that
                // still fails.
                className = new Regex("(\\.+)(?!.*\\.)").replace(className, "\\$");
                try {
                    return Class.forName(className);
                } catch (ClassNotFoundException e2) {
                    lastError = e2;
                }
            }
            // When no spelling loads, the message names the original serial name, and enum
            // descriptors get an extra hint about keeping the class in minified builds.
            String message = TextConcat.join("Cannot find class with name \"", serialDescriptor.getSerialName(),
                    "\". Ensure that the serialName for this argument is the default fully qualified name");
            CoreServiceHub.throwIllegalArgument(serialDescriptor.getKind() instanceof SerialKind.ENUM
                    ? message.concat(".\nIf the build is minified, try annotating the Enum class with \"androidx.annotation.Keep\" to ensure the Enum is not removed.")
                    : message);
            return null;
        }
    }

    /**
     * Builds the 24x24 "Filled.Delete" vector on the first call and stores it in deleteIconCache;
     * later calls return the stored Holder.
     */
    public static final Holder getDeleteIcon() {
        Holder holder = deleteIconCache;
        if (holder != null) {
            return holder;
        }
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Delete", 24.0F, 24.0F, 24.0F, 24.0F, 0L,
                0, false, 96);
        List emptyPath = VectorDefaults.emptyPath;
        SolidColorBrush fill = new SolidColorBrush(ColorMath3.shiftHigh(4278190080L));
        PathBuilder pathBuilder = new PathBuilder((byte) 12);
        // Bin body: from (6,19), a curve to (8,21), right 8 to (16,21), a curve to (18,19), up to
        // y 7, left to x 6, then down 12 back to (6,19).
        pathBuilder.moveTo(6.0F, 19.0F);
        pathBuilder.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
        pathBuilder.horizontalLineToRelative(8.0F);
        pathBuilder.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
        pathBuilder.verticalLineTo(7.0F);
        pathBuilder.horizontalLineTo(6.0F);
        pathBuilder.verticalLineToRelative(12.0F);
        pathBuilder.close();
        // Lid: from (19,4), left 3.5 to 15.5, diagonally to (14.5,3), left 5 to 9.5, diagonally to
        // (8.5,4), left to x 5, down 2, right 14 to (19,6), then up to y 4.
        pathBuilder.moveTo(19.0F, 4.0F);
        pathBuilder.horizontalLineToRelative(-3.5F);
        pathBuilder.lineToRelative(-1.0F, -1.0F);
        pathBuilder.horizontalLineToRelative(-5.0F);
        pathBuilder.lineToRelative(-1.0F, 1.0F);
        pathBuilder.horizontalLineTo(5.0F);
        pathBuilder.verticalLineToRelative(2.0F);
        pathBuilder.horizontalLineToRelative(14.0F);
        pathBuilder.verticalLineTo(4.0F);
        pathBuilder.close();
        // Both closed subpaths go into one path filled with the solid brush at full alpha.
        ImageVectorBuilder.addPath(imageVectorBuilder, (ArrayList) pathBuilder.nodes, 0, fill, 1.0F, null, 1.0F, 1.0F,
                0, 2, 1.0F, 14336);
        return deleteIconCache = imageVectorBuilder.build();
    }
}
