/*
 * Draws a horizontal slider. Slider marks which arguments changed and fills in default colors,
 * dimensions, height and snap fraction. It then checks steps and the range, and keeps springs,
 * tick arrays, SliderFunction objects, width, drag and press states and input lambdas through
 * N()/i0 pairs. Finally it emits a box layout node whose content is SliderTrack. SliderTrack
 * animates a background alpha and draws the track through lambdas that read the animated value and
 * thumb scale. Both register a restart lambda with the scope from t(). positionToFraction turns a
 * pointer position into a fraction of the span the thumb can travel.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public abstract class SliderKt {

    /**
     * Created once for the class and shared by every slider, unlike the drag springs, which are
     * kept per composition.
     */
    public static final KeyedPropertyRef thumbSpring = SharedFlowFactory.springSpec(0.6f, 987.0f, null, 4);

    /**
     * A range whose start is below its end and steps of at least 0 are required; on the default
     * path the passed colors, dimensions, height and snapFraction are all replaced.
     */
    public static final void Slider(float value, Function1 onValueChange, Modifier2 modifier, boolean enabled, ClosedFloatingPointRange valueRange, int steps, Function0 onValueChangeFinished, float height, SliderColors sliderColors, SliderDimensions sliderDimensions, float snapFraction, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(1805770979);
        // change-tracking bits of the parameters
        int dirty = (changed & 6) == 0 ? (composerImpl.d(value) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composerImpl.i(onValueChange) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.g(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.h(enabled) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.g(valueRange) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerImpl.e(steps) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composerImpl.i(onValueChangeFinished) ? 1048576 : 524288;
        }
        // Slots from bit 22 up are not compared: two receive the fixed 0x6c00000 bits, and bit 28
        // is added only when the caller's bits 28 and 29 are both clear.
        int dirty1 = 0x6c00000 | dirty;
        if ((0x30000000 & changed) == 0) {
            dirty1 = 0x16c00000 | dirty;
        }
        SliderColors colors;
        SliderDimensions dimensions;
        // The second argument is false only when bit 0 is clear and every slot has its low bit set
        // under mask 306783379; a value slot of 4 leaves bit 1 clear and makes it true. When the
        // call returns false, the else branch calls T() and only registers the restart lambda.
        if (composerImpl.Q(dirty1 & 1, (dirty1 & 306783379) != 306783378)) {
            composerImpl.V();
            EmptyMarker empty = ComposerEmpty.marker;
            int dirty2;
            // With bit 0 of changed set and z() false, the passed colors and dimensions are kept.
            // Otherwise eight theme colors are read, and dimensions, height 28 and snapFraction
            // 0.02 are forced. Both paths clear bits 28 to 30.
            if ((changed & 1) != 0 && !composerImpl.z()) {
                composerImpl.T();
                dirty2 = dirty1 & 0x8fffffff;
                colors = sliderColors;
                dimensions = sliderDimensions;
            } else {
                long primary = ((ColorPalette) composerImpl.k(ColorSchemeDefaults.defaultSchemeHolder)).primary();
                long primaryVariant = ((ColorValue) ((ColorPalette) composerImpl.k(ColorSchemeDefaults.defaultSchemeHolder)).primaryVariant.getValue()).value;
                long secondary = ((ColorValue) ((ColorPalette) composerImpl.k(ColorSchemeDefaults.defaultSchemeHolder)).secondary.getValue()).value;
                long secondaryVariant = ((ColorValue) ((ColorPalette) composerImpl.k(ColorSchemeDefaults.defaultSchemeHolder)).secondaryVariant.getValue()).value;
                long onSurface = ((ColorPalette) composerImpl.k(ColorSchemeDefaults.defaultSchemeHolder)).onSurface();
                long surface = ((ColorPalette) composerImpl.k(ColorSchemeDefaults.defaultSchemeHolder)).surface();
                long tertiary = ((ColorValue) ((ColorPalette) composerImpl.k(ColorSchemeDefaults.defaultSchemeHolder)).tertiary.getValue()).value;
                long tertiaryVariant = ((ColorValue) ((ColorPalette) composerImpl.k(ColorSchemeDefaults.defaultSchemeHolder)).tertiaryVariant.getValue()).value;
                // Using | rather than || makes all eight f() calls run on every pass; the colors
                // are rebuilt only when one of them reports a change or nothing is stored.
                boolean colorsChanged = composerImpl.f(primary) | composerImpl.f(primaryVariant) | composerImpl.f(secondary) | composerImpl.f(secondaryVariant) | composerImpl.f(onSurface) | composerImpl.f(surface) | composerImpl.f(tertiary) | composerImpl.f(tertiaryVariant);
                Object rememberedColors = composerImpl.N();
                if (colorsChanged || rememberedColors == empty) {
                    rememberedColors = new SliderColors(primary, primaryVariant, secondary, secondaryVariant, onSurface, surface, tertiary, tertiaryVariant);
                    composerImpl.i0(rememberedColors);
                }
                colors = (SliderColors) rememberedColors;
                dirty2 = dirty1 & 0x8fffffff;
                dimensions = ChromeDefaults.defaultEdge;
                height = 28.0f;
                snapFraction = 0.02f;
            }
            composerImpl.r();
            // These checks follow the defaults. Steps below 0, or a start not below the end
            // (including NaN bounds, where the comparison is false), call throwIllegalArgument and
            // return.
            if (steps < 0) {
                CoreServiceHub.throwIllegalArgument("steps should be >= 0");
                return;
            }
            if (!(((Number) valueRange.getStart()).floatValue() < ((Number) valueRange.getEndInclusive()).floatValue())) {
                CoreServiceHub.throwIllegalArgument("valueRange start should be less than end");
                return;
            }
            ScreenDensity density = (ScreenDensity) composerImpl.k(ThemeLocals.localDensity);
            boolean isRtl = ((LayoutDirection) composerImpl.k(ThemeLocals.localLayoutDirection)) == LayoutDirection.Rtl;
            SettingsStateCell onValueChangeState = MutableStateFactory.rememberUpdated(onValueChange, composerImpl);
            SettingsStateCell onFinishedState = MutableStateFactory.rememberUpdated(onValueChangeFinished, composerImpl);
            // Each object below is created and handed to i0 only when N() yields the empty marker;
            // otherwise the object N() yields is reused.
            Object rememberedOffset = composerImpl.N();
            if (rememberedOffset == empty) {
                rememberedOffset = new AnimatableFloat(0.0f);
                composerImpl.i0(rememberedOffset);
            }
            LoadCallback offsetHolder = (LoadCallback) rememberedOffset;
            Object rememberedDragging = composerImpl.N();
            if (rememberedDragging == empty) {
                rememberedDragging = MutableStateFactory.mutableOf(Boolean.FALSE);
                composerImpl.i0(rememberedDragging);
            }
            SettingsStateCell draggingState = (SettingsStateCell) rememberedDragging;
            Object rememberedPressed = composerImpl.N();
            if (rememberedPressed == empty) {
                rememberedPressed = MutableStateFactory.mutableOf(Boolean.FALSE);
                composerImpl.i0(rememberedPressed);
            }
            SettingsStateCell pressedState = (SettingsStateCell) rememberedPressed;
            Object rememberedTrackWidth = composerImpl.N();
            MutableIntState trackWidthState = (MutableIntState) (rememberedTrackWidth == empty ? BuilderAppendHelper.rememberIntState(0, composerImpl) : rememberedTrackWidth);
            Object rememberedThumbWidth = composerImpl.N();
            MutableIntState thumbWidthState = (MutableIntState) (rememberedThumbWidth == empty ? BuilderAppendHelper.rememberIntState(0, composerImpl) : rememberedThumbWidth);
            Object rememberedDragState = composerImpl.N();
            if (rememberedDragState == empty) {
                rememberedDragState = new DragState();
                composerImpl.i0(rememberedDragState);
            }
            DragState dragState = (DragState) rememberedDragState;
            Object rememberedSource = composerImpl.N();
            ChangeHandlerHolder interactionSource = (ChangeHandlerHolder) (rememberedSource == empty ? ColorResolver.create(composerImpl) : rememberedSource);
            OverlayState pressed = InteractionStateFactory.collect(interactionSource, composerImpl, 6);
            // The value is clamped into the range, so 1.4 with range 0..1 becomes 1.0; the
            // animation, semantics and drag-start lambda all use this clamped value.
            float coerceIn = RangesKt.coerceIn(value, ((Number) valueRange.getStart()).floatValue(), ((Number) valueRange.getEndInclusive()).floatValue());
            boolean draggingChanged = composerImpl.h((Boolean) draggingState.getValue());
            Object spring = composerImpl.N();
            // The spring is chosen again only when h() reports a change in dragging or nothing is
            // stored: the 1755 spec while dragging, the 322 spec otherwise.
            if (draggingChanged || spring == empty) {
                if ((Boolean) draggingState.getValue()) {
                    spring = SharedFlowFactory.springSpec(0.9f, 1755.0f, null, 4);
                } else {
                    spring = SharedFlowFactory.springSpec(0.96f, 322.0f, null, 4);
                }
                composerImpl.i0(spring);
            }
            RemoteValueState animatedValue = FloatAnimator.animate(coerceIn, (KeyedPropertyRef) spring, null, composerImpl, 0, 28);
            // Targets 1.127 while the interaction source reports pressed, draggingState is true or
            // pressedState is true, and 1.0 otherwise.
            RemoteValueState thumbScale = FloatAnimator.animate(!((Boolean) pressed.getValue()).booleanValue() && !((Boolean) draggingState.getValue()).booleanValue()
                    && !((Boolean) pressedState.getValue()).booleanValue() ? 1.0f : 1.127f, thumbSpring, null, composerImpl, 48, 28);
            int stepsBits = dirty2 & 0x70000;
            Object rememberedFractions = composerImpl.N();
            // The fractions are rebuilt when the steps slot (mask 0x70000) reads 131072, its
            // change mark, or nothing is stored. With steps = 3 this gives 0, 0.25, 0.5, 0.75 and
            // 1, while steps = 0 gives an empty array and no ticks.
            if (stepsBits == 131072 || rememberedFractions == empty) {
                if (steps == 0) {
                    rememberedFractions = new float[0];
                } else {
                    int count = steps + 2;
                    float[] fractions = new float[count];
                    for (int index = 0; index < count; index++) {
                        fractions[index] = (float) index / (steps + 1);
                    }
                    rememberedFractions = fractions;
                }
                composerImpl.i0(rememberedFractions);
            }
            float[] tickFractions = (float[]) rememberedFractions;
            boolean fractionsChanged = composerImpl.g(tickFractions);
            // rangeBits flips bits 13 and 14 of the valueRange slot and exceeds 16384 only when
            // both bits are clear or bit 15 is set (a slot of 0 gives 0x6000); only then is
            // g(valueRange) asked. A slot of exactly 16384 counts as changed without asking.
            int rangeBits = dirty2 & 0xe000 ^ 0x6000;
            boolean rangeChanged = rangeBits > 16384 && composerImpl.g(valueRange) || (dirty2 & 0x6000) == 16384;
            Object rememberedTrackTicks = composerImpl.N();
            if (fractionsChanged | rangeChanged || rememberedTrackTicks == empty) {
                // Each tick maps a fraction into the range: range 10..20 with fraction 0.25 gives
                // 10 + 10 × 0.25 = 12.5.
                float tickStart = ((Number) valueRange.getStart()).floatValue();
                float tickEnd = ((Number) valueRange.getEndInclusive()).floatValue();
                float[] ticks = new float[tickFractions.length];
                for (int index = 0; index < ticks.length; index++) {
                    ticks[index] = tickStart + (tickEnd - tickStart) * tickFractions[index];
                }
                rememberedTrackTicks = ticks;
                composerImpl.i0(rememberedTrackTicks);
            }
            float[] trackTicks = (float[]) rememberedTrackTicks;
            boolean fractionsChanged2 = composerImpl.g(tickFractions);
            boolean rangeChanged2 = rangeBits > 16384 && composerImpl.g(valueRange) || (dirty2 & 0x6000) == 16384;
            Object rememberedTickValues = composerImpl.N();
            if (fractionsChanged2 | rangeChanged2 || rememberedTickValues == empty) {
                // tickValues holds the fractions array itself, or a fresh empty array, not the
                // scaled ticks; the mapper and drag lambdas get it, while trackTicks goes only to
                // SliderTrack.
                if (tickFractions.length == 0) {
                    rememberedTickValues = new float[0];
                } else {
                    rememberedTickValues = tickFractions;
                }
                composerImpl.i0(rememberedTickValues);
            }
            float[] tickValues = (float[]) rememberedTickValues;
            boolean rangeChanged3 = rangeBits > 16384 && composerImpl.g(valueRange) || (dirty2 & 0x6000) == 16384;
            boolean mapperChanged = rangeChanged3 | stepsBits == 131072 | composerImpl.g(tickFractions) | composerImpl.g(tickValues);
            Object rememberedMapper = composerImpl.N();
            // Rebuilt when the range, steps, fractions or tick values are reported changed or
            // nothing is stored; snapFraction is captured but is not among the keys.
            if (mapperChanged || rememberedMapper == empty) {
                rememberedMapper = new SliderFunction(valueRange, steps, tickValues, snapFraction);
                composerImpl.i0(rememberedMapper);
            }
            Function1 valueMapper = (Function1) rememberedMapper;
            // The current widths key the pointer handler through e(), so a width change recreates
            // it, while the drag lambdas capture the width states themselves.
            int trackWidth = ((IntStateHolder) trackWidthState).getIntValue();
            int thumbWidth = ((IntStateHolder) thumbWidthState).getIntValue();
            ModifierCompanion modifierCompanion = ModifierCompanion.instance;
            Modifier2 inputModifier;
            // Only an enabled slider gets the size lambda, pointer input, drag and indication; a
            // disabled one adds just the bare modifier companion.
            if (enabled) {
                composerImpl.Z(1261155886);
                Object rememberedSizeLambda = composerImpl.N();
                if (rememberedSizeLambda == empty) {
                    rememberedSizeLambda = new IntStatePairLambda(trackWidthState, thumbWidthState, (byte) 2);
                    composerImpl.i0(rememberedSizeLambda);
                }
                Modifier2 composeWith = GmsTaskUtils.composeWith(modifierCompanion, (Function1) rememberedSizeLambda);
                Boolean rtlKey = isRtl;
                boolean sizesChanged = composerImpl.e(thumbWidth) | composerImpl.e(trackWidth) | composerImpl.g(animatedValue);
                boolean rangeChanged4 = rangeBits > 16384 && composerImpl.g(valueRange) || (dirty2 & 0x6000) == 16384;
                boolean handlerChanged = sizesChanged | rangeChanged4 | composerImpl.h(isRtl);
                Object rememberedHandler = composerImpl.N();
                if (handlerChanged || rememberedHandler == empty) {
                    // Captures the widths as plain ints plus the animated value, range, direction
                    // and pressedState, and is rebuilt when any of them is reported changed.
                    rememberedHandler = new SliderPointerInputHandler(thumbWidth, trackWidth, animatedValue, valueRange, isRtl, pressedState);
                    composerImpl.i0(rememberedHandler);
                }
                PointerInputEventHandler handler = (PointerInputEventHandler) rememberedHandler;
                PointerInputKey pointerInputKey = PointerInputDefaults.defaultKey;
                // PointerInputElement is keyed on rtlKey and valueRange with the remembered
                // handler, and withInteraction then applies the interaction source and the enabled
                // flag.
                Modifier2 pointerModifier = InteractionModifiers.withInteraction(composeWith.then(new PointerInputElement(rtlKey, valueRange, null, handler, 4)), interactionSource, enabled);
                Orientation orientation = Orientation.Horizontal;
                boolean deltaChanged = composerImpl.h(isRtl) | composerImpl.g(valueMapper) | composerImpl.g(onValueChangeState) | (rangeBits > 16384 && composerImpl.g(valueRange) || (dirty2 & 0x6000) == 16384)
                        | composerImpl.i(density) | composerImpl.i(tickValues);
                Object rememberedOnDelta = composerImpl.N();
                if (deltaChanged || rememberedOnDelta == empty) {
                    // Captures the width states, offset holder and callback holder rather than
                    // their values, so width changes alone do not rebuild it; its keys are
                    // direction, mapper, callback holder, range, density and tickValues.
                    rememberedOnDelta = new DragDeltaLambda(isRtl, valueMapper, dragState, valueRange, dimensions, density, tickValues, offsetHolder, trackWidthState, thumbWidthState, onValueChangeState);
                    composerImpl.i0(rememberedOnDelta);
                }
                DraggableStateHolder draggableState = DraggableModifiers.rememberState((Function1) rememberedOnDelta, composerImpl);
                boolean startChanged = composerImpl.h(isRtl) | composerImpl.g(valueMapper) | composerImpl.g(onValueChangeState) | (rangeBits > 16384 && composerImpl.g(valueRange) || (dirty2 & 0x6000) == 16384)
                        | composerImpl.d(coerceIn);
                Object rememberedOnStart = composerImpl.N();
                if (startChanged || rememberedOnStart == empty) {
                    // Captures the clamped value, so d(coerceIn) among its keys makes a new value
                    // rebuild it.
                    rememberedOnStart = new FloatRangeAnimationLambda(isRtl, valueMapper, dragState, valueRange, coerceIn, draggingState, offsetHolder, trackWidthState, thumbWidthState, onValueChangeState, null);
                    composerImpl.i0(rememberedOnStart);
                }
                Function3 onDragStarted = (Function3) rememberedOnStart;
                boolean finishedChanged = composerImpl.g(onFinishedState);
                Object rememberedOnStop = composerImpl.N();
                if (finishedChanged || rememberedOnStop == empty) {
                    rememberedOnStop = new DragStoppedLambda(draggingState, onFinishedState, null, (byte) 0);
                    composerImpl.i0(rememberedOnStop);
                }
                // draggable receives the pointer chain, the draggable state, horizontal
                // orientation, the start and stop lambdas and the flag value 156, and indication
                // wraps the result with the same interaction source.
                inputModifier = IndicationModifiers.indication(DraggableModifiers.draggable(pointerModifier, draggableState, orientation, onDragStarted, (Function3) rememberedOnStop, 156), interactionSource, null);
                composerImpl.q(false);
            } else {
                composerImpl.Z(1265331183);
                composerImpl.q(false);
                inputModifier = modifierCompanion;
            }
            Modifier2 then = modifier.then(inputModifier);
            // The semantics use a second SliderFunction constructor, built from the clamped value,
            // range, steps and value-change holder and rebuilt when any of them is reported
            // changed.
            boolean semanticsChanged = composerImpl.d(coerceIn) | (rangeBits > 16384 && composerImpl.g(valueRange) || (dirty2 & 0x6000) == 16384) | stepsBits == 131072 | composerImpl.g(onValueChangeState);
            Object rememberedSemantics = composerImpl.N();
            if (semanticsChanged || rememberedSemantics == empty) {
                rememberedSemantics = new SliderFunction(coerceIn, valueRange, steps, onValueChangeState);
                composerImpl.i0(rememberedSemantics);
            }
            Modifier2 semantics = SemanticsModifiers.semantics(then, false, (Function1) rememberedSemantics);
            MeasurePolicy3 measurePolicy = AlignmentFactory.boxPolicy(EmptyMarker.boxAlignment, false);
            // The box node gets the box measure policy, the locals from m(), a key hash from U and
            // the materialized modifier; the T flag chooses between l() with the layout node
            // constructor and l0().
            int hashCode = Long.hashCode(composerImpl.U);
            ComposeCompositionLocals locals = composerImpl.m();
            Modifier2 materialized = ComposeLayoutBox.materialize(composerImpl, semantics);
            composerImpl.c0();
            if (composerImpl.T) {
                composerImpl.l(LayoutNodeFactory.constructor);
            } else {
                composerImpl.l0();
            }
            ComposerUpdater.set(composerImpl, measurePolicy, EmptyMarker.setMeasurePolicy);
            ComposerUpdater.set(composerImpl, locals, EmptyMarker.setCompositionLocals);
            ComposerUpdater.set(composerImpl, hashCode, EmptyMarker.setCompositeKeyHash);
            ComposerUpdater.commit(composerImpl);
            ComposerUpdater.set(composerImpl, materialized, EmptyMarker.setModifier);
            // A disabled slider swaps the track, active and tick colors for the disabled fields;
            // the inactive track and tick colors are the same in both states.
            long trackColor = enabled ? colors.trackColor : colors.disabledTrackColor;
            long activeColor;
            long tickColor;
            if (enabled) {
                activeColor = colors.activeColor;
                tickColor = colors.tickColor;
            } else {
                activeColor = colors.disabledActiveColor;
                tickColor = colors.disabledTickColor;
            }
            long inactiveTickColor = colors.inactiveTickColor;
            long inactiveTrackColor = colors.inactiveTrackColor;
            boolean animatedValueChanged = composerImpl.g(animatedValue);
            Object rememberedValueLambda = composerImpl.N();
            if (animatedValueChanged || rememberedValueLambda == empty) {
                // The animated value and scale reach SliderTrack as Function0 lambdas wrapping
                // their state objects, rebuilt only when g() reports a different state object.
                rememberedValueLambda = new StateValueLambda(animatedValue, (byte) 5);
                composerImpl.i0(rememberedValueLambda);
            }
            Function0 valueProvider = (Function0) rememberedValueLambda;
            boolean dragging = (Boolean) draggingState.getValue();
            boolean thumbScaleChanged = composerImpl.g(thumbScale);
            Object rememberedScaleLambda = composerImpl.N();
            if (thumbScaleChanged || rememberedScaleLambda == empty) {
                rememberedScaleLambda = new StateValueLambda(thumbScale, (byte) 6);
                composerImpl.i0(rememberedScaleLambda);
            }
            // The track fills the width at the given height (28 on the default path). dirty2 << 6
            // & 0x380000 moves the valueRange slot from bits 13–15 to bits 19–21, and 0x36000000
            // fills the two slots that SliderTrack compares against constant false.
            SliderTrack(trackColor, activeColor, tickColor, inactiveTickColor, inactiveTrackColor, valueProvider, valueRange, dragging, trackTicks, (Function0) rememberedScaleLambda, isRtl, SizeModifiers.height(SizeModifiers.fillWidth(modifierCompanion, 1.0f), height),
                    composerImpl, dirty2 << 6 & 0x380000 | 0x36000000);
            composerImpl.q(true);
        } else {
            composerImpl.T();
            colors = sliderColors;
            dimensions = sliderDimensions;
        }
        // When t() yields a scope, its block gets a SliderRestartLambda with every argument,
        // including the colors and dimensions picked above and the caller's original changed mask
        // rather than dirty.
        ScopeUpdate s = composerImpl.t();
        if (s != null) {
            s.block = new SliderRestartLambda(value, onValueChange, modifier, enabled, valueRange, steps, onValueChangeFinished, height, colors, dimensions, snapFraction, changed);
        }
    }

    public static final void SliderTrack(long trackColor, long activeColor, long tickColor, long inactiveTickColor, long inactiveTrackColor, Function0 valueProvider, ClosedFloatingPointRange valueRange, boolean dragging, float[] ticks, Function0 thumbScale, boolean isRtl, Modifier2 modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(557925728);
        // Uses the same 3-bit slot scheme as Slider: 4 when a compared argument reports a change,
        // 2 when it does not.
        int dirty = (changed & 6) == 0 ? (composerImpl.f(trackColor) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composerImpl.f(activeColor) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.f(tickColor) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.f(inactiveTickColor) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composerImpl.f(inactiveTrackColor) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composerImpl.i(valueProvider) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composerImpl.g(valueRange) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= composerImpl.h(dragging) ? 8388608 : 4194304;
        }
        // These two slots compare the constant false rather than any parameter.
        if ((100663296 & changed) == 0) {
            dirty |= composerImpl.h(false) ? 67108864 : 33554432;
        }
        if ((805306368 & changed) == 0) {
            dirty |= composerImpl.h(false) ? 536870912 : 268435456;
        }
        // ticks, thumbScale, isRtl and modifier always go into a second mask, whatever changed
        // holds, with 4 or 2 marks in slots starting at bits 1, 4, 7 and 10.
        int dirty1 = (composerImpl.i(ticks) ? 4 : 2) | (composerImpl.i(thumbScale) ? 32 : 16) | (composerImpl.h(isRtl) ? 256 : 128) | (composerImpl.g(modifier) ? 2048 : 1024);
        // The body runs when bit 0 of dirty is set or any slot lacks its low bit: dirty under
        // 306783379, dirty1 under 1171, which covers bits 1, 4, 7 and 10.
        if (composerImpl.Q(dirty & 1, (dirty & 306783379) != 306783378 || (dirty1 & 1171) != 1170)) {
            // The background alpha animates toward 0.044 while dragging and toward 0 otherwise,
            // using a tween spec under the label SliderTrackAlpha.
            float targetAlpha = dragging ? 0.044f : 0.0f;
            RemoteValueState alpha = FloatAnimator.animate(targetAlpha, SharedFlowFactory.tweenSpec(150, 6, null), "SliderTrackAlpha", composerImpl, 3120, 20);
            Modifier2 brushed = StatementBinder.withBrush(modifier, BrushDefaults.defaultBrush);
            // (dirty & 14) == 4 reads trackColor's slot as changed, so the background lambda is
            // rebuilt for a new trackColor or a different alpha state.
            boolean alphaChanged = (dirty & 14) == 4 | composerImpl.g(alpha);
            Object rememberedBackground = composerImpl.N();
            EmptyMarker empty = ComposerEmpty.marker;
            if (alphaChanged || rememberedBackground == empty) {
                rememberedBackground = new TaggedFunctionAdapter(trackColor, alpha, (byte) 10);
                composerImpl.i0(rememberedBackground);
            }
            Modifier2 drawn = StatementBinder.withDrawCallback(brushed, (Function1) rememberedBackground);
            // Rebuilt when the slot of any captured argument reads as changed, as (dirty & 0x70)
            // == 32 does for activeColor, when either constant-false slot does, or when i(ticks)
            // reports a change; trackColor is not tested because this lambda does not capture it.
            boolean drawChanged = (0x70000 & dirty) == 131072 | (dirty1 & 0x70) == 32 | (0x380000 & dirty) == 1048576
                    | (0xe000000 & dirty) == 67108864 | (dirty1 & 0x380) == 256 | (dirty & 0x70) == 32
                    | (0x70000000 & dirty) == 536870912 | composerImpl.i(ticks) | (0xe000 & dirty) == 16384 | (dirty & 0x1c00) == 2048
                    | (dirty & 0x380) == 256;
            Object rememberedTrackDraw = composerImpl.N();
            if (drawChanged || rememberedTrackDraw == empty) {
                TrackDrawLambda trackDraw = new TrackDrawLambda(valueProvider, thumbScale, valueRange, isRtl, activeColor, ticks, inactiveTrackColor, inactiveTickColor, tickColor);
                composerImpl.i0(trackDraw);
                rememberedTrackDraw = trackDraw;
            }
            DefaultLambdas.draw(drawn, (Function1) rememberedTrackDraw, composerImpl, 0);
        } else {
            composerImpl.T();
        }
        // As in Slider, the scope block captures every argument and the caller's original changed
        // mask.
        ScopeUpdate s = composerImpl.t();
        if (s != null) {
            s.block = new SliderTrackRestartLambda(trackColor, activeColor, tickColor, inactiveTickColor, inactiveTrackColor, valueProvider, valueRange, dragging, ticks, thumbScale, isRtl, modifier, changed);
        }
    }

    /**
     * Half the thumb is cut from each end: length 200 and thumb 20 leave 180, so position 100
     * gives (100 − 10) / 180 = 0.5, and a position inside either margin clamps to 0 or 1.
     */
    public static final float positionToFraction(float position, int length, int thumbSize) {
        float halfThumb = thumbSize / 2.0f;
        float coerceAtLeast = RangesKt.coerceAtLeast(length - (halfThumb * 2.0f), 0.0f);
        // A thumb at least as wide as the track leaves no span, so 0 is returned instead of
        // dividing by zero.
        if (coerceAtLeast == 0.0f) {
            return 0.0f;
        }
        return RangesKt.coerceIn((position - halfThumb) / coerceAtLeast, 0.0f, 1.0f);
    }
}
