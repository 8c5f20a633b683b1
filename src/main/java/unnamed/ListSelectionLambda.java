/*
 * Captures an item list, a selected index, a selection callback and a dismiss callback for five
 * list-selection composables. When invoked as a two-argument function, it routes to one of them.
 * invoke casts the first argument to Composer and unboxes the second as an int, then passes both
 * after the four captured values. The kind byte picks the target: 0 gives dropdown menu content, 1
 * dropdown field content, 2 card editing, 3 a choice row, and any other value a choice dialog.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.overview.OverviewCardEditingKt;
import io.github.dalbetor.uikit.preference.SettingsChoiceRowKt;
import io.github.dalbetor.uikit.surface.AppDropdownFieldKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListSelectionLambda implements Function2 {
    public final byte kind;
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    /**
     * This four-argument form always sets kind 2, so it always routes to card editing content.
     * Note that it takes the dismiss callback before the selection callback, the reverse of the
     * five-argument constructor.
     */
    public ListSelectionLambda(List list, Function0 function0, Function1 function1, int i) {
        this.kind = (byte) 2;
        this.items = list;
        this.onDismiss = function0;
        this.onSelect = function1;
        this.selectedIndex = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                return AppDropdownFieldKt.dropdownMenuContent(this.items, this.selectedIndex, this.onSelect, this.onDismiss, composer, iIntValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return AppDropdownFieldKt.dropdownFieldContent(this.items, this.selectedIndex, this.onSelect, this.onDismiss, composer2, iIntValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                return OverviewCardEditingKt.cardEditingContent(this.items, this.selectedIndex, this.onSelect, this.onDismiss, composer3, iIntValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                return SettingsChoiceRowKt.choiceRowContent(this.items, this.selectedIndex, this.onSelect, this.onDismiss, composer4, iIntValue4);
            default:
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Integer) obj2).intValue();
                return SettingsChoiceRowKt.choiceDialogContent(this.items, this.selectedIndex, this.onSelect, this.onDismiss, composer5, iIntValue5);
        }
    }

    /**
     * General form: the caller supplies the kind byte that invoke uses to select the target.
     */
    public ListSelectionLambda(List list, int i, Function1 function1, Function0 function0, byte b) {
        this.kind = b;
        this.items = list;
        this.selectedIndex = i;
        this.onSelect = function1;
        this.onDismiss = function0;
    }
}
