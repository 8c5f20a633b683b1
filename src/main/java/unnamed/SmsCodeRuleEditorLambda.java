/*
 * Function2 that renders the SMS code rule editor screen in one of two styles: kind 0 calls the
 * Material screen, and any other kind calls the Miuix screen entry. Both receive the same stored
 * label, callbacks, subtitle, booleans, content and flags, plus the composer from p1 and the
 * change int from p2.
 */
package unnamed;

import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleEditorScreenMaterialKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleEditorScreenMiuixKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SmsCodeRuleEditorLambda implements Function2 {
    public final byte kind;
    public final String label;
    public final Function0 onClick;
    public final String subtitle;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onAction;
    public final Function3 content;
    public final int flags;

    /**
     * Every field is final and set once here, so a given instance always renders the same variant
     * with the same arguments.
     */
    public SmsCodeRuleEditorLambda(String label, Function0 onClick, String subtitle, boolean enabled, boolean visible, Function0 onAction, Function3 content, int flags, byte kind) {
        this.kind = kind;
        this.label = label;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.visible = visible;
        this.onAction = onAction;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // p2 must be an Integer; unboxing a null p2 throws NullPointerException.
                return SmsCodeRuleEditorScreenMaterialKt.updateSmsCodeRuleEditorScreenMaterial(label, onClick, subtitle, enabled, visible, onAction, content, flags, composer, changed);
            default:
                Composer composer2 = (Composer) p1;
                int changed2 = (Integer) p2;
                return SmsCodeRuleEditorScreenMiuixKt.screenEntry(label, onClick, subtitle, enabled, visible, onAction, content, flags, composer2, changed2);
        }
    }
}
