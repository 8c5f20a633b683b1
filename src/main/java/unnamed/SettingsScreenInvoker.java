/*
 * Re-invokes an advanced settings screen with a captured title, content lambda and flags, picking
 * one of two screen implementations by the kind byte.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.settings.AdvancedScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.settings.AdvancedScreenMiuixKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SettingsScreenInvoker implements Function2 {

    public final byte kind;

    public final String title;

    public final Function3 content;

    public final int flags;

    public SettingsScreenInvoker(String title, Function3 content, int flags, byte kind) {
        this.kind = kind;
        this.title = title;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        String title = this.title;
        int flags = this.flags;
        Function3 content = this.content;
        // Kind 0 calls the function in AdvancedScreenMaterialKt, and any other value calls the one
        // in AdvancedScreenMiuixKt. Both receive the same title, content, flags, composer and
        // changed value.
        switch (kind) {
            case 0:
                return AdvancedScreenMaterialKt.recomposeAdvancedScreenMaterial(title, content, flags, composer, changed);
            default:
                return AdvancedScreenMiuixKt.recomposeAdvancedScreenMiuix(title, content, flags, composer, changed);
        }
    }
}
