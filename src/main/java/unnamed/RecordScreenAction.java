/*
 * No-argument callback that captures the record screen's query state, view model, coroutine scope,
 * selection, two view states, snackbar host and context. It forwards all of them to a
 * CodeRecordScreenKt handler chosen by kind: kind 0 calls handleConfirm and any other kind calls
 * handleDismiss. Both handlers receive the same eight values in the same order, so one captured
 * set serves either action.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.ui.record.CodeRecordScreenKt;
import io.github.dalbetor.relay.ui.record.CodeRecordViewModel;
import io.github.dalbetor.relay.ui.record.RecordQueryState;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class RecordScreenAction implements Function0 {
    public final byte kind;
    public final RecordQueryState state;
    public final CodeRecordViewModel viewModel;
    public final CoroutineScope scope;
    public final SelectionState selection;
    public final ViewState listState;
    public final ViewState gridState;
    public final AppSnackbarHostState snackbarHostState;
    public final Context context;

    /**
     * Only references are captured here; invoke reads them later, so the handler sees whatever
     * state those objects hold at call time.
     */
    public RecordScreenAction(RecordQueryState state, CodeRecordViewModel viewModel, CoroutineScope scope,
            SelectionState selection, ViewState listState, ViewState gridState,
            AppSnackbarHostState snackbarHostState, Context context, byte kind) {
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
        this.scope = scope;
        this.selection = selection;
        this.listState = listState;
        this.gridState = gridState;
        this.snackbarHostState = snackbarHostState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CodeRecordScreenKt.handleConfirm(this.state, this.viewModel, this.scope, this.selection, this.listState, this.gridState, this.snackbarHostState, this.context);
            default:
                return CodeRecordScreenKt.handleDismiss(this.state, this.viewModel, this.scope, this.selection, this.listState, this.gridState, this.snackbarHostState, this.context);
        }
    }
}
