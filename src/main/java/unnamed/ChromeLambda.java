/*
 * Packs a chrome title, a back callback, a trailing slot and a subtitle flag into one Function3
 * object. invoke unpacks the scope, composer and changed-flags arguments and forwards them, after
 * these fields, to a WorkspaceChromeKt content function picked by kind.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.WorkspaceChromeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ChromeLambda implements Function3 {
    public final boolean exposeSubtitle;
    public final Function0 onBack;
    public final String title;
    public final Function3 trailing;
    public final byte kind;

    public ChromeLambda(boolean exposeSubtitle, Function0 onBack, String title, Function3 trailing, byte kind) {
        this.kind = kind;
        this.exposeSubtitle = exposeSubtitle;
        this.onBack = onBack;
        this.title = title;
        this.trailing = trailing;
    }

    /**
     * kind 0 selects chromeColumnContent and every other byte value selects
     * chromeColumnContentVariant. changedArg is unboxed as Integer, so a null there throws
     * NullPointerException.
     */
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                nd3 scope = (nd3) scopeArg;
                pd0 $composer = (pd0) composerArg;
                int $changed = (Integer) changedArg;
                return WorkspaceChromeKt.chromeColumnContent(this.exposeSubtitle, this.onBack, this.title, this.trailing, scope, $composer, $changed);
            }
            default: {
                nd3 scope2 = (nd3) scopeArg;
                pd0 $composer2 = (pd0) composerArg;
                int $changed2 = (Integer) changedArg;
                return WorkspaceChromeKt.chromeColumnContentVariant(this.exposeSubtitle, this.onBack, this.title, this.trailing, scope2, $composer2, $changed2);
            }
        }
    }
}
