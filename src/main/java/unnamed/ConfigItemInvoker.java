/*
 * A two-argument function object that renders one of three settings items with a stored click
 * handler, enabled flag and label, choosing the item by its variant byte.
 */
package unnamed;

import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;
import io.github.dalbetor.uikit.preference.PreferenceItemsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfigItemInvoker implements Function2 {
    public final byte variant;
    public final Function0 onClick;
    public final boolean enabled;
    public final String label;

	public ConfigItemInvoker(final Function0 onClick, final boolean enabled, final String label, final byte variant) {
		this.variant = variant;
		this.onClick = onClick;
		this.enabled = enabled;
		this.label = label;
	}
	
	@Override
	public final Object invoke(final Object o, final Object o2) {
		// Variant 0 renders the option item, 1 the click item, and any other value the switch
		// item. The composer and the change bits come from the two invoke arguments.
		switch (this.variant) {
			case 0:
				return MatrixConfigFormKt.optionItem(this.onClick, this.enabled, this.label, (UiComposer) o, (int)o2);
			case 1:
				return PreferenceItemsKt.clickItem(this.onClick, this.enabled, this.label, (UiComposer) o, (int)o2);
			default:
				return PreferenceItemsKt.switchItem(this.onClick, this.enabled, this.label, (UiComposer) o, (int)o2);
		}
	}

	/**
	 * Always builds the option-item variant.
	 */
	public ConfigItemInvoker(final String label, final boolean enabled, final Function0 onClick)
	{
		this.variant = (byte) 0;
		this.onClick = onClick;
		this.enabled = enabled;
		this.label = label;
	}
}
