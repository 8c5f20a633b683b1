/*
 * Acts as a one-argument function with two modes, picked by kind and fixed by which constructor
 * ran. Mode 0 passes the stored list, flag, callback and count, plus the argument, to
 * ChoiceDialogsKt.buildOptionListItems. Mode 1 takes a y44 argument and writes the stored string
 * over a range taken from its y or x field. When the string is non-empty it tags that range with
 * the stored list. It then sets v from flag and passes a clamped position derived from index. Both
 * modes share the same fields, but text and items mean different things in each.
 */
package unnamed;

import io.github.dalbetor.uikit.preference.ChoiceDialogsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ChoiceDialogAction implements Function1 {
    public final byte kind;
    public final Object text;
    public final List items;

    public final int index;

    /**
     * Mode 1: text is the string to write, items is the list applied over it, and index is the
     * offset for the final position.
     */
    public ChoiceDialogAction(String defaultDirectory, List pickerOverride, int filterIndex, boolean noConfirmOverwrite) {
        this.kind = (byte) 1;
        this.text = defaultDirectory;
        this.items = pickerOverride;
        this.index = filterIndex;
        this.flag = noConfirmOverwrite;
    }

    public final boolean flag;

    /**
     * Mode 0: text holds the callback and is cast back to Function1 in invoke.
     */
    public ChoiceDialogAction(List options, boolean disabled, Function1 onClickNav, int maxVisibleItems) {
        this.kind = (byte) 0;
        this.items = options;
        this.flag = disabled;
        this.text = onClickNav;
        this.index = maxVisibleItems;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChoiceDialogsKt.buildOptionListItems(this.items, this.flag, (Function1) this.text, this.index, (gu1) obj);
            default:
                String defaultName = (String) this.text;
                final y44 showSaveFileDialog = (y44) obj;
                if (showSaveFileDialog.y != null) {
                    long menuName = showSaveFileDialog.y.a;
                    // y.a packs two ints: the high 32 bits give the start and the low 32 bits the
                    // other bound, so (5L << 32) | 9 gives 5 and 9.
                    int menuIndex = (int) (menuName >> 32);
                    dj0.i(showSaveFileDialog, menuIndex, (int) (menuName & 4294967295L), defaultName);
                    // An empty string skips e, so no zero-length range is tagged.
                    if (defaultName.length() > 0) {
                        showSaveFileDialog.e(menuIndex, defaultName.length() + menuIndex, this.items);
                    }
                } else {
                    int menuCharLimit = ba4.g(showSaveFileDialog.x);
                    dj0.i(showSaveFileDialog, menuCharLimit, ba4.f(showSaveFileDialog.x), defaultName);
                    if (defaultName.length() > 0) {
                        showSaveFileDialog.e(menuCharLimit, defaultName.length() + menuCharLimit, this.items);
                    }
                }
                // A positive index counts on from ba4.g(x), so with 3 and index 2 the result is 4;
                // with index 0 and a 3-character string the result is 0.
                int autoPadding = (this.index > 0 ? (ba4.g(showSaveFileDialog.x) + this.index) - 1 : (ba4.g(showSaveFileDialog.x) + this.index) - defaultName.length());
                showSaveFileDialog.v = this.flag;
                // Clamping to 0..p.length() turns a negative result such as -2 into 0.
                final int xPadding = RangesKt.coerceIn(autoPadding, 0, showSaveFileDialog.p.length());
                // The same clamped value is given as both arguments of dn5.a.
                showSaveFileDialog.g(dn5.a(xPadding, xPadding));
                return Unit.INSTANCE;
        }
    }
}
