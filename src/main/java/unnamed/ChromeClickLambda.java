/*
 * Captures a list, a modifier and two int flags. When invoked with a pd0 and an Integer, it
 * forwards all of them to one of five static functions picked by kind. Cases 0 and 1 go to
 * AppChromeKt, and cases 2 and 3 go to DialogActionRowKt. Every other kind value, negative ones
 * included, falls through to DialogActionRowKt.d.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.AppChromeKt;
import io.github.dalbetor.uikit.surface.DialogActionRowKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ChromeClickLambda implements Function2 {
    /**
     * Read once per invoke; any value outside 0 to 3 takes the default branch.
     */
    public final /* synthetic */ byte kind;
    public final /* synthetic */ List items;
    public final /* synthetic */ Modifier2 modifier;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    public /* synthetic */ ChromeClickLambda(List items, Modifier2 modifier, int changed, int defaults, byte kind) {
        this.kind = kind;
        this.items = items;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        int defaults = this.defaults;
        int changed = this.changed;
        Modifier2 modifier = this.modifier;
        List items = this.items;
        switch (kind) {
            case 0:
                return AppChromeKt.e(items, modifier, changed, defaults, (pd0) p1, ((Integer) p2).intValue());
            case 1:
                return AppChromeKt.h(items, modifier, changed, defaults, (pd0) p1, ((Integer) p2).intValue());
            case 2:
                return DialogActionRowKt.b(items, modifier, changed, defaults, (pd0) p1, ((Integer) p2).intValue());
            case 3:
                return DialogActionRowKt.c(items, modifier, changed, defaults, (pd0) p1, ((Integer) p2).intValue());
            default:
                return DialogActionRowKt.d(items, modifier, changed, defaults, (pd0) p1, ((Integer) p2).intValue());
        }
    }
}
