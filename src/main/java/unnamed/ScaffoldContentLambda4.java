/*
 * Captures a title, two callbacks, a snackbar host state, slot content and flags, then renders one
 * of four screen scaffolds when invoked with a pd0 and an Integer. kind chooses the screen: 0 and
 * 1 are the forward filter scaffold in its Material and Miuix forms, 2 and beyond are the
 * scheduled task scaffold in those same forms. Two constructors fill the same fields and differ
 * only in argument order.
 */
package unnamed;

import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterScreenScaffoldMaterialKt;
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterScreenScaffoldMiuixKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskConfigScreenMaterialKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskConfigScreenMiuixKt;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScaffoldContentLambda4 implements Function2 {

    public final byte kind;
    public final String title;
    public final Function0 onNavigate;
    public final AppSnackbarHostState snackbarState;
    public final Function0 onAction;
    public final Function3 content;
    public final int flags;

    /**
     * Takes snackbarState before onAction.
     */
    public ScaffoldContentLambda4(String title, Function0 onNavigate, AppSnackbarHostState snackbarState, Function0 onAction, Function3 content, int flags, byte kind) {
        this.kind = kind;
        this.title = title;
        this.onNavigate = onNavigate;
        this.snackbarState = snackbarState;
        this.onAction = onAction;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A wrong-typed first or second argument fails with ClassCastException before any scaffold
        // renders.
        switch (this.kind) {
            case 0:
                // flags is passed exactly as stored, without the bit-0 mixing other lambdas apply.
                return ForwardFilterScreenScaffoldMaterialKt.renderScaffold(this.title, this.onNavigate, this.snackbarState, this.onAction, this.content, this.flags, (pd0) p1, (Integer) p2);
            case 1:
                return ForwardFilterScreenScaffoldMiuixKt.renderScaffold(this.title, this.onNavigate, this.snackbarState, this.onAction, this.content, this.flags, (pd0) p1, (Integer) p2);
            case 2:
                return ScheduledTaskConfigScreenMaterialKt.renderScaffold(this.title, this.onNavigate, this.snackbarState, this.onAction, this.content, this.flags, (pd0) p1, (Integer) p2);
            // Every kind other than 0, 1 and 2, including negative bytes, lands on the Miuix
            // scheduled task scaffold.
            default:
                return ScheduledTaskConfigScreenMiuixKt.renderScaffold(this.title, this.onNavigate, this.snackbarState, this.onAction, this.content, this.flags, (pd0) p1, (Integer) p2);
        }
    }

    /**
     * Fills the same fields but takes onAction before snackbarState; overload resolution picks by
     * the static types at those two positions, so callers must match the order they mean.
     */
    public ScaffoldContentLambda4(String title, Function0 onNavigate, Function0 onAction, AppSnackbarHostState snackbarState, Function3 content, int flags, byte kind) {
        this.kind = kind;
        this.title = title;
        this.onNavigate = onNavigate;
        this.onAction = onAction;
        this.snackbarState = snackbarState;
        this.content = content;
        this.flags = flags;
    }
}
