/*
 * Captures a forward-filter view model, coroutine scope, snackbar state and title so that one
 * class can serve as three different two-argument callbacks, each receiving a Long id and a
 * Boolean flag.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.forward.ForwardFilterScreensKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterViewModel;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ForwardFilterLambda implements Function2 {
    public final byte kind;
    public final ForwardFilterViewModel model;
    public final CoroutineScope scope;
    public final AppSnackbarHostState snackbarState;
    public final String title;

    public ForwardFilterLambda(ForwardFilterViewModel forwardFilterViewModel, CoroutineScope coroutineScope, AppSnackbarHostState appSnackbarHostState, String str, byte kind) {
        this.kind = kind;
        this.model = forwardFilterViewModel;
        this.scope = coroutineScope;
        this.snackbarState = appSnackbarHostState;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        // The first argument must be a Long and the second a Boolean; anything else fails the cast
        // with ClassCastException before any handler runs.
        long longValue = ((Long) obj).longValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // Kind 0 calls onEnabledChanged, 1 calls onItemChecked and any other value calls
        // onSelectionChanged, all with the same captured state.
        switch (kind) {
            case 0:
                return ForwardFilterScreensKt.onEnabledChanged(this.model, this.scope, this.snackbarState, this.title, longValue, booleanValue);
            case 1:
                return ForwardFilterScreensKt.onItemChecked(this.model, this.scope, this.snackbarState, this.title, longValue, booleanValue);
            default:
                return ForwardFilterScreensKt.onSelectionChanged(this.model, this.scope, this.snackbarState, this.title, longValue, booleanValue);
        }
    }
}
