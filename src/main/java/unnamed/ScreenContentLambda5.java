/*
 * One Function3 class that serves as the content of two screens, chosen by kind. The constructor
 * taking an AdvancedPageWorkPolicy sets kind 0, and the one taking a LazyListState sets kind 1.
 * The shared Object fields hold different things for each kind, and invoke casts them back in the
 * order the matching constructor stored them. Kind 0 calls AdvancedScreenKt.AdvancedPageContent,
 * and any other kind calls RuleListScreenKt.RuleListContent. In both cases the receiver is cast to
 * BoxScope and the call's result is returned.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.ui.home.settings.AdvancedPageWorkPolicy;
import io.github.dalbetor.relay.ui.home.settings.AdvancedScreenKt;
import io.github.dalbetor.relay.ui.rule.RuleListScreenKt;
import io.github.dalbetor.relay.ui.rule.RuleViewModel;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda5 implements Function3 {
    public final byte kind;
    public final float $padding;
    /**
     * Holds the AdvancedPageWorkPolicy for kind 0 and the LazyListState for kind 1.
     */
    public final Object state;
    /**
     * For kind 0, this field and the six after it hold the seven Function0 values in order. Their
     * names describe only what kind 1 stores.
     */
    public final Object viewModel;
    public final Object newAppCell;
    public final Object existingAppCell;
    public final Object context;
    /**
     * Typed as Function because it holds a Function0 for kind 0 and a Function1 for kind 1.
     */
    public final Function onActionClick;
    public final Object scope;
    public final Object snackbarHostState;

    /**
     * The kind 1 constructor. Padding comes first here, but second in the kind 0 constructor.
     */
    public ScreenContentLambda5(float padding, LazyListState listState, RuleViewModel ruleViewModel, SettingsStateCell newAppCell, SettingsStateCell existingAppCell, Context context, Function1 onActionClick, CoroutineScope scope, AppSnackbarHostState snackbarHostState) {
        this.kind = 1;
        $padding = padding;
        this.state = listState;
        this.viewModel = ruleViewModel;
        this.newAppCell = newAppCell;
        this.existingAppCell = existingAppCell;
        this.context = context;
        this.onActionClick = onActionClick;
        this.scope = scope;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // Only the two constructors set kind, to 0 or 1, so the default branch is the kind 1 path.
        switch (this.kind) {
            case 0: {
                AdvancedPageWorkPolicy policy = (AdvancedPageWorkPolicy) this.state;
                Function0 first = (Function0) this.viewModel;
                Function0 second = (Function0) this.newAppCell;
                Function0 third = (Function0) this.existingAppCell;
                Function0 fourth = (Function0) this.context;
                Function0 fifth = (Function0) this.onActionClick;
                Function0 sixth = (Function0) this.scope;
                Function0 seventh = (Function0) this.snackbarHostState;
                BoxScope boxScope = (BoxScope) receiver;
                Composer composer = (Composer) composerArg;
                // The changed argument must be an Integer; the (Integer) cast throws for any other
                // Number.
                int intValue = (Integer) changedArg;
                // The seven Function0 values are passed in the same order they were stored.
                return AdvancedScreenKt.AdvancedPageContent(policy, $padding, first, second, third, fourth, fifth, sixth, seventh, boxScope, composer, intValue);
            }
            default: {
                LazyListState listState = (LazyListState) this.state;
                RuleViewModel ruleViewModel = (RuleViewModel) this.viewModel;
                SettingsStateCell newCell = (SettingsStateCell) this.newAppCell;
                SettingsStateCell existingCell = (SettingsStateCell) this.existingAppCell;
                Context appContext = (Context) this.context;
                Function1 function1 = (Function1) this.onActionClick;
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                AppSnackbarHostState appSnackbarHostState = (AppSnackbarHostState) this.snackbarHostState;
                BoxScope boxScope = (BoxScope) receiver;
                Composer composer = (Composer) composerArg;
                // Same unboxing rule as in the kind 0 branch.
                int intValue = (Integer) changedArg;
                return RuleListScreenKt.RuleListContent($padding, listState, ruleViewModel, newCell, existingCell, appContext, function1, coroutineScope, appSnackbarHostState, boxScope, composer, intValue);
            }
        }
    }

    /**
     * The kind 0 constructor. first through seventh go into viewModel, newAppCell,
     * existingAppCell, context, onActionClick, scope and snackbarHostState, in that order.
     */
    public ScreenContentLambda5(AdvancedPageWorkPolicy policy, float padding, Function0 first, Function0 second, Function0 third, Function0 fourth, Function0 fifth, Function0 sixth, Function0 seventh) {
        this.kind = 0;
        this.state = policy;
        $padding = padding;
        this.viewModel = first;
        this.newAppCell = second;
        this.existingAppCell = third;
        this.context = fourth;
        this.onActionClick = fifth;
        this.scope = sixth;
        this.snackbarHostState = seventh;
    }
}
