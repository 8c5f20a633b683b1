/*
 * A two-argument function taking a Composer and an Integer. Its variant byte picks one of twelve
 * content functions, each passed the stored string and Function0 followed by the composer and the
 * unboxed int. The two constructors differ only in parameter order and set the same three fields,
 * so either order yields the same state.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.MainActivityKt;
import io.github.dalbetor.relay.ui.rule.RuleListScreenMaterialKt;
import io.github.dalbetor.relay.ui.rule.RuleListScreenMiuixKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTasksScreenMaterialKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTasksScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.SenderListScreenMaterialKt;
import io.github.dalbetor.relay.ui.sender.SenderListScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleListScreenMaterialKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleListScreenMiuixKt;
import io.github.dalbetor.uikit.surface.AppOverlaysKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke; values 0 to 10 have their own case, and every other value,
     * negative ones included, goes to the default.
     */
    public final byte variant;
    public final String screenContent;
    public final Function0 divider;

    public ScreenLambda(String str, Function0 function0, byte b) {
        this.variant = b;
        this.screenContent = str;
        this.divider = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte i = this.variant;
        Composer composer = (Composer) obj;
        // Unboxing means a null second argument raises NullPointerException before any branch
        // runs.
        int intValue = ((Integer) obj2).intValue();
        // Variants 2 to 10 and the default all call a function named labeledActionContent, each
        // from a different screen class, so the variant decides which screen's version runs.
        switch (i) {
            case 0:
                // Variants 0 and 1 call the primary and secondary action content functions of
                // AppOverlaysKt.
                return AppOverlaysKt.primaryActionContent(this.screenContent, this.divider, composer, intValue);
            case 1:
                return AppOverlaysKt.secondaryActionContent(this.screenContent, this.divider, composer, intValue);
            case 2:
                return MainActivityKt.labeledActionContent(this.screenContent, this.divider, composer, intValue);
            case 3:
                return MatrixConfigFormKt.labeledActionContent(this.screenContent, this.divider, composer, intValue);
            case 4:
                return RuleListScreenMaterialKt.labeledActionContent(this.screenContent, this.divider, composer, intValue);
            case 5:
                return RuleListScreenMiuixKt.labeledActionContent(this.screenContent, this.divider, composer, intValue);
            case 6:
                return ScheduledTasksScreenMaterialKt.labeledActionContent(this.screenContent, this.divider, composer, intValue);
            case 7:
                return ScheduledTasksScreenMiuixKt.labeledActionContent(this.screenContent, this.divider, composer, intValue);
            case 8:
                return SenderListScreenMaterialKt.labeledActionContent(this.screenContent, this.divider, composer, intValue);
            case 9:
                return SenderListScreenMiuixKt.labeledActionContent(this.screenContent, this.divider, composer, intValue);
            case 10:
                return SmsCodeRuleListScreenMaterialKt.labeledActionContent(this.screenContent, this.divider, composer, intValue);
            default:
                return SmsCodeRuleListScreenMiuixKt.labeledActionContent(this.screenContent, this.divider, composer, intValue);
        }
    }

    /**
     * Sets the same fields as the first constructor, with the string and Function0 arguments
     * swapped in order.
     */
    public ScreenLambda(Function0 function0, String str, byte b) {
        this.variant = b;
        this.divider = function0;
        this.screenContent = str;
    }
}
