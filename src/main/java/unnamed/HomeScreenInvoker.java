/*
 * Forwards a composable call to one of three MainActivity content functions, chosen by the kind
 * byte fixed at construction. It passes the captured context and settings cell along with the
 * composer and changed flags.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.ui.home.MainActivity;

import kotlin.jvm.functions.Function2;

public final class HomeScreenInvoker implements Function2 {

    public final byte kind;

    public final Context context;

    public final SettingsStateCell state;

    public HomeScreenInvoker(Context context, SettingsStateCell settingsStateCell, byte kind) {
        this.kind = kind;
        this.context = context;
        this.state = settingsStateCell;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        Context context = this.context;
        SettingsStateCell settingsStateCell = this.state;
        // A kind of 0 selects primaryContent and 1 selects secondaryContent. Any other value falls
        // through to tertiaryContent, so an unexpected kind still renders content instead of
        // throwing.
        switch (kind) {
            case 0:
                return MainActivity.primaryContent(context, settingsStateCell, composer, changed);
            case 1:
                return MainActivity.secondaryContent(context, settingsStateCell, composer, changed);
            default:
                return MainActivity.tertiaryContent(context, settingsStateCell, composer, changed);
        }
    }
}
