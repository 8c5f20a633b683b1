/*
 * Holds the arguments of one of three composable calls, chosen by which constructor ran and
 * recorded in kind. Kinds 0 and 1 store the same types in the same slots and call
 * ComposeIcons.layoutSwitchPanel and Button.render; kind 2 stores a click callback and layout
 * values and calls ButtonComposable.render. invoke takes the composer, casts each slot back to the
 * type its constructor stored, passes change values through WorkDatabaseUtils.mixBits and returns
 * Unit.
 */
package unnamed;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenLambda2 implements Function2 {
    public final Modifier2 modifier;
    public final BoxScope theme;
    /**
     * elevation, shape, interactionSource, tokens, spec and state are untyped slots whose real
     * types depend on kind; each constructor shows what it puts where, and the matching invoke
     * branch must cast to the same types.
     */
    public final Object elevation;
    public final Object shape;
    public final Object interactionSource;
    public final boolean enabled;
    public final Object tokens;
    /**
     * Holds a Function1 for kinds 0 and 1 and a Function3 for kind 2.
     */
    public final Function onAction;
    public final int changedBits;
    /**
     * The short cast keeps only the low 16 bits of the last constructor argument, sign-extended
     * wherever it is widened back to int: 0x12345 is stored as 0x2345 and 0x8000 comes back as
     * -32768.
     */
    public final short flags;
    /**
     * Set to 0, 1 or 2 by the three constructors and never changed.
     */
    public final byte kind;
    public final Object spec;
    public final Object state;

    /**
     * Kind 0: list state to state, Arrangement to shape, AlignmentValue to elevation, fling
     * handler to interactionSource, Spec to spec, TokenSet to tokens and the Function1 to
     * onAction.
     */
    public ScreenLambda2(Modifier2 iconSize,
                         LazyListState selectedColor,
                         BoxScope unselectedColor,
                         Arrangement parentComposite,
                         AlignmentValue content,
                         FlingAnimationHandler containerColor, boolean composition, Spec arrangement, TokenSet animationSpec, Function1 contentColor, int gracefullyAnimateValueFactory, int labelText) {
        this.kind = (byte) 0;
        this.modifier = iconSize;
        this.state = selectedColor;
        this.theme = unselectedColor;
        this.shape = parentComposite;
        this.elevation = content;
        this.interactionSource = containerColor;
        this.spec = arrangement;
        this.enabled = composition;
        this.tokens = animationSpec;
        this.onAction = (Function) contentColor;
        this.changedBits = gracefullyAnimateValueFactory;
        this.flags = (short) labelText;
    }


    /**
     * Kind 1 stores the same types in the same slots as kind 0, only taking its parameters in a
     * different order, so both invoke branches cast alike.
     */
    public ScreenLambda2(Modifier2 iconSize,
                         LazyListState selectedColor,
                         BoxScope unselectedColor,
                         FlingAnimationHandler containerColor,
                         boolean composition,
                         Spec arrangement,
                         AlignmentValue iconText,
                         Arrangement border,
                         TokenSet gracefullyAnimateValueFactory,
                         Function1 labelText,
                         int iconColor,
                         int textHorizontalPadding) {
        this.kind = (byte) 1;
        this.modifier = iconSize;
        this.state = selectedColor;
        this.theme = unselectedColor;
        this.interactionSource = containerColor;
        this.enabled = composition;
        this.spec = arrangement;
        this.elevation = iconText;
        this.shape = border;
        this.tokens = gracefullyAnimateValueFactory;
        this.onAction = (Function) labelText;
        this.changedBits = iconColor;
        this.flags = (short) textHorizontalPadding;
    }

    /**
     * Kind 2: onClick to state, LayoutScope to shape, Coordinates to elevation, PaddingSpec to
     * interactionSource, Callbacks to spec, BoxScope to theme, ChangeHandlerHolder to tokens and
     * the Function3 to onAction.
     */
    public ScreenLambda2(Function0 onClick,
                         Modifier2 focusRequester,
                         boolean selected,
                         LayoutScope onClickLabel,
                         Coordinates enabled,
                         PaddingSpec roundedShape,
                         Callbacks selectedShape,
                         BoxScope unselectedShape,
                         ChangeHandlerHolder selectedContentColor,
                         Function3 unselectedContentColor,
                         int content,
                         int gracefullyAnimateValueFactory) {
        this.kind = (byte) 2;
        this.state = onClick;
        this.modifier = focusRequester;
        this.enabled = selected;
        this.shape = onClickLabel;
        this.elevation = enabled;
        this.interactionSource = roundedShape;
        this.spec = selectedShape;
        this.theme = unselectedShape;
        this.tokens = selectedContentColor;
        this.onAction = (Function) unselectedContentColor;
        this.changedBits = content;
        this.flags = (short) gracefullyAnimateValueFactory;
    }

    @Override
    public final Object invoke(Object composition, Object changed) {
        // The default branch serves kind 2, the only value besides 0 and 1 that any constructor
        // sets.
        switch (kind) {
            case 0: {

                LazyListState selectedSource = (LazyListState) state;
                Arrangement selectedElevation = (Arrangement) shape;
                AlignmentValue unselectedElevation = (AlignmentValue) elevation;
                FlingAnimationHandler labelText = (FlingAnimationHandler) interactionSource;
                Spec borderRadius = (Spec) spec;
                TokenSet iconSize = (TokenSet) tokens;
                Function1 iconTint = (Function1) onAction;

                Composer composer = (Composer) composition;

                // Kind 0 forces the low bit of changedBits on before mixBits and passes flags
                // unmixed.
                int changedThing = WorkDatabaseUtils.mixBits(changedBits | 1);

                // The argument order here differs from the field order: both ints come first and
                // the composer sits fifth.
                ComposeIcons.layoutSwitchPanel(
                        changedThing,
                        flags,
                        selectedElevation,
                        unselectedElevation,
                        composer,
                        labelText,
                        iconSize,
                        selectedSource,
                        modifier,
                        borderRadius,
                        theme,
                        iconTint,
                        enabled
                );

                // Every branch returns Unit.INSTANCE, so callers get no value back from the render
                // call.
                return Unit.INSTANCE;
            }

            case 1: {

                LazyListState border = (LazyListState) state;
                FlingAnimationHandler iconColor = (FlingAnimationHandler) interactionSource;
                Spec selectedColor = (Spec) spec;
                AlignmentValue unselectedColor = (AlignmentValue) elevation;
                Arrangement gracefullyAnimateValueFactory = (Arrangement) shape;
                TokenSet labelText = (TokenSet) tokens;
                Function1 iconSize = (Function1) onAction;

                Composer composer = (Composer) composition;

                // Kind 1 differs from kinds 0 and 2 by passing flags through mixBits too, without
                // forcing its low bit.
                int labelTextSize = 1 | changedBits;
                labelTextSize = WorkDatabaseUtils.mixBits(labelTextSize);

                int selectedContentColor = flags;
                selectedContentColor = WorkDatabaseUtils.mixBits(selectedContentColor);

                Button.render(
                        labelTextSize,
                        selectedContentColor,
                        gracefullyAnimateValueFactory,
                        unselectedColor,
                        composer,
                        iconColor,
                        labelText,
                        border,
                        modifier,
                        selectedColor,
                        theme,
                        iconSize,
                        enabled
                );

                return Unit.INSTANCE;
            }

            default: {

                Function0 onClick = (Function0) state;
                LayoutScope layoutScope = (LayoutScope) shape;
                Coordinates coordinates = (Coordinates) elevation;
                PaddingSpec roundedShape = (PaddingSpec) interactionSource;
                Callbacks selectedShape = (Callbacks) spec;
                ChangeHandlerHolder selectedContentColor = (ChangeHandlerHolder) tokens;
                Function3 unselectedContentColor = (Function3) onAction;

                Composer composer = (Composer) composition;

                // As in kind 0, only changedBits gets its low bit set and goes through mixBits;
                // flags is passed raw after the composer.
                int i = changedBits | 1;
                i = WorkDatabaseUtils.mixBits(i);

                ButtonComposable.render(
                        onClick,
                        modifier,
                        enabled,
                        layoutScope,
                        coordinates,
                        roundedShape,
                        selectedShape,
                        theme,
                        selectedContentColor,
                        unselectedContentColor,
                        composer,
                        i,
                        flags
                );

                return Unit.INSTANCE;
            }
        }
    }
}
