/*
 * A three-argument composable callback. It forwards a checked flag, a label, a click callback and
 * an enabled flag, together with the column scope, composer and int it is invoked with, to
 * renderRuleTextField. Mode 0 uses SmsCodeRuleEditorScreenMaterialKt and any other mode uses
 * SmsCodeRuleEditorScreenMiuixKt.
 */
package unnamed;

import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleEditorScreenMaterialKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleEditorScreenMiuixKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SmsCodeRuleEditorLambda2 implements Function3 {
    public final byte mode;
    public final boolean checked;
    public final String label;
    public final Function0 onClick;
    public final boolean enabled;

    /**
     * The parameter order picks the variant: (checked, label, onClick, enabled) gives mode 1, the
     * SmsCodeRuleEditorScreenMiuixKt call.
     */
    public SmsCodeRuleEditorLambda2(boolean checked, String label, Function0 onClick, boolean enabled) {
        this.mode = 1;
        this.checked = checked;
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        switch (mode) {
            case 0:
                {
                    ColumnContentScope scope = (ColumnContentScope) o;
                    ComposerHandle composer = (ComposerHandle) o1;
                    int intValue = (Integer) o2;
                    return SmsCodeRuleEditorScreenMaterialKt.renderRuleTextField(checked, label, onClick, enabled, scope, composer, intValue);
                }
            default:
                {
                    ColumnContentScope scope = (ColumnContentScope) o;
                    ComposerHandle composer = (ComposerHandle) o1;
                    int intValue = (Integer) o2;
                    return SmsCodeRuleEditorScreenMiuixKt.renderRuleTextField(checked, label, onClick, enabled, scope, composer, intValue);
                }
        }
    }

    /**
     * The order (checked, onClick, enabled, label) gives mode 0, the
     * SmsCodeRuleEditorScreenMaterialKt call. Both constructors fill the same fields, so only mode
     * differs.
     */
    public SmsCodeRuleEditorLambda2(boolean checked, Function0 onClick, boolean enabled, String label) {
        this.mode = 0;
        this.checked = checked;
        this.onClick = onClick;
        this.enabled = enabled;
        this.label = label;
    }
}
