/*
 * A one-argument callback for a schedule rule editor whose variant byte chooses which
 * SenderActiveScheduleEditorKt handler receives the new value, along with the stored rule and the
 * stored Function1. The argument is cast per variant: 0 and the default take an Integer, 1 takes a
 * Boolean, and 2 takes a String.
 */
package unnamed;

import io.github.dalbetor.relay.contract.model.SenderActiveScheduleRule;
import io.github.dalbetor.relay.ui.sender.forms.SenderActiveScheduleEditorKt;

import kotlin.jvm.functions.Function1;

public final class SenderScheduleEditorCallback implements Function1 {
    public final byte variant;
    public final SenderActiveScheduleRule type;
    public final Function1 divider;

    public SenderScheduleEditorCallback(SenderActiveScheduleRule senderActiveScheduleRule, Function1 function1, byte b) {
        this.variant = b;
        this.type = senderActiveScheduleRule;
        this.divider = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte i = this.variant;
        Function1 function1 = this.divider;
        SenderActiveScheduleRule senderActiveScheduleRule = this.type;
        switch (i) {
            case 0:
                return SenderActiveScheduleEditorKt.onStartValueChanged(senderActiveScheduleRule, function1, (Integer) obj);
            case 1:
                return SenderActiveScheduleEditorKt.onEnabledChanged(function1, senderActiveScheduleRule, (Boolean) obj);
            case 2:
                return SenderActiveScheduleEditorKt.onTextChanged(function1, senderActiveScheduleRule, (String) obj);
            // Every variant other than 0, 1 and 2 lands here and is handled as the end value.
            default:
                return SenderActiveScheduleEditorKt.onEndValueChanged(senderActiveScheduleRule, function1, (Integer) obj);
        }
    }

    /**
     * Sets the same fields as the first constructor; only the parameter order differs.
     */
    public SenderScheduleEditorCallback(Function1 function1, SenderActiveScheduleRule senderActiveScheduleRule, byte b) {
        this.variant = b;
        this.divider = function1;
        this.type = senderActiveScheduleRule;
    }
}
