/*
 * Describes an on/off control node for autofill and accessibility. The constructor hands the
 * initial state and toggle callback to the base node through a ToggleAction. Each applyTo call
 * then writes the current state, role, autofill value and a dispatch handler into the given
 * consumer.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import kotlin.jvm.functions.Function1;

public final class AutofillToggleNode extends BaseAutofillNode {
    public boolean checked;
    public Function1 onToggle;
    public final AutofillHandler autofillHandler;

    public AutofillToggleNode(boolean checked, ChangeHandlerHolder handlers, Bounds bounds, boolean enabled, boolean focusable, Properties properties, Function1 onToggle) {
        // The ToggleAction receives the checked value and the callback as they are at construction
        // time.
        super(handlers, bounds, enabled, focusable, null, properties, new ToggleAction((byte) 6, onToggle, checked));
        this.checked = checked;
        this.onToggle = onToggle;
        this.autofillHandler = new AutofillHandler(this, (byte) 2);
    }

    @Override // unnamed.BaseAutofillNode
    public void applyTo(ValueConsumer consumer) {
        // Only two states come out here: true maps to On and false to Off.
        LayoutUtils.setToggleState(consumer, this.checked ? ToggleState.On : ToggleState.Off);
        LayoutUtils.setRole(consumer, ComponentRenderer.toggle);
        // The autofill value for each state is created once and then reused
        AutofillValueHolder value;
        if (this.checked) {
            value = AutofillValueCache.checkedValue;
            if (value == null) {
                value = new AutofillValueHolder(AutofillValue.forToggle(true));
                AutofillValueCache.checkedValue = value;
            }
        } else {
            value = AutofillValueCache.uncheckedValue;
            if (value == null) {
                value = new AutofillValueHolder(AutofillValue.forToggle(false));
                AutofillValueCache.uncheckedValue = value;
            }
        }
        LayoutUtils.setAutofillValue(consumer, value);
        // A new DispatchFunction2 bound to this node is built on every applyTo call.
        LayoutUtils.setHandler(consumer, new DispatchFunction2(this, (byte) 23));
    }
}
