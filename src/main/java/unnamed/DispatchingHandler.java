/*
 * Routes one UI callback value to a screen handler chosen by a byte kind, passing the same two
 * state cells to every handler. Each instance is fixed to one kind by its constructor and can be
 * passed wherever a one-argument function is expected. invoke casts the argument to the type that
 * handler takes, so a value of the wrong type fails with ClassCastException. Kinds 0 to 14 go to
 * record, forward-filter, Matrix form, scheduled-task, schedule-rule and backup-restore handlers,
 * and any other kind runs a toggle path that forwards a Boolean and triggers view feedback.
 */
package unnamed;

import io.github.dalbetor.relay.contract.model.SenderActiveScheduleRule;
import io.github.dalbetor.relay.engine.model.ForwardFilterRule;
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterScreensKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsBackupCoordinatorKt;
import io.github.dalbetor.relay.ui.record.CodeRecordScreenKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskConfigScreenKt;
import io.github.dalbetor.relay.ui.sender.SenderForwardFilterDialogKt;
import io.github.dalbetor.relay.ui.sender.SenderForwardFilterScreenKt;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;
import io.github.dalbetor.relay.ui.sender.forms.SenderActiveScheduleEditorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchingHandler implements Function1 {
    /**
     * Selects the branch in invoke: values 0-14 each have their own handler, and every other value
     * takes the toggle branch.
     */
    public final byte kind;
    /**
     * What these cells hold depends on kind; in the toggle branch stateA holds an optional
     * Function1 and stateB a feedback performer.
     */
    public final SettingsStateCell stateA;
    public final SettingsStateCell stateB;

    public DispatchingHandler(SettingsStateCell stateA, SettingsStateCell stateB, byte kind) {
        this.kind = kind;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        SettingsStateCell stateB = this.stateB;
        SettingsStateCell stateA = this.stateA;
        switch (kind) {
            case 0:
                return CodeRecordScreenKt.onRecordSelect(stateA, stateB, (Long) value);
            case 1:
                return CodeRecordScreenKt.onRecordDelete(stateA, stateB, (Long) value);
            case 2:
                return ForwardFilterScreensKt.onRuleEdit(stateA, stateB, (ForwardFilterRule) value);
            case 3:
                return ForwardFilterScreensKt.onRuleDelete(stateA, stateB, (ForwardFilterRule) value);
            case 4:
                return MatrixConfigFormKt.onServerUrlChange(stateA, stateB, (String) value);
            case 5:
                return MatrixConfigFormKt.onRoomIdChange(stateA, stateB, (String) value);
            // Example: kind 6 with Integer 9 calls onHourChange(stateA, stateB, 9) and returns
            // that handler's result.
            case 6:
                return ScheduledTaskConfigScreenKt.onHourChange(stateA, stateB, (Integer) value);
            case 7:
                return ScheduledTaskConfigScreenKt.onMinuteChange(stateA, stateB, (Integer) value);
            case 8:
                return ScheduledTaskConfigScreenKt.onNameChange(stateA, stateB, (String) value);
            case 9:
                return ScheduledTaskConfigScreenKt.onContentChange(stateA, stateB, (String) value);
            case 10:
                return ScheduledTaskConfigScreenKt.onTargetChange(stateA, stateB, (String) value);
            case 11:
                return SenderActiveScheduleEditorKt.onScheduleRuleChange(stateA, stateB, (SenderActiveScheduleRule) value);
            case 12:
                return SenderForwardFilterDialogKt.openRuleEditor(stateA, stateB, (ForwardFilterRule) value);
            case 13:
                return SenderForwardFilterScreenKt.openEditRuleEditor(stateA, stateB, (ForwardFilterRule) value);
            case 14:
                return SettingsBackupCoordinatorKt.onRestoreFilePicked(stateA, stateB, (PickedFile) value);
            default:
                // A null value throws NullPointerException when unboxed on the next line. When
                // stateA holds no function the forward is skipped, but feedback is still
                // performed.
                Boolean bool = (Boolean) value;
                boolean checked = bool;
                Function1 function1 = (Function1) stateA.getValue();
                if (function1 != null) {
                    function1.invoke(bool);
                }
                // Feedback type depends on the new checked state.
                int i = checked ? 21 : 22;
                ((ViewFeedbackPerformer) ((FeedbackPerformer) stateB.getValue())).perform(i);
                return Unit.INSTANCE;
        }
    }
}
