/*
 * Calls the snackbar helper of one of six screens, chosen by mode. It passes the stored coroutine
 * scope, AppSnackbarHostState and message to that helper and returns whatever the helper returns.
 * Modes 0-4 each name a screen, and any other mode goes to the verification settings screen.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreenKt;
import io.github.dalbetor.relay.ui.home.relayconfig.InterceptScreenKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenKt;
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsExperienceScreensKt;
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenKt;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenSnackbarDispatch implements Function0 {
    /**
     * The modes are 0 forward keep-alive, 1 intercept, 2 relay config, 3 scheduled reminder and 4
     * settings experience; every other value means verification settings.
     */
    public final byte mode;
    public final CoroutineScope scope;
    public final AppSnackbarHostState snackbarState;
    /**
     * Passed unchanged to the helper and not checked for null or empty here.
     */
    public final String message;

    /**
     * mode is the last constructor argument even though it is the first field.
     */
    public ScreenSnackbarDispatch(CoroutineScope scope, AppSnackbarHostState snackbarState, String message, byte mode) {
        this.mode = mode;
        this.scope = scope;
        this.snackbarState = snackbarState;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Each branch copies snackbarState and message into locals, while scope is read from the
        // field directly.
        switch (mode) {
            case 0: {
                AppSnackbarHostState snackbarState = this.snackbarState;
                String message = this.message;
                return ForwardKeepAliveScreenKt.showSnackbar(scope, snackbarState, message);
            }
            case 1: {
                AppSnackbarHostState snackbarState = this.snackbarState;
                String message = this.message;
                return InterceptScreenKt.showSnackbar(scope, snackbarState, message);
            }
            case 2: {
                AppSnackbarHostState snackbarState = this.snackbarState;
                String message = this.message;
                // Relay config calls launchSavedSnackbar, while the scheduled reminder and
                // settings experience screens call showSavedSnackbar.
                return RelayConfigScreenKt.launchSavedSnackbar(scope, snackbarState, message);
            }
            case 3: {
                AppSnackbarHostState snackbarState = this.snackbarState;
                String message = this.message;
                return ScheduledReminderScreenKt.showSavedSnackbar(scope, snackbarState, message);
            }
            case 4: {
                AppSnackbarHostState snackbarState = this.snackbarState;
                String message = this.message;
                return SettingsExperienceScreensKt.showSavedSnackbar(scope, snackbarState, message);
            }
            default: {
                AppSnackbarHostState snackbarState = this.snackbarState;
                String message = this.message;
                return VerificationSettingsScreenKt.showSnackbar(scope, snackbarState, message);
            }
        }
    }
}
