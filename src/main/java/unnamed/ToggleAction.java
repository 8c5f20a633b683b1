/*
 * A Function0 that captures a boolean flag and a Function1 callback, and on invoke reports a
 * toggle through the handler chosen by kind. Kinds 0 and any unlisted value invert the flag
 * themselves, kind 5 passes it through unchanged, and kinds 1 to 4 hand the callback and flag to
 * preference or backup click handlers. The flag is fixed at construction, so a fresh action is
 * needed whenever the state changes.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.settings.SettingsBackupUiKt;
import io.github.dalbetor.uikit.preference.PreferenceItemsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final byte kind;
    public final Function1 callback;
    public final boolean flag;

    public ToggleAction(byte kind, Function1 callback, boolean flag) {
        this.kind = kind;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        boolean flag = this.flag;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                // Sends the opposite of the captured flag, so a true switch is reported as false.
                callback.invoke(Boolean.valueOf(!flag));
                return Unit.INSTANCE;
            case 1:
                return PreferenceItemsKt.onSwitchItemClick(callback, flag);
            case 2:
                return PreferenceItemsKt.onCheckItemClick(callback, flag);
            case 3:
                return PreferenceItemsKt.onToggleItemClick(callback, flag);
            case 4:
                return SettingsBackupUiKt.onBackupSwitchClick(callback, flag);
            case 5:
                // Passes the flag unchanged and returns Boolean.TRUE rather than Unit.
                callback.invoke(Boolean.valueOf(flag));
                return Boolean.TRUE;
            default:
                // Same as case 0, so unknown kinds still invert the flag.
                callback.invoke(Boolean.valueOf(!flag));
                return Unit.INSTANCE;
        }
    }
}
