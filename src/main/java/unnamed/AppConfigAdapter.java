/*
 * Adapts a one-argument Kotlin function to the app-config setting handlers. The constructor fixes
 * a view model and a selector byte, and each invoke sends its single argument to one of three
 * static handlers chosen by that byte, after casting the argument to String or Boolean.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.appconfig.AppConfigScreenKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigViewModel;

import kotlin.jvm.functions.Function1;

public final class AppConfigAdapter implements Function1 {
    public final AppConfigViewModel model;
    /**
     * 0 and 1 go to the screen callbacks, anything else to the view model.
     */
    public final byte kind;

    public AppConfigAdapter(final AppConfigViewModel model, final byte kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object arg0) {
        // A mismatched argument type throws ClassCastException; for example, kind 1 with a String
        // argument fails at the Boolean cast.
        return switch (kind) {
            case (byte) 0 -> AppConfigScreenKt.onStringSettingChange(model, (String) arg0);
            case (byte) 1 -> AppConfigScreenKt.onBooleanSettingChange(model, (Boolean) arg0);
            default -> AppConfigViewModel.applyStringSetting(model, (String) arg0);
        };
    }
}
