/*
 * A composable three-argument lambda that renders one of three screens, chosen by kind: 0 and 1
 * select two cloud backup functions, and any other value selects the scheduled task config screen.
 * Each call passes the captured flag, the column scope, the composer and the changed value, and
 * returns the screen function's result.
 */
package unnamed;

import io.github.dalbetor.relay.ui.backup.CloudBackupScreenKt;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskConfigScreenKt;

import kotlin.jvm.functions.Function3;

public final class ScreenFunction3 implements Function3 {
    public final byte kind;
    public final boolean enabled;

    public ScreenFunction3(byte kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        Object scheduledTaskConfigScreen;
        byte id = this.kind;
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // Unboxes the changed argument here, so a null throws before any screen runs.
        int changedValue = (Integer) changedArg;
        boolean flag = this.enabled;
        switch (id) {
            case 0:
                scheduledTaskConfigScreen = CloudBackupScreenKt.cloudBackupScreen(flag, columnScope, composer, changedValue);
                break;
            case 1:
                scheduledTaskConfigScreen = CloudBackupScreenKt.cloudBackupSettings(flag, columnScope, composer, changedValue);
                break;
            default:
                scheduledTaskConfigScreen = ScheduledTaskConfigScreenKt.scheduledTaskConfigScreen(flag, columnScope, composer, changedValue);
                break;
        }
        return scheduledTaskConfigScreen;
    }
}
