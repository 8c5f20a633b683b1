/*
 * Holds five untyped captured values and a kind byte. When invoked as a three-argument function,
 * it casts those values to the types the chosen screen function expects. For the composable kinds,
 * the three call arguments are a scope, the Composer and an int. For kind 4 they are instead a
 * forward config and two strings, passed to a sender-configured handler. Slot names imply no call
 * order: each branch reads first through fifth in its own order. A constructor must therefore
 * store each value in the slot that its kind's branch reads.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.contract.model.ForwardCommonConfig;
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository;
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot;
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreenKt;
import io.github.dalbetor.relay.ui.home.overview.HomeAnalyticsSnapshot;
import io.github.dalbetor.relay.ui.home.overview.HomeChartType;
import io.github.dalbetor.relay.ui.home.overview.HomeChartWindow;
import io.github.dalbetor.relay.ui.home.overview.OverviewChartCardKt;
import io.github.dalbetor.relay.ui.sender.SenderListScreenKt;
import io.github.dalbetor.relay.ui.sender.SenderViewModel;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;
import io.github.dalbetor.uikit.preference.UrlSourceSettingsScreenKt;
import io.github.dalbetor.uikit.surface.AppOverlaysKt;
import io.github.dalbetor.uikit.surface.WorkspaceChromeKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class MultiScreenLambda implements Function3 {
    public final byte kind;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object fifth;
    public final Object third;

    /**
     * Fixes kind 0, the sender binding branch, which reads first, fourth, second, fifth, third in
     * that order. That is why the list is stored in fourth and the context in fifth.
     */
    public MultiScreenLambda(BooleanState booleanState, List list, BooleanState booleanState2, Context context, BooleanState booleanState3) {
        this.kind = (byte) 0;
        this.first = booleanState;
        this.fourth = list;
        this.second = booleanState2;
        this.fifth = context;
        this.third = booleanState3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return AppNotifySenderBindingScreenKt.senderBindingContent((BooleanState) first, (List) fourth, (BooleanState) second, (Context) fifth, (BooleanState) third, (wr2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return AppOverlaysKt.overlayContent((String) first, (String) second, (Function0) third, (String) fourth, (Function0) fifth, (SectionScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ForwardKeepAliveScreenKt.keepAliveSectionContent((DiagnosticsSettingsSnapshot) second, (CoroutineScope) third, (SettingsPreferencesRepository) fourth, (Function0) fifth, (BooleanState) first, (SectionScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return OverviewChartCardKt.chartCardContent((HomeChartType) first, (HomeChartWindow) second, (HomeAnalyticsSnapshot) third, (Function1) fourth, (Function1) fifth, (SectionScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Kind 4 is not composable: its call arguments are a ForwardCommonConfig and two
            // strings, with no Composer or int.
            case 4:
                return SenderListScreenKt.onSenderConfigured((SenderViewModel) second, (CoroutineScope) third, (BooleanState) first, (AppSnackbarHostState) fourth, (Context) fifth, (ForwardCommonConfig) obj, (String) obj2, (String) obj3);
            case 5:
                return UrlSourceSettingsScreenKt.urlSourceContent((Style) first, (String) second, (String) third, (String) fourth, (String) fifth, (wr2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Any kind above 5, or any other unmatched value, reaches the workspace section
            // branch.
            default:
                return WorkspaceChromeKt.workspaceSectionContent((String) first, (String) second, (Function3) third, (Function3) fourth, (Function3) fifth, (SectionScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Fixes kind 4. The BooleanState goes to first and the view model to second because that
     * branch reads second, third, first, fourth, fifth.
     */
    public MultiScreenLambda(SenderViewModel senderViewModel, CoroutineScope coroutineScope, BooleanState booleanState, AppSnackbarHostState appSnackbarHostState, Context context) {
        this.kind = (byte) 4;
        this.second = senderViewModel;
        this.third = coroutineScope;
        this.first = booleanState;
        this.fourth = appSnackbarHostState;
        this.fifth = context;
    }

    /**
     * Fixes kind 2. The keep-alive branch reads the snapshot from second and the BooleanState from
     * first, matching the slots set here.
     */
    public MultiScreenLambda(DiagnosticsSettingsSnapshot diagnosticsSettingsSnapshot, CoroutineScope coroutineScope, SettingsPreferencesRepository settingsPreferencesRepository, Function0 function0, BooleanState booleanState) {
        this.kind = (byte) 2;
        this.second = diagnosticsSettingsSnapshot;
        this.third = coroutineScope;
        this.fourth = settingsPreferencesRepository;
        this.fifth = function0;
        this.first = booleanState;
    }

    /**
     * General form for the remaining kinds, storing arguments in plain slot order. A kind that
     * does not match the stored types can make invoke fail with ClassCastException when it casts a
     * slot.
     */
    public MultiScreenLambda(Object first, Object second, Object third, Object fourth, Object fifth, byte b) {
        this.kind = b;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
