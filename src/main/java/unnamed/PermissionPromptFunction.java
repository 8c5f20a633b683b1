/*
 * Routes a result into the startup permission prompt along with the captured array of callbacks:
 * variant 0 takes a map of permission results, every other variant a validation result. The
 * argument is cast to the type its variant expects, so a mismatch throws ClassCastException.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.settings.StartupPermissionPromptKt;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionPromptFunction implements Function1 {
    public final byte variant;
    public final Function0[] state;

    public PermissionPromptFunction(Function0[] state, byte b) {
        variant = b;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return StartupPermissionPromptKt.onPermissionResults(state, (Map) obj);
            default:
                return StartupPermissionPromptKt.onValidationResult(state, (ValidationResult) obj);
        }
    }
}
