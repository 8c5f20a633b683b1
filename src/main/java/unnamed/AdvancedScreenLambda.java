/*
 * Wraps one of two composable calls as a two-argument lambda that takes a composer and a changed
 * value. The float-first constructor sets kind 0 and stores seven Function0 actions for
 * AdvancedScreenKt.advancedScreen. The boolean-first constructor sets kind 1 and stores a
 * Function1 callback plus modifier, label, color, shape, padding and content values for
 * ComposableHelper.compose. Both shapes share the same Object fields, so invoke casts them by
 * kind.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.settings.AdvancedScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdvancedScreenLambda implements Function2 {
    /**
     * Set to 0 by the float-first constructor and to 1 by the boolean-first one; invoke reads it
     * to decide how the shared fields are cast.
     */
    public final byte kind;
    public final float value;
    public final boolean checked;
    public final boolean enabled;
    /**
     * Holds the Function1 callback for kind 1, or the first of the seven Function0 actions for
     * kind 0; modifier through content likewise hold the second to seventh actions in kind 0.
     */
    public final Function onChange;
    public final Object modifier;
    public final Object label;
    public final Object colors;
    public final Object shape;
    public final Object padding;
    public final Function content;
    /**
     * changed and changed1 are flag words captured at construction and passed on each time the
     * lambda is invoked.
     */
    public final int changed;
    public final int changed1;

    public AdvancedScreenLambda(boolean checked, Function1 onChange, Modifier2 modifier, float value, boolean enabled, LabelSpec label, ColorSpec colors, ShapeSpec shape, PaddingValues padding, ComposableLambda3 content, int changed, int changed1) {
        this.kind = 1;
        this.checked = checked;
        this.onChange = onChange;
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.label = label;
        this.colors = colors;
        this.shape = shape;
        this.padding = padding;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.kind;
        Function contentFn = this.content;
        Function onChangeFn = this.onChange;
        Object paddingArg = this.padding;
        Object shapeArg = this.shape;
        Object colorsArg = this.colors;
        Object labelArg = this.label;
        Object modifierArg = this.modifier;
        switch (id) {
            case 0:
                Function0 firstAction = (Function0) onChangeFn;
                Function0 secondAction = (Function0) modifierArg;
                Function0 thirdAction = (Function0) labelArg;
                Function0 fourthAction = (Function0) colorsArg;
                Function0 fifthAction = (Function0) shapeArg;
                Function0 sixthAction = (Function0) paddingArg;
                Function0 seventhAction = (Function0) contentFn;
                Composer composer = (Composer) composerArg;
                int changedValue = (Integer) changedArg;
                // Kind 0 passes the captured value, booleans, actions and flags, plus the composer
                // and the unboxed changed value, and returns whatever advancedScreen returns.
                return AdvancedScreenKt.advancedScreen(this.value, this.checked, this.enabled, firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction, seventhAction, this.changed, this.changed1, composer, changedValue);
            default:
                Function1 onCheckedChange = (Function1) onChangeFn;
                Modifier2 modifier2 = (Modifier2) modifierArg;
                LabelSpec labelSpec = (LabelSpec) labelArg;
                ColorSpec colorSpec = (ColorSpec) colorsArg;
                ShapeSpec shapeSpec = (ShapeSpec) shapeArg;
                PaddingValues paddingValues = (PaddingValues) paddingArg;
                ComposableLambda3 composableLambda3 = (ComposableLambda3) contentFn;
                Composer rowComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming changed value is only null-checked. This call uses the captured
                // flags instead: bit 0 is forced on in the first word, then both words go through
                // mixBits; e.g. a captured changed of 4 is sent as mixBits(5).
                ComposableHelper.compose(this.checked, onCheckedChange, modifier2, this.value, this.enabled, labelSpec, colorSpec, shapeSpec, paddingValues, composableLambda3, rowComposer, WorkDatabaseUtils.mixBits(this.changed | 1), WorkDatabaseUtils.mixBits(this.changed1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the actions in the general Object fields in order, from onChange for the first action
     * to content for the seventh, which is the order invoke reads them back for kind 0.
     */
    public AdvancedScreenLambda(float value, boolean checked, boolean enabled, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, int changed, int changed1) {
        this.kind = 0;
        this.value = value;
        this.checked = checked;
        this.enabled = enabled;
        this.onChange = firstAction;
        this.modifier = secondAction;
        this.label = thirdAction;
        this.colors = fourthAction;
        this.shape = fifthAction;
        this.padding = sixthAction;
        this.content = seventhAction;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
