/*
 * One Function2 class serves two composable call sites, chosen by mode. Mode 0 calls
 * DynamicMaterialTheme with the captured theme state, shapes, typography, flag, animation spec and
 * content. Every other mode calls PreferenceStateItemsKt.restartStateItem with three strings, a
 * state and a click callback. The untyped fields are cast back to the types each branch needs, so
 * a constructor caller must pass objects that match the chosen mode, or invoke throws
 * ClassCastException.
 */
package unnamed;

import com.materialkolor.DynamicMaterialThemeKt;

import io.github.dalbetor.relay.ui.common.PreferenceStateItemsKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DynamicThemeLambda implements Function2 {
    public final byte mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    public final Function callback;
    public final int changed;
    public final int extraFlags;

    public DynamicThemeLambda(Object first, Object second, Object third, boolean flag, Object fourth, Function callback, int changed, int extraFlags, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.callback = callback;
        this.changed = changed;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (mode) {
            case 0:
                {
                    DynamicThemeState themeState = (DynamicThemeState) first;
                    ThemeShapes shapes = (ThemeShapes) second;
                    ThemeTypography typography = (ThemeTypography) third;
                    ThemeAnimationSpec animationSpec = (ThemeAnimationSpec) fourth;
                    Function2 content = (Function2) callback;
                    ComposerHandle composer = (ComposerHandle) o;
                    ((Integer) o1).intValue();
                    // The second argument is unboxed only as a type and null check; its value is
                    // dropped. Bit 0 is forced on before update, so changed = 4 passes update(5).
                    int updatedChanged = ChangedFlags.update(changed | 1);
                    DynamicMaterialThemeKt.DynamicMaterialTheme(themeState, shapes, typography, flag, animationSpec, content, composer, updatedChanged, extraFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String firstText = (String) first;
                    String secondText = (String) second;
                    String thirdText = (String) third;
                    MutableValueState state = (MutableValueState) fourth;
                    Function0 onClick = (Function0) callback;
                    ComposerHandle composer = (ComposerHandle) o;
                    int intValue = (Integer) o1;
                    return PreferenceStateItemsKt.restartStateItem(firstText, secondText, thirdText, flag, state, onClick, changed, extraFlags, composer, intValue);
                }
        }
    }
}
