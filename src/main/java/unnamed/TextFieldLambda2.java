/*
 * Re-invokes TextFieldLayouts.labeledField with exactly the arguments captured at construction:
 * modifier, value text and style, placeholder text and style, callbacks, padding, enabled flag,
 * two change masks and a defaults mask. invoke supplies the Composer it receives and passes both
 * change masks through WorkDatabaseUtils.mixBits before the call. The first mask has its lowest
 * bit set first. Only the Composer argument is used; the Integer is merely null-checked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda2 implements Function2 {
    public final Modifier modifier;
    public final String value;
    public final TextStyleSpec valueStyle;
    public final String placeholder;
    public final TextStyleSpec placeholderStyle;
    public final Function2 onValueChange;
    public final ComposableLambda3 trailing;
    public final PaddingValues padding;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;
    public final int changed1;
    public final short defaults;

    public TextFieldLambda2(Modifier modifier, String value, TextStyleSpec valueStyle, String placeholder,
            TextStyleSpec placeholderStyle, Function2 onValueChange, ComposableLambda3 trailing,
            PaddingValues padding, Function0 onClick, boolean enabled, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.value = value;
        this.valueStyle = valueStyle;
        this.placeholder = placeholder;
        this.placeholderStyle = placeholderStyle;
        this.onValueChange = onValueChange;
        this.trailing = trailing;
        this.padding = padding;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
        this.changed1 = changed1;
        // Narrowed to short, so only the low 16 bits of the defaults mask reach labeledField.
        this.defaults = (short) defaults;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // Bit 0 is forced on in the first mask before mixing. The second mask is mixed unchanged,
        // so the two are handled differently.
        int updated = WorkDatabaseUtils.mixBits(this.changed | 1);
        int updated1 = WorkDatabaseUtils.mixBits(this.changed1);
        TextFieldLayouts.labeledField(this.modifier, this.value, this.valueStyle, this.placeholder,
                this.placeholderStyle, this.onValueChange, this.trailing, this.padding, this.onClick, this.enabled,
                composer, updated, updated1, this.defaults);
        return Unit.INSTANCE;
    }
}
