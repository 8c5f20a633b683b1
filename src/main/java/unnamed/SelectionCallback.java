/*
 * A Function1 that holds a list, a callback and a kind byte, and routes each invoke to one of
 * several screen-level selection handlers. The kind chooses the handler and how the argument is
 * cast: an Integer index, a ContentHost or an EventRouter. The list and callback are passed to the
 * handler unchanged.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.overview.OverviewCardEditingKt;
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenKt;
import io.github.dalbetor.relay.ui.rule.RuleConfigScreenKt;
import io.github.dalbetor.relay.ui.sender.SenderTypeScreenKt;
import io.github.dalbetor.uikit.preference.ChoiceDialogsKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SelectionCallback implements Function1 {
    public final byte kind;
    public final Function1 callback;
    public final List items;

    /**
     * Both constructors set the same three fields and differ only in parameter order, so either
     * can be used to build the same callback.
     */
    public SelectionCallback(List list, Function1 function1, byte b) {
        this.kind = b;
        this.items = list;
        this.callback = function1;
    }

    public SelectionCallback(Function1 function1, List list, byte b) {
        this.kind = b;
        this.callback = function1;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Function1 function1 = this.callback;
        List list = this.items;
        // Kinds 0, 2 and 3 expect an Integer argument and kind 1 a ContentHost. Any other kind,
        // not only 4, reaches the default branch and casts the argument to EventRouter. A
        // mismatched argument throws ClassCastException.
        switch (b) {
            case 0:
                return ChoiceDialogsKt.notifyValueSelectedAt(list, (Integer) obj, function1);
            case 1:
                return OverviewCardEditingKt.handleCardEdit(list, function1, (ContentHost) obj);
            case 2:
                return RuleConfigScreenKt.onRuleOptionSelected(list, (Integer) obj, function1);
            case 3:
                return ScheduledReminderScreenKt.onChannelSelected(list, (Integer) obj, function1);
            default:
                return SenderTypeScreenKt.buildSenderTypeItems(list, function1, (EventRouter) obj);
        }
    }
}
