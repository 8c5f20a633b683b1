/*
 * Wraps captured arguments in a two-argument function that the caller invokes with a Composer and
 * an int. The kind byte picks the target: kind 0 calls AppConfigDetailScreenKt.SwitchItem, kind 1
 * calls SettingsBackupUiKt.BackupSwitchItem, and any other kind calls ContainerLayout.Container.
 * The fields subject, callback, checked and changed are shared slots whose meaning depends on
 * which constructor filled them, so invoke casts them back according to kind.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsBackupUiKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoundFunction22 implements Function2 {
    public final byte kind;
    public final Function callback;
    public final boolean checked;
    public final Object subject;
    public final int changed;

    /**
     * The caller supplies kind; the switch-item branches in invoke expect 0 or 1 here.
     */
    public BoundFunction22(String text, boolean checked, Function1 onChange, int changed, byte kind) {
        this.kind = kind;
        this.subject = text;
        this.checked = checked;
        this.callback = onChange;
        this.changed = changed;
    }

    /**
     * Always selects kind 2, so invoke reaches the Container branch. The int defaults is kept only
     * as zero or nonzero: defaults 3 becomes checked true and is passed on as 1.
     */
    public BoundFunction22(Modifier2 modifier, Function2 content, int changed, int defaults) {
        this.kind = (byte) 2;
        this.subject = modifier;
        this.callback = content;
        this.changed = changed;
        this.checked = defaults != 0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String text = (String) this.subject;
                boolean checked = this.checked;
                Function1 onChange = (Function1) this.callback;
                int changed = this.changed;
                // Both switch-item branches pass the second argument's int through unchanged and
                // return whatever the target returns.
                return AppConfigDetailScreenKt.SwitchItem(text, checked, onChange, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 1: {
                String text = (String) this.subject;
                boolean checked = this.checked;
                Function1 onChange = (Function1) this.callback;
                int changed = this.changed;
                return SettingsBackupUiKt.BackupSwitchItem(text, checked, onChange, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            default: {
                Modifier2 modifier = (Modifier2) this.subject;
                Function2 content = (Function2) this.callback;
                int changed = this.changed;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument is unboxed but not used in this branch. The lowest bit of
                // changed is set before updateChangedFlags, so changed 4 goes in as 5, and Unit is
                // returned.
                ContainerLayout.Container(modifier, content, composer, BitMath.updateChangedFlags(changed | 1), this.checked ? 1 : 0);
                return Unit.INSTANCE;
            }
        }
    }
}
