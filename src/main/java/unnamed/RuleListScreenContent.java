/*
 * A three-argument composable whose kind picks one of four action renderers. Kind 0 calls
 * BlacklistHitListScreenMaterialKt.hitListActions and kind 1 calls the Miuix hitListActions. Kind
 * 2 calls SmsCodeRuleListScreenMaterialKt.ruleListActions, and every other value calls the Miuix
 * ruleListActions. Each branch casts the scope to nd3 and the composer to pd0, unboxes the changed
 * flags, and passes both actions and enabled through unchanged.
 */
package unnamed;

import io.github.dalbetor.relay.ui.record.BlacklistHitListScreenMaterialKt;
import io.github.dalbetor.relay.ui.record.BlacklistHitListScreenMiuixKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleListScreenMaterialKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleListScreenMiuixKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class RuleListScreenContent implements Function3 {
    public final byte kind;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final boolean enabled;

    /**
     * The two constructors differ only in where enabled comes in the argument list. Both fill the
     * same fields, so either can be used with any kind.
     */
    public RuleListScreenContent(Function0 primaryAction, Function0 secondaryAction, boolean enabled, byte kind) {
        this.kind = kind;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.enabled = enabled;
    }

    public RuleListScreenContent(Function0 primaryAction, boolean enabled, Function0 secondaryAction, byte kind) {
        this.kind = kind;
        this.primaryAction = primaryAction;
        this.enabled = enabled;
        this.secondaryAction = secondaryAction;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        return switch (kind) {
            case 0 -> {
                nd3 columnScope = (nd3) scopeArg;
                pd0 composer = (pd0) composerArg;
                // Unboxing a null changedArg throws NullPointerException before any renderer runs.
                int intValue = ((Integer) changedArg).intValue();
                yield BlacklistHitListScreenMaterialKt.hitListActions(this.primaryAction, this.secondaryAction, this.enabled, columnScope, composer, intValue);
            }
            case 1 -> {
                nd3 columnScope = (nd3) scopeArg;
                pd0 composer = (pd0) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                yield BlacklistHitListScreenMiuixKt.hitListActions(this.primaryAction, this.secondaryAction, this.enabled, columnScope, composer, intValue);
            }
            case 2 -> {
                nd3 columnScope = (nd3) scopeArg;
                pd0 composer = (pd0) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                yield SmsCodeRuleListScreenMaterialKt.ruleListActions(this.primaryAction, this.secondaryAction, this.enabled, columnScope, composer, intValue);
            }
            // Every kind other than 0, 1 and 2, including negative bytes, falls through to this
            // branch.
            default -> {
                nd3 columnScope = (nd3) scopeArg;
                pd0 composer = (pd0) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                yield SmsCodeRuleListScreenMiuixKt.ruleListActions(this.primaryAction, this.secondaryAction, this.enabled, columnScope, composer, intValue);
            }
        };
    }
}
