/*
 * Captures every input of a preference item and, when invoked with a composer and an integer,
 * redraws it through one of three layouts picked by the variant byte: 0 for the plain item, 1 for
 * the row and any other value for the card. All three receive the same captured values in the same
 * order, followed by the invocation's two arguments.
 */
package unnamed;

import io.github.dalbetor.uikit.preference.PreferenceItemsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PreferenceItemFunction implements Function2 {
    public final byte variant;
    public final Function3 onChange;
    public final Function0 onClick;
    public final boolean visible;
    public final boolean enabled;
    public final int index;
    public final String key;
    public final String summary;

    /**
     * The variant is fixed at construction, so one instance always renders the same layout.
     */
    public PreferenceItemFunction(String key, String summary, boolean enabled, boolean visible, Function0 onClick, Function3 onChange, int index, byte b) {
        variant = b;
        this.key = key;
        this.summary = summary;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.onChange = onChange;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // The second argument must be a non-null Integer, since unboxing null throws
                // NullPointerException.
                int intValue = (Integer) obj2;
                return PreferenceItemsKt.recomposeItem(key, summary, enabled, visible, onClick, onChange, index, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return PreferenceItemsKt.recomposeItemRow(key, summary, enabled, visible, onClick, onChange, index, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return PreferenceItemsKt.recomposeItemCard(this.key, this.summary, this.enabled, this.visible, this.onClick, this.onChange, this.index, composer, intValue);
            }
        }
    }
}
