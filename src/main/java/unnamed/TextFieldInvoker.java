/*
 * A two-argument function object that stores every argument of a text field composable and repeats
 * the call when invoked with a composer. Before the call, the stored change and default bit masks
 * go through WorkDatabaseUtils.mixBits, and the result is always Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldInvoker implements Function2 {
    public final Function2 content;
    public final CharSequence text;
    public final Callback style1;
    public final Callback style2;
    public final Callback style3;
    public final Callback style4;
    public final Callback style5;
    public final Callback style6;
    public final boolean singleLine;
    public final DependencyUtils layout;
    public final HandleSpec leftHandle;
    public final HandleSpec rightHandle;
    public final HandleSpec centerHandle;
    public final Function1 onValueChange;
    public final Callback extraStyle;
    public final Callback paddingStyle;
    public final LayoutPadding alignment;
    /**
     * The caller's change bits; invoke sets the lowest bit before mixing.
     */
    public final int changedBits;
    /**
     * The default-argument bits, mixed as stored.
     */
    public final int defaultBits;

    public TextFieldInvoker(final Function2 content, final CharSequence text, final Callback callback, final Callback callback2, final Callback callback3, final Callback callback4, final Callback callback5, final Callback callback6, final boolean singleLine, final DependencyUtils layout, final HandleSpec leftHandle, final HandleSpec rightHandle, final HandleSpec centerHandle, final Function1 onValueChange, final Callback extraStyle, final Callback paddingStyle, final LayoutPadding alignment, final int changedBits, final int defaultBits) {
        this.content = content;
        this.text = text;
        this.style1 = callback;
        this.style2 = callback2;
        this.style3 = callback3;
        this.style4 = callback4;
        this.style5 = callback5;
        this.style6 = callback6;
        this.singleLine = singleLine;
        this.layout = layout;
        this.leftHandle = leftHandle;
        this.rightHandle = rightHandle;
        this.centerHandle = centerHandle;
        this.onValueChange = onValueChange;
        this.extraStyle = extraStyle;
        this.paddingStyle = paddingStyle;
        this.alignment = alignment;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final UiComposer composer = (UiComposer) o;
        ((Integer) o2).getClass();
        // The second argument is only checked by getClass and then cast to Integer; its value is
        // never read, because both masks come from the stored fields. Bit 0 of changedBits is set
        // on every invocation before mixBits.
        final int mixBits = WorkDatabaseUtils.mixBits(this.changedBits | 0x1);
        final int mixBits2 = WorkDatabaseUtils.mixBits(this.defaultBits);
        TextFieldComposable.compose(this.content, this.text, this.style1, this.style2, this.style3, this.style4, this.style5, this.style6, this.singleLine, this.layout, this.leftHandle, this.rightHandle, this.centerHandle, this.onValueChange, this.extraStyle, this.paddingStyle, this.alignment, composer, mixBits, mixBits2);
        return Unit.INSTANCE;
    }
}
