/*
 * Holds the full argument list of one TextFieldComposable.compose call and replays it when invoked
 * with a composer, returning Unit. Only the composer comes from the invocation; the changed
 * argument is just null-checked, and the stored flag words are used instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final CharSequence text;
    public final Function2 onValueChange;
    public final DependencyUtils style;
    public final ComposableLambda3 colors;
    public final ComposableLambda3 shape;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 placeholder;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final Decoration visualTransformation;
    public final PaddingValues scope;
    public final Filter keyboard;
    public final ComposableLambda3 interaction;
    /**
     * flags and extraFlags are the caller's two flag words; flags gets bit 0 set on every replay,
     * extraFlags does not.
     */
    public final int flags;
    public final int extraFlags;

    public TextFieldLambda(CharSequence text, Function2 onValueChange, DependencyUtils style, ComposableLambda3 colors, ComposableLambda3 shape, Function2 leadingContent, Function2 trailingContent, Function2 placeholder, boolean enabled, boolean readOnly, boolean singleLine, Decoration visualTransformation, PaddingValues scope, Filter keyboard, ComposableLambda3 interaction, int flags, int extraFlags) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.style = style;
        this.colors = colors;
        this.shape = shape;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.visualTransformation = visualTransformation;
        this.scope = scope;
        this.keyboard = keyboard;
        this.interaction = interaction;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Argument order must match compose's parameters exactly: text, callback, style, the
        // ComposableLambda3 and Function2 slots, the three booleans, transformation, scope,
        // keyboard filter and interaction. E.g. stored flags of 0 become 1 before mixBits.
        TextFieldComposable.compose(this.text, this.onValueChange, this.style, this.colors, this.shape, this.leadingContent, this.trailingContent, this.placeholder, this.enabled, this.readOnly, this.singleLine, this.visualTransformation, this.scope, this.keyboard, this.interaction, composer, WorkDatabaseUtils.mixBits(this.flags | 1), WorkDatabaseUtils.mixBits(this.extraFlags));
        return Unit.INSTANCE;
    }
}
