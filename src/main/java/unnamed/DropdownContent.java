/*
 * Packs the arguments of three different composable calls into one two-argument Kotlin function,
 * so that a composer and an int can be supplied later to whichever call was captured. Each
 * constructor fills the same six fields in its own arrangement and sets kind, and invoke casts the
 * fields back to the types that kind's constructor stored. All fields are final, so an instance
 * replays the same call every time.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.settings.SettingsHomeSectionsKt;
import io.github.dalbetor.uikit.preference.AppDropdownMenuKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DropdownContent implements Function2 {
    public final boolean enabled;
    /**
     * Label, modifier or first callback, depending on kind.
     */
    public final Object firstValue;
    public final int index;
    /**
     * Item callback, dismiss callback or third callback, depending on kind.
     */
    public final Function thirdValue;
    /**
     * 0 for the dropdown menu, 1 for the dropdown renderer, 2 for the settings section.
     */
    public final byte kind;
    public final Object secondValue;

    /**
     * Settings-section form: the three Function0 options go into firstValue, secondValue and
     * thirdValue in order, and invoke passes them back in that same order.
     */
    public DropdownContent(boolean enabled, Function0 firstOption, Function0 secondOption, Function0 thirdOption, int index) {
        this.kind = 2;
        this.enabled = enabled;
        this.firstValue = firstOption;
        this.secondValue = secondOption;
        this.thirdValue = thirdOption;
        this.index = index;
    }

    /**
     * Dropdown-menu form: the option list is kept in secondValue and skipIndices in index.
     */
    public DropdownContent(String label, List options, int skipIndices, Function1 onItemSelected, boolean enabled) {
        this.kind = 0;
        this.firstValue = label;
        this.secondValue = options;
        this.index = skipIndices;
        this.thirdValue = onItemSelected;
        this.enabled = enabled;
    }

    /**
     * Renderer form: isEnabled is stored in secondValue and skippedKey in index.
     */
    public DropdownContent(boolean enabled, Function1 onDismiss, ea2 modifier, ComposableLambda3 isEnabled, int skippedKey) {
        this.kind = 1;
        this.enabled = enabled;
        this.thirdValue = onDismiss;
        this.firstValue = modifier;
        this.secondValue = isEnabled;
        this.index = skippedKey;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Any kind other than 0 or 1 falls to the settings section, so the casts in that branch
        // hold only for objects built by the constructor that takes three Function0 options.
        switch (this.kind) {
            case 0:
                return AppDropdownMenuKt.DropdownDialogContent((String) this.firstValue, (List) this.secondValue, this.index, (Function1) this.thirdValue, this.enabled, (pd0) arg0, (Integer) arg1);
            case 1:
                pd0 composer = (pd0) arg0;
                // index | 1 forces the lowest bit on before cr5.d; for example, a stored 6 becomes
                // 7, while 7 stays 7. This branch never reads arg1.
                DropdownRenderer.render(this.enabled, (Function1) this.thirdValue, (ea2) this.firstValue, (ComposableLambda3) this.secondValue, composer, cr5.d(this.index | 1));
                // Unit is returned for this branch instead of any result from the renderer.
                return Unit.INSTANCE;
            default:
                return SettingsHomeSectionsKt.renderSettingsSection(this.enabled, (Function0) this.firstValue, (Function0) this.secondValue, (Function0) this.thirdValue, this.index, (pd0) arg0, (Integer) arg1);
        }
    }
}
