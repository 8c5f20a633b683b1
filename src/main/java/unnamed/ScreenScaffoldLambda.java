/*
 * Two-argument composable callback that redraws one of five screens in one of two UI styles,
 * chosen by the variant byte fixed at construction. The route, back action, snackbar state,
 * content lambda and changed value are captured once. They are passed on unchanged to the selected
 * screen function, together with the composer and the integer received at invoke. Variants 0, 2,
 * 4, 6 and 8 pick the Material style; 1, 3, 5, 7 and every other value pick Miuix.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RemoteAgentScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RemoteAgentScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenMiuixKt;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenScaffoldLambda implements Function2 {
    public final byte variant;
    public final String route;
    public final Function0 onBack;
    public final AppSnackbarHostState snackbarState;
    public final Function3 content;
    /**
     * The stored changed value is passed alongside the integer that arrives as the second
     * argument, not merged with it.
     */
    public final int changed;

    /**
     * The constructor takes its arguments in a different order from the fields: the variant comes
     * last.
     */
    public ScreenScaffoldLambda(String route, Function0 onBack, AppSnackbarHostState snackbarState, Function3 content, int changed, byte variant) {
        this.variant = variant;
        this.route = route;
        this.onBack = onBack;
        this.snackbarState = snackbarState;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Variants pair up by screen: 0 and 1 forward keep-alive, 2 and 3 relay config, 4 and 5
        // remote agent, 6 and 7 scheduled reminder, 8 and the default verification settings.
        switch (variant) {
            case 0:
                Composer composer = (Composer) a;
                // Each branch casts its own copies of the arguments; a null second argument throws
                // NullPointerException on unboxing, and a non-Composer first argument throws
                // ClassCastException.
                int intValue = (Integer) b;
                // Material keep-alive screen; whatever the screen function returns becomes the
                // result of invoke.
                return ForwardKeepAliveScreenMaterialKt.rerender(route, onBack, snackbarState, content, changed, composer, intValue);
            case 1:
                Composer composer_miuix = (Composer) a;
                int intValue_miuix = (Integer) b;
                // Miuix counterpart of case 0, with the same seven arguments.
                return ForwardKeepAliveScreenMiuixKt.rerender(route, onBack, snackbarState, content, changed, composer_miuix, intValue_miuix);
            case 2:
                Composer composer_mat = (Composer) a;
                int intValue_mat = (Integer) b;
                // The relay config screens for the two styles go through differently named
                // functions but receive the same argument list.
                return RelayConfigScreenMaterialKt.invokeRelayConfigScreenMaterial(route, onBack, snackbarState, content, changed, composer_mat, intValue_mat);
            case 3:
                Composer composer_relayMiuix = (Composer) a;
                int intValue_relayMiuix = (Integer) b;
                return RelayConfigScreenMiuixKt.recomposeScreen(route, onBack, snackbarState, content, changed, composer_relayMiuix, intValue_relayMiuix);
            case 4:
                Composer composer_remMat = (Composer) a;
                int intValue_remMat = (Integer) b;
                return RemoteAgentScreenMaterialKt.invokeRemoteAgentScreenMaterial(route, onBack, snackbarState, content, changed, composer_remMat, intValue_remMat);
            case 5:
                Composer composer_remMiuix = (Composer) a;
                int intValue_remMiuix = (Integer) b;
                return RemoteAgentScreenMiuixKt.invokeRemoteAgentScreenMiuix(route, onBack, snackbarState, content, changed, composer_remMiuix, intValue_remMiuix);
            case 6:
                Composer composer_schedMat = (Composer) a;
                int intValue_schedMat = (Integer) b;
                return ScheduledReminderScreenMaterialKt.updateScheduledReminderScreenMaterial(route, onBack, snackbarState, content, changed, composer_schedMat, intValue_schedMat);
            case 7:
                Composer composer_schedMiuix = (Composer) a;
                int intValue_schedMiuix = (Integer) b;
                return ScheduledReminderScreenMiuixKt.recomposeScheduledReminderScreenMiuix(route, onBack, snackbarState, content, changed, composer_schedMiuix, intValue_schedMiuix);
            case 8:
                Composer composer_verMat = (Composer) a;
                int intValue_verMat = (Integer) b;
                return VerificationSettingsScreenMaterialKt.rerenderVerificationSettingsScreenMaterial(route, onBack, snackbarState, content, changed, composer_verMat, intValue_verMat);
            // Catches 9 and any byte outside 0..8, so an unexpected variant renders the Miuix
            // verification settings screen.
            default:
                Composer composer_verMiuix = (Composer) a;
                int intValue_verMiuix = (Integer) b;
                return VerificationSettingsScreenMiuixKt.renderVerificationSettingsScreen(route, onBack, snackbarState, content, changed, composer_verMiuix, intValue_verMiuix);
        }
    }
}
