/*
 * Captures twenty arguments for an app text field and replays them when invoked with a composer
 * and an int. invoke casts its two arguments to pd0 and Integer. It then passes every stored
 * field, in constructor order, followed by those two values, to one of two AppControlsKt functions
 * chosen by kind.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.AppControlsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppControlsLambda4 implements Function2 {
    /**
     * A value of 0 routes to forwardAppTextFieldE, and any other value routes to
     * forwardAppTextFieldC.
     */
    public final byte kind;
    public final TextFieldState2 insets;
    public final String label;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final boolean checked;
    public final boolean selected;
    public final String subtitle;
    public final Function2 onClick;
    public final Function2 trailing;
    public final boolean dense;
    public final int width;
    public final int height;
    public final zn1 shape;
    public final pj1 colors;
    public final TextSource icon;
    public final ja4 interaction;
    public final Function1 onValueChange;
    public final int paddingStart;
    public final int paddingEnd;
    public final int tag;

    public AppControlsLambda4(TextFieldState2 textFieldState2, String str, Modifier2 modifier2, boolean z, boolean z2, boolean z3, String str2, Function2 function2, Function2 function22,
            boolean z4, int i, int i2, zn1 keyboardOptions, pj1 pj1Var, TextSource textSource, ja4 textStyle, Function1 function1, int i3, int i4, int i5, byte b) {
        // Fields are filled by position, not by name: the keyboardOptions argument lands in shape
        // and textStyle lands in interaction. Callers must therefore order arguments the way the
        // AppControlsKt functions expect.
        this.kind = b;
        this.insets = textFieldState2;
        this.label = str;
        this.modifier = modifier2;
        this.enabled = z;
        this.checked = z2;
        this.selected = z3;
        this.subtitle = str2;
        this.onClick = function2;
        this.trailing = function22;
        this.dense = z4;
        this.width = i;
        this.height = i2;
        this.shape = keyboardOptions;
        this.colors = pj1Var;
        this.icon = textSource;
        this.interaction = textStyle;
        this.onValueChange = function1;
        this.paddingStart = i3;
        this.paddingEnd = i4;
        this.tag = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The call fails with ClassCastException if the first argument is not a pd0 or the second
        // is not an Integer, and on unboxing if the second argument is null.
        pd0 composer = (pd0) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Both branches pass identical arguments; only the target function differs.
                return AppControlsKt.forwardAppTextFieldE(this.insets, this.label, this.modifier, this.enabled, this.checked, this.selected, this.subtitle, this.onClick, this.trailing,
                        this.dense, this.width, this.height, this.shape, this.colors, this.icon, this.interaction, this.onValueChange, this.paddingStart, this.paddingEnd, this.tag, composer,
                        intValue);
            default:
                return AppControlsKt.forwardAppTextFieldC(this.insets, this.label, this.modifier, this.enabled, this.checked, this.selected, this.subtitle, this.onClick, this.trailing,
                        this.dense, this.width, this.height, this.shape, this.colors, this.icon, this.interaction, this.onValueChange, this.paddingStart, this.paddingEnd, this.tag, composer,
                        intValue);
        }
    }
}
