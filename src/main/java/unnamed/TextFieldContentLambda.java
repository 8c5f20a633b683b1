/*
 * Captures every argument of a text field render and replays them into TextFieldRenderer.render
 * when invoked with a Composer. The twenty captured values are passed in constructor order,
 * followed by the composer and two ints derived from minLines and maxLines. The second invoke
 * argument is unboxed and its value ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    public final TextFieldState2 value;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final ja4 textStyle;
    public final w64 interactionSource;
    public final ComposableLambda3 leadingIcon;
    public final ComposableLambda3 trailingIcon;
    public final Function2 placeholder;
    public final Function2 label;
    public final boolean isError;
    public final FieldColors colors;
    public final TextSource shape;
    public final zn1 padding;
    public final e74 textField;
    public final Function2 prefix;
    public final bj3 keyboardOptions;
    public final LayoutScope keyboardActions;
    public final b54 visualTransformation;
    public final as2 contentPadding;
    public final int minLines;
    public final int maxLines;

    @Override
    public final Object invoke(Object obj, Object updationID) {
        Composer compose = (Composer) obj;
        ((Integer) updationID).intValue();

        // OR-ing 1 forces the low bit on before mixing: minLines 0 becomes 1 and minLines 6
        // becomes 7, while maxLines is mixed unchanged.
        int changedInt = GameWindow2.mixBits(minLines | 1);
        int availableInt = GameWindow2.mixBits(maxLines);
        // Argument order must match the render signature exactly; swapping two values of the same
        // type, such as enabled and readOnly, would still compile.
        TextFieldRenderer.render(value, modifier, enabled, readOnly, textStyle, interactionSource, leadingIcon, trailingIcon, placeholder, label, isError, colors, shape, padding, textField, prefix, keyboardOptions, keyboardActions, visualTransformation, contentPadding, compose, changedInt, availableInt);
        return Unit.INSTANCE;
    }

    /**
     * Stores each argument unchanged, so a new parameter needs a field, an assignment here and the
     * matching position in invoke.
     */
    public TextFieldContentLambda(TextFieldState2 value, Modifier2 modifier, boolean enabled, boolean readOnly, ja4 textStyle, w64 interactionSource, ComposableLambda3 leadingIcon, ComposableLambda3 trailingIcon, Function2 placeholder, Function2 label, boolean isError, FieldColors colors, TextSource shape, zn1 padding, e74 textField, Function2 prefix, bj3 keyboardOptions, LayoutScope keyboardActions, b54 visualTransformation, as2 contentPadding, int minLines, int maxLines) {
        this.value = value;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.interactionSource = interactionSource;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
        this.label = label;
        this.isError = isError;
        this.colors = colors;
        this.shape = shape;
        this.padding = padding;
        this.textField = textField;
        this.prefix = prefix;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.contentPadding = contentPadding;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }
}
