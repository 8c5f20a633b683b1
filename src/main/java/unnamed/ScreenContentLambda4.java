/*
 * Single Function3 that can build one of four screen bodies. Each constructor stores its arguments
 * in eight Object-typed slots and sets caseId. invoke casts the slots back and calls the matching
 * screen function, passing the scope, the Composer and the Integer that arrive as invoke's three
 * arguments. A slot's name matches its contents only in case 1; in every other case the same slot
 * holds a different value and type.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigViewModel;
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterScreensKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterViewModel;
import io.github.dalbetor.relay.ui.home.settings.AdvancedPageWorkPolicy;
import io.github.dalbetor.relay.ui.home.settings.AdvancedScreenKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskViewModel;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTasksScreenKt;
import io.github.dalbetor.smscode.db.entity.AppInfo;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda4 implements Function3 {
    /**
     * Branch selector: the first constructor sets 0, the second sets 1, and the third takes the
     * value from its caller.
     */
    public final byte caseId;
    public final Object appInfo;
    public final Object viewModel;
    public final Object coroutineScope;
    public final Object context;
    public final Object snackbarHostState;
    public final Object onBack;
    public final Object onNavigate;
    public final Object policy;

    /**
     * For case 0 every slot holds a Function0 except policy. The order is function0 to onBack,
     * function2 to onNavigate, and function3 through function7 to appInfo, viewModel,
     * coroutineScope, context and snackbarHostState.
     */
    public ScreenContentLambda4(final Function0 function0, final AdvancedPageWorkPolicy policy, final Function0 function2, final Function0 function3, final Function0 function4, final Function0 function5, final Function0 function6, final Function0 function7) {
        this.caseId = 0;
        this.onBack = function0;
        this.policy = policy;
        this.onNavigate = function2;
        this.appInfo = function3;
        this.viewModel = function4;
        this.coroutineScope = function5;
        this.context = function6;
        this.snackbarHostState = function7;
    }

    /**
     * For case 1 each slot holds exactly what its name says, and invoke passes the slots in this
     * same order.
     */
    public ScreenContentLambda4(final AppInfo appInfo, final AppConfigViewModel viewModel, final CoroutineScope coroutineScope, final Context context, final AppSnackbarHostState snackbarHostState, final Function0 onBack, final Function0 onNavigate, final SettingsStateCell policy) {
        this.caseId = 1;
        this.appInfo = appInfo;
        this.viewModel = viewModel;
        this.coroutineScope = coroutineScope;
        this.context = context;
        this.snackbarHostState = snackbarHostState;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.policy = policy;
    }

    /**
     * The caller chooses caseId here. A value of 2 selects forwardFilterItem. Values 0 and 1
     * select the first two branches, whose casts expect the slot layouts set up by the other
     * constructors. Any other value selects scheduledTasksBody.
     */
    public ScreenContentLambda4(final Object onBack, final ScreenViewModel onNavigate, final Object appInfo, final Object viewModel, final Object coroutineScope, final SettingsStateCell context, final OverlayState snackbarHostState, final Object o, final byte caseId) {
        this.caseId = caseId;
        this.onBack = onBack;
        this.onNavigate = onNavigate;
        this.appInfo = appInfo;
        this.viewModel = viewModel;
        this.coroutineScope = coroutineScope;
        this.context = context;
        this.snackbarHostState = snackbarHostState;
        this.policy = o;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        switch (this.caseId) {
            case 0: {
                // The Function0 slots must go out in constructor order, because advancedContent's
                // parameters line up with the first constructor's arguments.
                return AdvancedScreenKt.advancedContent((Function0) this.onBack, (AdvancedPageWorkPolicy) this.policy, (Function0) this.onNavigate, (Function0) this.appInfo, (Function0) this.viewModel, (Function0) this.coroutineScope, (Function0) this.context, (Function0) this.snackbarHostState, (ContentScope) o, (Composer) o2, (Integer) o3);
            }
            case 1: {
                return AppConfigDetailScreenKt.appConfigDetailContent((AppInfo) this.appInfo, (AppConfigViewModel) this.viewModel, (CoroutineScope) this.coroutineScope, (Context) this.context, (AppSnackbarHostState) this.snackbarHostState, (Function0) this.onBack, (Function0) this.onNavigate, (SettingsStateCell) this.policy, (BoxScope) o, (Composer) o2, (Integer) o3);
            }
            case 2: {
                // In case 2 onBack and viewModel hold Strings, and appInfo holds the
                // CoroutineScope. policy holds the snackbar host state, and snackbarHostState
                // holds an OverlayState.
                return ForwardFilterScreensKt.forwardFilterItem((String) this.onBack, (ForwardFilterViewModel) this.onNavigate, (CoroutineScope) this.appInfo, (String) this.viewModel, (SettingsStateCell) this.coroutineScope, (SettingsStateCell) this.context, (OverlayState) this.snackbarHostState, (AppSnackbarHostState) this.policy, (LazyItemScope) o, (Composer) o2, (Integer) o3);
            }
            default: {
                // In the default case onBack holds the LazyListState. viewModel and coroutineScope
                // hold a Function1 and a Function2, and the remaining slots hold SettingsStateCell
                // values.
                return ScheduledTasksScreenKt.scheduledTasksBody((LazyListState) this.onBack, (ScheduledTaskViewModel) this.onNavigate, (SettingsStateCell) this.appInfo, (Function1) this.viewModel, (Function2) this.coroutineScope, (SettingsStateCell) this.context, (SettingsStateCell) this.snackbarHostState, (SettingsStateCell) this.policy, (BoxScope) o, (Composer) o2, (Integer) o3);
            }
        }
    }
}
