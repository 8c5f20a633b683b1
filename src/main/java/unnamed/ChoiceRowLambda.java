/*
 * Adapts an index-selection callback into a one-argument function. invoke unboxes the Integer it
 * receives and passes it, with the captured onSelected callback and value provider, to one of
 * three select helpers chosen by classId.
 */
package unnamed;

import io.github.dalbetor.uikit.preference.SettingsChoiceRowKt;
import io.github.dalbetor.uikit.surface.AppDropdownFieldKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChoiceRowLambda implements Function1 {
    public final byte classId;
    public final Function1 onSelected;
    public final Function0 valueProvider;

    public ChoiceRowLambda(Function1 function1, Function0 function0, byte b) {
        this.classId = b;
        this.onSelected = function1;
        this.valueProvider = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is unboxed before the switch, so a null or non-Integer argument fails the
        // same way for every classId.
        int intValue = ((Integer) obj).intValue();
        switch (this.classId) {
            case 0:
                return AppDropdownFieldKt.selectOption(this.onSelected, intValue, this.valueProvider);
            case 1:
                return SettingsChoiceRowKt.selectChoice(this.onSelected, intValue, this.valueProvider);
            default:
                return SettingsChoiceRowKt.selectDialogChoice(this.onSelected, intValue, this.valueProvider);
        }
    }
}
