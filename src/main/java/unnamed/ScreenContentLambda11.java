/*
 * Holds one of three screen content lambdas that take a composer and flags, chosen by a kind byte.
 * Seven generic slots carry the captured values, and their types depend on the kind. invoke casts
 * them back and forwards them to the app config detail, forward filter or sender dialog content
 * function.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.contract.model.ForwardCommonConfig;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigViewModel;
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterScreensKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterViewModel;
import io.github.dalbetor.relay.ui.sender.SenderGeneralDialogsKt;
import io.github.dalbetor.smscode.db.entity.AppInfo;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda11 implements Function2 {
    public final byte kind;

    /**
     * What each slot holds depends on kind: for kind 0, text is an AppConfigViewModel; for other
     * kinds above 1, target is a Function3 and text is a ForwardCommonConfig.
     */
    public final Object target;
    public final Object scope;
    public final Object text;
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object snackbar;

    /**
     * The general constructor takes text before scope, the reverse of the field order; callers
     * must pass values in the types the chosen kind's branch casts to.
     */
    public ScreenContentLambda11(Object target, Object text, Object scope, Object stateA, Object snackbar, Object stateB, Object stateC, byte kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.scope = scope;
        this.stateA = stateA;
        this.snackbar = snackbar;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    /**
     * Fixes kind to 1, so invoke always goes to the forward filter content.
     */
    public ScreenContentLambda11(ForwardFilterViewModel viewModel, CoroutineScope scope, String text, SettingsStateCell stateA, SettingsStateCell stateB, OverlayState stateC, AppSnackbarHostState snackbar) {
        kind = 1;
        this.target = viewModel;
        this.scope = scope;
        this.text = text;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.snackbar = snackbar;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 passes snackbar fifth and stateB and stateC as Function0. Any kind other than 0
        // or 1 gives snackbar as a SettingsStateCell in the fifth-from-last position. A mismatch
        // fails with ClassCastException.
        switch (kind) {
            case 0:
                return AppConfigDetailScreenKt.appConfigDetailContent((AppInfo) target, (AppConfigViewModel) text, (CoroutineScope) scope, (Context) stateA, (AppSnackbarHostState) snackbar, (Function0) stateB, (Function0) stateC, (Composer) composer, (Integer) changed);
            case 1:
                return ForwardFilterScreensKt.forwardFilterContent((ForwardFilterViewModel) target, (CoroutineScope) scope, (String) text, (SettingsStateCell) stateA, (SettingsStateCell) stateB, (OverlayState) stateC, (AppSnackbarHostState) snackbar, (Composer) composer, (Integer) changed);
            default:
                return SenderGeneralDialogsKt.senderGeneralDialogContent((Function3) target, (ForwardCommonConfig) text, (TextFieldState2) scope, (IntStateValue) stateA, (SettingsStateCell) snackbar, (TextFieldState2) stateB, (TextFieldState2) stateC, (Composer) composer, (Integer) changed);
        }
    }
}
