/*
 * Packs the arguments of three screen-level composable calls into one two-argument function that
 * later receives a composer and an int. The six-argument constructor sets kind 0 or 1, which
 * routes to the scheduled-task config screen or the sender forward-filter screen. The holder
 * constructor fixes kind 2, which reaches the workspace trailing icon. Each branch casts primary
 * and secondary back to the types its constructor stored, while tint, firstInt and secondInt pass
 * through unchanged.
 */
package unnamed;

import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskConfigScreenKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskViewModel;
import io.github.dalbetor.relay.ui.sender.SenderForwardFilterScreenKt;
import io.github.dalbetor.relay.ui.sender.SenderViewModel;
import io.github.dalbetor.uikit.surface.WorkspaceListKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenAdapter implements Function2 {
    public final byte kind;
    public final long tint;
    /**
     * The back callback for kinds 0 and 1, the workspace holder otherwise.
     */
    public final Object primary;
    /**
     * The view model for kinds 0 and 1, the modifier otherwise.
     */
    public final Object secondary;
    public final int firstInt;
    public final int secondInt;

    /**
     * The caller picks kind here, and the view model must suit it. Kind 0 needs a
     * ScheduledTaskViewModel and kind 1 a SenderViewModel, or the cast in invoke fails. Any other
     * kind sends the Function0 into the Holder cast.
     */
    public ScreenAdapter(long tint, Function0 onNavigateBack, AndroidViewModelBase taskViewModel, int firstInt, int secondInt, byte kind) {
        this.kind = kind;
        this.tint = tint;
        this.primary = onNavigateBack;
        this.secondary = taskViewModel;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * kind is fixed at 2, so objects built here always take the default branch in invoke.
     */
    public ScreenAdapter(Holder holder, ea2 modifier, long tint, int firstInt, int secondInt) {
        kind = 2;
        this.primary = holder;
        this.secondary = modifier;
        this.tint = tint;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                return ScheduledTaskConfigScreenKt.renderScheduledTaskConfigScreen(
                        tint, (Function0) primary, (ScheduledTaskViewModel) secondary, firstInt, secondInt, (pd0) arg0, (Integer) arg1
                );
            case 1:
                return SenderForwardFilterScreenKt.renderSenderForwardFilterScreen(
                        tint, (Function0) primary, (SenderViewModel) secondary, firstInt, secondInt, (pd0) arg0, (Integer) arg1
                );
            default:
                return WorkspaceListKt.invokeWorkspaceTrailingIcon(
                        (Holder) primary, (ea2) secondary, tint, firstInt, secondInt, (pd0) arg0, (Integer) arg1
                );
        }
    }
}
