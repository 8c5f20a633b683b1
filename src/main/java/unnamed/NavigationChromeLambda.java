/*
 * Replays a bottom-bar call. invoke casts its arguments to a pd0 composer and an int. It passes
 * them, after the captured list, modifier, flag, long value and two ints, to one of two
 * NavigationChromeKt functions.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.NavigationChromeKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class NavigationChromeLambda implements Function2 {
    public final List items;
    public final Modifier2 modifier;
    public final boolean flag;
    public final long value;
    public final int changed;
    public final int defaults;
    /**
     * A value of 0 calls invokeBottomBarRestart; any other value calls invokeBottomBarAction with
     * identical arguments.
     */
    public final byte kind;

    public NavigationChromeLambda(List list, Modifier2 modifier2, boolean z, long j, int i, int i2, byte b) {
        this.kind = b;
        this.items = list;
        this.modifier = modifier2;
        this.flag = z;
        this.value = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        pd0 composer = (pd0) obj;
        // Both casts run before the switch, so bad argument types fail whichever kind is set.
        int intValue = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                return NavigationChromeKt.invokeBottomBarRestart(this.items, this.modifier, this.flag, this.value, this.changed, this.defaults, composer, intValue);
            default:
                return NavigationChromeKt.invokeBottomBarAction(this.items, this.modifier, this.flag, this.value, this.changed, this.defaults, composer, intValue);
        }
    }
}
