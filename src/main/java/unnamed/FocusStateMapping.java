/*
 * Holds a table, filled once at class load, that turns a FocusState ordinal into a 1-based case
 * number.
 */
package unnamed;

public abstract class FocusStateMapping {
    public static final int[] $SwitchMap$unnamed$FocusState;

    // Maps focus state ordinals to switch case labels.
    static {
        // Unassigned slots stay 0, and each store sits in its own try, so a NoSuchFieldError skips
        // only that entry.
        int[] mapping = new int[FocusState.values().length];
        try {
            FocusState state = FocusState.Focused;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FocusState state = FocusState.Focused;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FocusState state = FocusState.Focused;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FocusState = mapping;
    }
}
