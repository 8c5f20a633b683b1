/*
 * A zero-argument callback that passes a Context, CoroutineScope and AppSnackbarHostState to one
 * of five OverviewScreenKt actions, chosen by mode: 0 check, 1 test, 2 reload, 3 reset, and any
 * other value export. The three-argument constructor fixes mode at 1, so it always gives the test
 * action. The four-argument constructor lets the caller choose.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.ui.home.overview.OverviewScreenKt;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class OverviewScreenLambda implements Function0 {
    public final byte mode;
    public final CoroutineScope scope;
    public final AppSnackbarHostState snackbarHostState;
    public final Context context;

    public OverviewScreenLambda(Context context, CoroutineScope scope, AppSnackbarHostState snackbarHostState) {
        mode = 1;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return OverviewScreenKt.runOverviewCheck(context, scope, snackbarHostState);
            case 1:
                return OverviewScreenKt.runOverviewTest(context, scope, snackbarHostState);
            case 2:
                return OverviewScreenKt.runOverviewReload(context, scope, snackbarHostState);
            case 3:
                return OverviewScreenKt.runOverviewReset(context, scope, snackbarHostState);
            // Any mode above 3, or a negative one, lands here, so an unexpected byte runs export
            // rather than failing.
            default:
                return OverviewScreenKt.runOverviewExport(context, scope, snackbarHostState);
        }
    }

    public OverviewScreenLambda(Context context, CoroutineScope scope, AppSnackbarHostState snackbarHostState,
            byte mode) {
        this.mode = mode;
        this.context = context;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
    }
}
