/*
 * Zero-argument thunk that applies a fixed rule action by calling the forward-filter UI handler
 * with the stored callback and rule.
 */
package unnamed;

import io.github.dalbetor.relay.engine.model.ForwardFilterRule;
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterUiKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RuleActionThunk implements Function0 {
    public final byte kind;
    public final Function1 action;
    public final ForwardFilterRule rule;

    public RuleActionThunk(Function1 action, ForwardFilterRule rule, byte kind) {
        this.kind = kind;
        this.action = action;
        this.rule = rule;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ForwardFilterRule rule = this.rule;
        Function1 action = this.action;
        // Only kind 0 means click; every other kind removes, so any unexpected value falls through
        // to onRuleRemove.
        switch (kind) {
            case 0:
                return ForwardFilterUiKt.onRuleClick(action, rule);
            default:
                return ForwardFilterUiKt.onRuleRemove(action, rule);
        }
    }
}
