/*
 * Captures a text, a snackbar host state, a content function and an int, and replays them into one
 * of two screen functions when invoked with a Composer and an Integer. The kind byte fixed at
 * construction chooses which one.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.relayconfig.InterceptScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.relayconfig.InterceptScreenMiuixKt;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class InterceptScreenLambda implements Function2 {

    public final String text;

    public final AppSnackbarHostState state;

    public final Function3 content;

    public final int flags;

    /**
     * A kind of 0 calls InterceptScreenMaterialKt.c, and any other value calls the b function of
     * the second screen class.
     */
    public final byte kind;

    public InterceptScreenLambda(String str, AppSnackbarHostState appSnackbarHostState, Function3 function3, int i, byte b) {
        this.kind = b;
        this.text = str;
        this.state = appSnackbarHostState;
        this.content = function3;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // Both branches pass the same four captured values, so only the Composer and int
                // vary between calls.
                return InterceptScreenMaterialKt.c(this.text, this.state, this.content, this.flags, composer, changed);
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return InterceptScreenMiuixKt.b(this.text, this.state, this.content, this.flags, composer2, changed2);
        }
    }
}
