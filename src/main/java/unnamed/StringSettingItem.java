/*
 * Semantics node that publishes its value string under SettingKeys.STRING_VALUE each time
 * applySemantics is called.
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class StringSettingItem extends ModifierNode implements SemanticsContributor {
    public String value;

    @Override
    public final void applySemantics(ValueConsumer valueConsumer) {
        String value = this.value;
        KProperty[] properties = LayoutUtils.delegatedProperties;
        SettingKey settingKey = SettingKeys.STRING_VALUE;
        KProperty property = LayoutUtils.delegatedProperties[17];
        settingKey.getClass();
        // The field is read at call time, so a later assignment to value shows up on the next
        // call.
        valueConsumer.accept(settingKey, value);
    }
}
