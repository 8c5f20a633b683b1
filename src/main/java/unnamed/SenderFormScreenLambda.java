/*
 * Holds the full state of a sender configuration form and, when invoked with no arguments, runs a
 * form action. The kind byte picks between saving and testing the config. Both actions get the
 * same sixteen captured values in the same order, so one instance can be built for either action.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.contract.model.SenderActiveSchedule;
import io.github.dalbetor.relay.ui.sender.SenderViewModel;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormKt;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SenderFormScreenLambda implements Function0 {
    /**
     * 0 saves the config; any other value tests it.
     */
    public final byte kind;
    public final SettingsStateCell stateA;
    public final Context context;
    public final Function0 onDismiss;
    public final CoroutineScope scope;
    public final AppSnackbarHostState snackbarState;
    public final Function2 content;
    public final SenderViewModel viewModel;
    public final SenderActiveSchedule schedule;
    public final int index;
    public final SettingsStateCell pageState;
    public final SettingsStateCell filterState;
    public final SettingsStateCell editState;
    public final SettingsStateCell sortState;
    public final SettingsStateCell selectState;
    public final SettingsStateCell onConfirm;
    public final SettingsStateCell onCancel;

    /**
     * kind comes last, after the two state cells passed on as the final arguments.
     */
    public SenderFormScreenLambda(Context context, Function0 onDismiss, CoroutineScope scope, AppSnackbarHostState snackbarState, Function2 content, SettingsStateCell stateA, SenderViewModel viewModel, SenderActiveSchedule schedule, int index, SettingsStateCell pageState, SettingsStateCell filterState, SettingsStateCell editState, SettingsStateCell sortState, SettingsStateCell selectState, SettingsStateCell onConfirm, SettingsStateCell onCancel, byte kind) {
        this.kind = kind;
        this.context = context;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.snackbarState = snackbarState;
        this.content = content;
        this.stateA = stateA;
        this.viewModel = viewModel;
        this.schedule = schedule;
        this.index = index;
        this.pageState = pageState;
        this.filterState = filterState;
        this.editState = editState;
        this.sortState = sortState;
        this.selectState = selectState;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SettingsStateCell confirm = this.onConfirm;
                SettingsStateCell cancel = this.onCancel;
                // Returns whatever saveSenderConfig returns.
                return SchemaSenderConfigFormKt.saveSenderConfig(context, onDismiss, scope, snackbarState, content, stateA, viewModel, schedule, index, pageState, filterState, editState, sortState, selectState, confirm, cancel);
            }
            default: {
                SettingsStateCell confirm = this.onConfirm;
                SettingsStateCell cancel = this.onCancel;
                // Same arguments as the save path; only the target function differs.
                return SchemaSenderConfigFormKt.testSenderConfig(context, onDismiss, scope, snackbarState, content, stateA, viewModel, schedule, index, pageState, filterState, editState, sortState, selectState, confirm, cancel);
            }
        }

    }
}
