/*
 * An immutable menu entry that pairs a key, stored by its base class, with a label, an int icon
 * value and a click callback. toString prints the key, the quoted label and the icon, but not the
 * callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextContextMenuItem extends ValueHolder3 {
    public final String label;
    public final int leadingIcon;
    public final Function1 onClick;

    public TextContextMenuItem(Object key, String label, int leadingIcon, Function1 onClick) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
    }

    @Override
    public final String toString() {
        return HashCombiner.appendIntAndClose(new StringBuilder("TextContextMenuItem(key=").append(this.value).append(", label=\"").append(this.label).append("\", leadingIcon="), this.leadingIcon, ")");
    }
}
