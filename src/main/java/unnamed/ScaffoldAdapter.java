/*
 * Captures a color and a three-argument content lambda. On invoke it passes them, together with
 * the nd3, the composer and the int it receives, to the top-bar content call when kind is 0, and
 * to the page scaffold container for any other kind.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.NavigationChromeKt;
import io.github.dalbetor.uikit.surface.PageScaffoldKt;

import kotlin.jvm.functions.Function3;

public final class ScaffoldAdapter implements Function3 {
    public final long color;
    /**
     * 0 for the navigation chrome, anything else for the page scaffold.
     */
    public final byte kind;
    public final Function3 content;

    public ScaffoldAdapter(long color, Function3 content, byte kind) {
        this.kind = kind;
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                return NavigationChromeKt.invokeTopBarContent(this.color, this.content, (nd3) arg0, (pd0) arg1, (Integer) arg2);
            default:
                return PageScaffoldKt.miuixContainerLambda(this.color, this.content, (nd3) arg0, (pd0) arg1, (Integer) arg2);
        }
    }
}
