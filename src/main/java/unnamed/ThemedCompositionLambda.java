/*
 * Composable body that lays out a themed text field. When impl.Q lets it run, it sizes the stored
 * modifier to 280 by 56, makes a solid brush from themeState.brushColor and wraps the title,
 * flags, slots and theme in a TextFieldDecoration. Everything is then passed to
 * BitmapUtil.textField. When impl.Q returns false, only impl.T is called. invoke always returns
 * Unit.INSTANCE, and the same captured fields are used on every call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemedCompositionLambda implements Function2 {
    public final boolean enabled;
    public final Modifier2 modifier;
    public final ThemeColors themeState;
    public final Function1 onValueChange;
    /**
     * Stored as a boolean but handed to textField as 1 or 0.
     */
    public final boolean singleLine;
    public final ChangeHandlerHolder spacing;
    public final String title;
    public final TextStyle shape;
    public final KeyboardOptions textStyle;
    public final InputActions colors;
    public final boolean visible;
    /**
     * Passed through unchanged as the textField argument that follows visible.
     */
    public final int count;
    public final ErrorUtils dismissAction;
    public final ComposableLambda3 leadingSlot;
    public final Function2 trailing;
    public final ComposableLambda3 trailingSlot;
    public final LayoutScope focusState;

    public ThemedCompositionLambda(
            Modifier2 modifier,
            ThemeColors themeState,
            String title,
            Function1 onValueChange,
            boolean enabled,
            TextStyle shape,
            KeyboardOptions textStyle,
            InputActions colors,
            boolean visible,
            int count,
            int singleLine,
            ErrorUtils dismissAction,
            ChangeHandlerHolder spacing,
            ComposableLambda3 leadingSlot,
            Function2 trailing,
            ComposableLambda3 trailingSlot,
            LayoutScope focusState) {
        this.modifier = modifier;
        this.themeState = themeState;
        this.title = title;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.shape = shape;
        this.textStyle = textStyle;
        this.colors = colors;
        this.visible = visible;
        this.count = count;
        // Any non-zero int becomes true; for example, 2 gives true, and textField later receives
        // 1.
        this.singleLine = singleLine != 0;
        this.dismissAction = dismissAction;
        this.spacing = spacing;
        this.leadingSlot = leadingSlot;
        this.trailing = trailing;
        this.trailingSlot = trailingSlot;
        this.focusState = focusState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg must be an Integer, or the cast throws.
        int changed = ((Integer) changedArg).intValue();
        // skippable is false only when the low two bits equal 2 (for example changed = 2) and true
        // for 0, 1 or 3; it and bit 0 are the inputs to impl.Q.
        boolean skippable = (changed & 3) != 2;
        int bit0 = changed & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.Q(bit0, skippable)) {
            ColorMath2.loadString(impl, 2131755275);
            // The 280 by 56 size is applied on top of whatever the stored modifier already
            // carries.
            Modifier2 sized = SizeModifiers.withSize(this.modifier, 280.0f, 56.0f);
            ThemeColors theme;
            SolidColorBrush brush = new SolidColorBrush((theme = this.themeState).brushColor);
            String localTitle;
            boolean localEnabled;
            boolean localVisible;
            ErrorUtils localDismissAction;
            ChangeHandlerHolder localSpacing;
            // The locals are assigned inside the constructor call so that the same title, enabled,
            // visible, dismissAction and spacing values reach both TextFieldDecoration and
            // textField.
            ComposableLambda3 content = ComposableLambdas.composableLambda(1451491557,
                    new TextFieldDecoration(
                            localTitle = this.title, localEnabled = this.enabled, localVisible = this.visible, localDismissAction = this.dismissAction, localSpacing = this.spacing, this.leadingSlot, this.trailing, this.trailingSlot, this.focusState, theme),
                    impl);
            // Arguments are positional. Swapping same-typed neighbours such as enabled and visible
            // would still compile but change what textField receives.
            BitmapUtil.textField(
                    localTitle,
                    this.onValueChange,
                    sized,
                    localEnabled,
                    this.shape,
                    this.textStyle,
                    this.colors,
                    localVisible,
                    this.count,
                    this.singleLine ? 1 : 0,
                    localDismissAction,
                    null,
                    localSpacing,
                    brush,
                    content,
                    impl,
                    0,
                    4096);
        } else {
            impl.T();
        }
        return Unit.INSTANCE;
    }
}
