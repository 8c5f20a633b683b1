/*
 * Holds the observable state of a color picker alongside a fixed elevation and PickerConfig. Each
 * field is a separate MutableState. Selected value, error text, hover and pressed start as null,
 * enabled and focused start as true, and colorState starts at InitialValue.INSTANCE.
 */
package unnamed;

public final class ColorPickerState {
    public final PickerConfig config;
    public final float elevation;
    public final MutableState selectedValue;
    public final MutableState errorText;
    public final MutableState enabledState;
    public final MutableState focusedState;
    public final MutableState hoverState;
    public final MutableState pressedState;
    public final MutableState colorState;

    public ColorPickerState(float elevation, PickerConfig config) {
        this.config = config;
        this.elevation = elevation;
        this.selectedValue = MutableStateFactory.mutableStateOf(null);
        this.errorText = MutableStateFactory.mutableStateOf(null);
        // One Boolean.TRUE instance seeds both enabled and focused, but each gets its own state
        // holder, so changing one does not affect the other.
        Boolean bool = Boolean.TRUE;
        this.enabledState = MutableStateFactory.mutableStateOf(bool);
        this.focusedState = MutableStateFactory.mutableStateOf(bool);
        this.hoverState = MutableStateFactory.mutableStateOf(null);
        this.pressedState = MutableStateFactory.mutableStateOf(null);
        this.colorState = MutableStateFactory.mutableStateOf(InitialValue.INSTANCE);
    }
}
