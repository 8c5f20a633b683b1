/*
 * Binds a callback and a SettingsStateCell into a one-argument change handler. kind chooses the
 * form handler and the type the incoming value is cast to, and the handler's result is returned as
 * given.
 */
package unnamed;

import io.github.dalbetor.relay.sender.SenderSettingDraft;
import io.github.dalbetor.relay.ui.common.ActiveScheduleInputsKt;
import io.github.dalbetor.relay.ui.sender.forms.ForwardToggleSectionKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormKt;
import io.github.dalbetor.uikit.preference.PreferenceItemsKt;

import kotlin.jvm.functions.Function1;

public final class SwitchFunction13 implements Function1 {

    public final byte kind;
    public final Function1 callback;
    public final SettingsStateCell owner;

    public SwitchFunction13(Function1 callback, SettingsStateCell owner, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 and 1 expect a String, kind 2 an Integer passed before owner, and kinds 3 and
        // above a SenderSettingDraft; any other type throws ClassCastException at call time.
        switch (this.kind) {
            case 0:
                return ActiveScheduleInputsKt.onScheduleInputChanged(this.callback, this.owner, (String) value);
            case 1:
                return ForwardToggleSectionKt.onToggleInputChanged(this.callback, this.owner, (String) value);
            case 2:
                return PreferenceItemsKt.onIntItemChanged(this.callback, (Integer) value, this.owner);
            case 3:
                return SchemaSenderConfigFormKt.onDraftChanged(this.callback, this.owner, (SenderSettingDraft) value);
            // Every kind above 3, and any negative byte, applies the draft rather than merely
            // reporting a change.
            default:
                return SchemaSenderConfigFormKt.onDraftApplied(this.callback, this.owner, (SenderSettingDraft) value);
        }
    }
}
