/*
 * Function3 that runs one of several composable or layout bodies, chosen by its kind byte, using
 * the two captured objects, the flag and the three call arguments. Kinds 0, 2, 3 and the default
 * pass everything on to rendering functions elsewhere. Kind 1 acts as a measure block, and kinds 4
 * and 5 build a switch and a slider modifier. The captured objects are cast separately for each
 * kind, so a kind built with the wrong objects fails with ClassCastException only when invoke
 * runs.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel;
import io.github.dalbetor.relay.ui.home.settings.ThemeSettingsPageKt;
import io.github.dalbetor.uikit.surface.AppPullToRefreshKt;
import io.github.dalbetor.uikit.surface.NavigationChromeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ComposeLambda implements Function3 {
    /**
     * Selects the branch in invoke; any value outside 0 to 5 takes the theme settings pager
     * branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public ComposeLambda(Object first, Object second, boolean flag, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    /**
     * Sets the same fields as the first constructor, with the parameters in a different order.
     */
    public ComposeLambda(Object first, boolean flag, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Types second as OverlayState, which is the cast the default branch makes.
     */
    public ComposeLambda(boolean flag, Object first, OverlayState second, byte kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        byte kind = this.kind;
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Passes the refresh state, flow, flag, scope, composer and changed bits straight
            // through and returns the indicator's result.
            case 0:
                {
                    PullRefreshState refreshState = (PullRefreshState) first;
                    ComposeFlow flow = (ComposeFlow) second;
                    RefreshScope refreshScope = (RefreshScope) arg1;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    return AppPullToRefreshKt.drawPullToRefreshIndicator(refreshState, flow, this.flag, refreshScope, composer, changed);
                }
            case 1:
                {
                    IntStateValue widthState = (IntStateValue) first;
                    IntStateValue heightState = (IntStateValue) second;
                    ImageFactory measureScope = (ImageFactory) arg1;
                    Measurable measurable = (Measurable) arg2;
                    LayoutConstraints constraints = (LayoutConstraints) arg3;
                    long packed = constraints.packed;
                    // Width and height come from the two int states, each passed through
                    // clampWidth or clampHeight together with the incoming packed constraints.
                    int minWidth = ConstraintsFactory.clampWidth(((IntStateImpl) widthState).getIntValue(), packed);
                    long packed1 = constraints.packed;
                    int maxHeight = ConstraintsFactory.clampHeight(((IntStateImpl) heightState).getIntValue(), packed1);
                    int maxWidth;
                    // With flag set, min and max width are equal, so the child gets one fixed
                    // width; for example, a value of 120 gives a range of 120 to 120. Without the
                    // flag, the incoming width range is kept.
                    if (flag) {
                        maxWidth = minWidth;
                    } else {
                        minWidth = LayoutConstraints.minWidthOf(packed1);
                        maxWidth = LayoutConstraints.maxWidthOf(packed1);
                    }
                    // Copy receives minWidth, maxWidth, 0 and maxHeight. The layout then takes the
                    // placeable's own width and height and draws it through a DrawActionInvoker.
                    Placeable placeable = measurable.measure(LayoutConstraints.copy(constraints.packed, minWidth, maxWidth, 0, maxHeight, 4));
                    return ImageFactory.createImageWithEmptyMapAndListener(measureScope, placeable.width, placeable.height,
                            new DrawActionInvoker(placeable, (byte) 11));
                }
            case 2:
                {
                    List list = (List) first;
                    ULongTuple7 tuple = (ULongTuple7) second;
                    SectionScope scope = (SectionScope) arg1;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    return NavigationChromeKt.invokeRailTrailing(list, this.flag, tuple, scope, composer, changed);
                }
            case 3:
                {
                    List list = (List) first;
                    ColorSet colors = (ColorSet) second;
                    NavigationBarScope scope = (NavigationBarScope) arg1;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    return NavigationChromeKt.invokeBottomBarSpecs(list, this.flag, colors, scope, composer, changed);
                }
            case 4:
                {
                    ChangeHandlerHolder changeHandlerHolder = (ChangeHandlerHolder) first;
                    SwitchColors2 colors = (SwitchColors2) second;
                    OffsetState offsetState = (OffsetState) arg1;
                    Composer composer = (Composer) arg2;
                    ((Integer) arg3).getClass();
                    // Renders the switch with no modifier and a zero color value; only the
                    // captured holder, colors and flag vary between instances.
                    SwitchRendering.instance.render(changeHandlerHolder, null, colors, this.flag, 0L, composer, 196608);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    SliderState sliderState = (SliderState) first;
                    MutableValueHolder orientationState = sliderState.orientation;
                    ChangeHandlerHolder changeHandlerHolder = (ChangeHandlerHolder) second;
                    Modifier2 modifier = (Modifier2) arg1;
                    Composer composer = (Composer) arg2;
                    ((Integer) arg3).getClass();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Opens a replaceable group; the end(false) call below must close it before
                    // the modifier is returned.
                    composerImpl.startReplaceableGroup(-2137546592);
                    int rtl = composerImpl.consume(ThemeLocals.LocalLayoutDirection) == LayoutDirection.Rtl ? 1 : 0;
                    // True when the orientation is vertical or the layout is not right-to-left.
                    boolean reverse = (Orientation) orientationState.getValue() == Orientation.Vertical || rtl == 0;
                    boolean sliderChanged = composerImpl.changed(sliderState);
                    Object rememberedValue = composerImpl.rememberedValue();
                    EmptyValue empty = ComposerCompanion.empty;
                    // The value lambda is rebuilt whenever the slider state changes, and
                    // MutableStateFactory.create wraps it so readers always see the latest one.
                    if (sliderChanged || rememberedValue == empty) {
                        rememberedValue = new SliderValueLambda(sliderState, (byte) 19);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    SettingsStateCell rememberUpdatedState = MutableStateFactory.create((Function1) rememberedValue, composerImpl);
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    // The scroll state is created only when the slot is empty and sends deltas
                    // through the updated-state cell, so later lambda swaps reach it without
                    // rebuilding it.
                    if (rememberedValue2 == empty) {
                        DeltaForwarder forwarder = new DeltaForwarder(rememberUpdatedState, (byte) 0);
                        DeltaScrollState deltaScrollState = new DeltaScrollState(forwarder);
                        composerImpl.updateRememberedValue(deltaScrollState);
                        rememberedValue2 = deltaScrollState;
                    }
                    ScrollBehavior scrollBehavior = (ScrollBehavior) rememberedValue2;
                    boolean changed = composerImpl.changed(scrollBehavior) | composerImpl.changed(sliderState);
                    Object rememberedValue3 = composerImpl.rememberedValue();
                    // The size lambda is rebuilt when either the scroll behavior or the slider
                    // state has changed.
                    if (changed || rememberedValue3 == empty) {
                        rememberedValue3 = new SliderSizeLambda(scrollBehavior, sliderState);
                        composerImpl.updateRememberedValue(rememberedValue3);
                    }
                    SliderSizeLambda sliderSizeLambda = (SliderSizeLambda) rememberedValue3;
                    Orientation orientation = (Orientation) orientationState.getValue();
                    // A zero fraction disables the modifier even when flag is true: flag true with
                    // fraction 0.0 gives false.
                    boolean enabled = flag && sliderState.fraction.getFloatValue() != 0.0F;
                    Modifier2 result = SliderModifiers.applyModifier(ModifierCompanion.instance, sliderSizeLambda, orientation, enabled, reverse,
                            changeHandlerHolder);
                    composerImpl.end(false);
                    return result;
                }
            // Covers every kind not listed above.
            default:
                {
                    SettingsViewModel viewModel = (SettingsViewModel) first;
                    OverlayState layout = (OverlayState) second;
                    SectionScope scope = (SectionScope) arg1;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    return ThemeSettingsPageKt.themeSettingsPagerContent(this.flag, viewModel, layout, scope, composer, changed);
                }
        }
    }
}
